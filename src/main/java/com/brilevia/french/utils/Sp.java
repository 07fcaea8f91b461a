/*
 * A lazily made singleton that opens SharedPreferences through the MyApp instance. It uses one
 * shared file for app-wide settings and one file named after the current user id.
 */
package com.brilevia.french.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences: one public file for the whole app and one file per user id.
 */
public class Sp {
    public static final String PUBLIC = "public";
    private static Sp sp;
    /**
     * Starts at 0 until setUserId is called, so user files before login come from "user_0".
     */
    private int userId;

    public static Sp getInstance() {
        if (sp == null) {
            sp = new Sp();
        }
        return sp;
    }

    public SharedPreferences getPublicSp() {
        return MyApp.getInstance().getSharedPreferences(PUBLIC, Context.MODE_PRIVATE);
    }

    public SharedPreferences getUserSp() {
        // The file name is looked up on each call, so changing userId switches later reads and
        // edits to that user's file.
        return MyApp.getInstance().getSharedPreferences("user_" + userId, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor publicEdit() {
        return getPublicSp().edit();
    }

    public SharedPreferences.Editor userEdit() {
        return getUserSp().edit();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
