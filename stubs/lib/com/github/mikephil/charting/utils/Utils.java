/* Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class Utils {
    private static DisplayMetrics metrics;

    /** Called by the chart when it is created. */
    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** dp to pixels on the chart's screen; dp unchanged before any chart exists. */
    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }
}
