/* Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.animation;

/**
 * How much of the data to draw, from 0 to 1 along each axis. This app runs no chart animations,
 * so both phases stay at 1 (draw everything).
 */
public class ChartAnimator {
    public float getPhaseX() {
        // Both phases are fixed at 1 here. MPAndroidChart's animator moves them from 0 to 1 while
        // animating.
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
