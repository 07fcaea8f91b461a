/* Stand-in for MPAndroidChart's BarDataProvider (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** What a bar renderer reads from its chart. */
public interface BarDataProvider {
    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBar();
}
