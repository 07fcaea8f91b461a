package com.brilevia.french.log;

import android.util.Log;

public class Logx {
    public static final String TAG = "TAG";
    /**
     * Both helpers write under the single shared tag; v logs at verbose level, so release filters
     * may drop it.
     */
    public static void v(String msg) {
        Log.v(TAG, msg);
    }
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
