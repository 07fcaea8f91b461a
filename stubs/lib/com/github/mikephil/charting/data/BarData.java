/* Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a bar chart, with the bar width (in x units) and how the values above the bars
 * are written.
 */
public class BarData {
    private final List<IBarDataSet> mDataSets = new ArrayList<>();
    private float mValueTextSize = 10f;
    private ValueFormatter mValueFormatter = new ValueFormatter() {
    };

    public void addDataSet(IBarDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    /** Removes all data sets. */
    public void clearValues() {
        mDataSets.clear();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public float getBarWidth() {
        // Fixed at the library's default; there it can be set.
        return 0.85f;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public float getXMin() {
        return extreme(true, false);
    }

    public float getXMax() {
        return extreme(true, true);
    }

    public float getYMin() {
        return extreme(false, false);
    }

    public float getYMax() {
        return extreme(false, true);
    }

    /** The smallest or largest x or y of all entries; 0 when there are none. */
    private float extreme(boolean x, boolean max) {
        // Empty data gives 0; the library gives ±Float.MAX_VALUE.
        float result = 0f;
        boolean first = true;
        for (IBarDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                if (first || (max ? v > result : v < result)) {
                    result = v;
                    first = false;
                }
            }
        }
        return result;
    }
}
