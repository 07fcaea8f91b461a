/* Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.data;

/** One bar: its position x and its value y. */
public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
