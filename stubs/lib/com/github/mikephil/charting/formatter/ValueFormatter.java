/* Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns values into the texts drawn on the chart: bar values through getFormattedValue, axis
 * labels through getAxisLabel. Override either.
 */
public abstract class ValueFormatter {
    /** Whole numbers without decimals, others as Float.toString writes them. */
    public String getFormattedValue(float value) {
        // The library returns "5.0" for 5.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
