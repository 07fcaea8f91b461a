package com.brilevia.french.widget;

import android.widget.Toast;

import com.brilevia.french.utils.MyApp;

/**
 * Short toast shown with the application context, so it can be called from anywhere.
 */
public class mToast {

    /**
     * Each call creates and shows a new LENGTH_SHORT toast.
     */
    public static void makeText(String text) {
        Toast.makeText(MyApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
