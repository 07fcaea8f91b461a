/*
 * Keeps a single stack of open BaseActivity screens, with the newest on top. Screens are pushed
 * with addActivity and popped with finishActivity(activity). Every start method builds its Intent
 * from the top screen and launches from it, so a screen must be on the stack before any start
 * call.
 */
package com.brilevia.french.utils;

import android.content.Intent;

import com.brilevia.french.base.BaseActivity;

import java.io.Serializable;
import java.util.Stack;

/**
 * Keeps the open screens in order and starts new ones from the top one.
 */
public class AppManager {
    private static AppManager appManager;
    private final Stack<BaseActivity> activities = new Stack<>();

    public static AppManager getAppManager() {
        // The instance is made lazily on the first call and then shared by every caller.
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void addActivity(BaseActivity activity) {
        activities.add(activity);
    }

    public BaseActivity currentActivity() {
        // The top is the last screen added. An empty stack gives null rather than throwing.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /**
     * Finishes the top screen.
     */
    public void finishActivity() {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Drops a screen that is closing from the stack.
     */
    public void finishActivity(BaseActivity activity) {
        // Only removes the screen from the stack and does not call finish on it. A screen that was
        // never added is ignored.
        activities.remove(activity);
    }

    public boolean containActivity(Class<?> cls) {
        for (BaseActivity activity : activities) {
            // Needs the exact class, so a subclass of cls does not count as a match.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void start(Class<?> cls) {
        start(new Intent(currentActivity(), cls));
    }

    public void start(Class<?> cls, String title) {
        start(new Intent(currentActivity(), cls).putExtra("title", title));
    }

    public void start(Class<?> cls, String title, int id, Serializable data) {
        start(new Intent(currentActivity(), cls).putExtra("title", title).putExtra("id", id).putExtra("data", data));
    }

    public void start(Intent intent) {
        // With an empty stack currentActivity is null and this call throws.
        currentActivity().startActivity(intent);
    }
}
