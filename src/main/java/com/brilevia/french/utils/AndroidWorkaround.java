/*
 * Two helpers for screens with an on-screen navigation bar. One reads a system resource flag to
 * tell whether the device shows that bar. The other adds a layout listener that keeps the given
 * view as tall as the visible part of its window.
 */
package com.brilevia.french.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the content above a virtual navigation bar.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        // The flag is looked up by name in the "android" package. getIdentifier gives 0 when no
        // such resource exists, and the check below then returns false without reading it.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && context.getResources().getBoolean(id);
    }

    /**
     * Sizes the content to the visible frame whenever the layout changes.
     */
    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                // r.bottom is the lower edge of the visible frame in window coordinates, so it
                // moves up when a bar or keyboard covers the bottom of the window.
                int height = r.bottom;
                // Resizing only when the height changes stops the requestLayout below from firing
                // this listener again without end. A zero height is skipped.
                if (height != usableHeight && height > 0) {
                    ViewGroup.LayoutParams lp = content.getLayoutParams();
                    lp.height = height;
                    content.requestLayout();
                    usableHeight = height;
                }
            }
        });
    }
}
