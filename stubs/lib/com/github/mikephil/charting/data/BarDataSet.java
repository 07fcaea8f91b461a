/* Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** A list of bars read against the left axis, light blue, without borders. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;

    /** The label would name the set in the legend, which the stand-in chart does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    /**
     * Fixed at the library's defaults, which the real set lets change.
     */
    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return YAxis.AxisDependency.LEFT;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return Color.rgb(140, 234, 255);
    }

    @Override
    public int getBarBorderColor() {
        return Color.BLACK;
    }

    @Override
    public float getBarBorderWidth() {
        return 0f;
    }

    @Override
    public int getBarShadowColor() {
        return Color.rgb(215, 215, 215);
    }
}
