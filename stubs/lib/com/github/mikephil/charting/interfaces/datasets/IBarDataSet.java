/* Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    YAxis.AxisDependency getAxisDependency();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** Fill colour of the bars. */
    int getColor();

    int getBarBorderColor();

    /** In dp; 0 draws no border. */
    float getBarBorderWidth();

    int getBarShadowColor();
}
