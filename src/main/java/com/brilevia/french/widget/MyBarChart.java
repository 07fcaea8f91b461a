/*
 * A BarChart whose bars are drawn by MyBarChartRenderer instead of the default renderer.
 */
package com.brilevia.french.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Bar chart drawn by the app's own MyBarChartRenderer.
 */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        // Set after super.init so it overrides the renderer installed there. It draws with the
        // chart's animator and viewport handler.
        mRenderer = new MyBarChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
