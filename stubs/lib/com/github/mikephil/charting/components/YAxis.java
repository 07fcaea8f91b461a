/* Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine = false;

    /** Whether to draw a line across the content at value 0. */
    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** The axis a data set's values are read against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
