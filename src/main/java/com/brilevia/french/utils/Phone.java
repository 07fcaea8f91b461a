/*
 * Static device helpers that read resources and services through the MyApp instance. It covers
 * density conversions, screen and status bar size, the app version, the SIM number, the clipboard
 * and an MD5 hex digest.
 */
package com.brilevia.french.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Device helpers: unit conversion, screen size, version, clipboard, and the MD5 digest that
 * passwords are sent as.
 */
public class Phone {

    private static DisplayMetrics metrics() {
        return MyApp.getInstance().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dip2px(float dip) {
        return dp2px(dip);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so the result changes when that
        // setting changes.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight() {
        int id = MyApp.getInstance().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system has no such dimension, the result falls back to 24 dp converted to
        // pixels.
        return id > 0 ? MyApp.getInstance().getResources().getDimensionPixelSize(id) : dp2px(24);
    }

    public static int getWindowsWidth() {
        return metrics().widthPixels;
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowsHeight() {
        return metrics().heightPixels;
    }

    public static String getVersionName() {
        try {
            return MyApp.getInstance().getPackageManager()
                    .getPackageInfo(MyApp.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means the app's own package was not found.
            return "";
        }
    }

    /**
     * MD5 of the text as 32 lower-case hex digits.
     */
    public static String encryption(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so %032x pads the result back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The SIM's phone number where the system gives it, else an empty text.
     */
    @SuppressWarnings("MissingPermission")
    public static String getPhone() {
        try {
            TelephonyManager tm = (TelephonyManager) MyApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) MyApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label "text" is only the clip's description, not its content.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void addTextClip(String text) {
        copy(text);
    }
}
