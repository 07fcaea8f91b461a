/* Stand-in for MPAndroidChart's BarChartRenderer (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a bar chart's data: drawData draws each data set through drawDataSet, which fills
 * mBarBuffers[index] with the bars' pixel rectangles; drawValues then writes each bar's value
 * through drawValue, centred above the bar (inside its top when the chart does not draw values
 * above bars), reading the rectangles left in mBarBuffers.
 */
public class BarChartRenderer {
    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    /** One per data set, made by initBuffers. */
    protected BarBuffer[] mBarBuffers;
    protected Paint mRenderPaint;
    protected Paint mBarBorderPaint;
    protected Paint mShadowPaint;
    protected Paint mValuePaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Makes a buffer per data set of the chart's data; the chart calls it whenever its data changes. */
    public void initBuffers() {
        BarData data = mChart.getBarData();
        mBarBuffers = new BarBuffer[data.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            mBarBuffers[i] = new BarBuffer(data.getDataSetByIndex(i).getEntryCount() * 4);
        }
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /** Plain rectangles in the data set's colour, with a border when it has a border width. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        mRenderPaint.setColor(dataSet.getColor());
        boolean border = dataSet.getBarBorderWidth() > 0f;
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        // Every bar is drawn; the library skips bars outside the content and draws shadows first
        // when isDrawBarShadowEnabled.
        for (int j = 0; j < buffer.size(); j += 4) {
            float[] b = buffer.buffer;
            c.drawRect(b[j], b[j + 1], b[j + 2], b[j + 3], mRenderPaint);
            if (border) {
                c.drawRect(b[j], b[j + 1], b[j + 2], b[j + 3], mBarBorderPaint);
            }
        }
    }

    /** Writes every bar's value, in data set and entry order. */
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        ValueFormatter formatter = data.getValueFormatter();
        mValuePaint.setTextSize(Utils.convertDpToPixel(data.getValueTextSize()));
        float offset = Utils.convertDpToPixel(4.5f);
        float textHeight = -mValuePaint.ascent();
        boolean above = mChart.isDrawValueAboveBar();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet dataSet = data.getDataSetByIndex(i);
            float[] b = mBarBuffers[i].buffer;
            for (int j = 0; j < mBarBuffers[i].size() / 4; j++) {
                float value = dataSet.getEntryForIndex(j).getY();
                float x = (b[j * 4] + b[j * 4 + 2]) / 2f;
                float y;
                // Inversion is ignored here; the library flips these offsets for an inverted axis.
                if (value >= 0) {
                    y = above ? b[j * 4 + 1] - offset : b[j * 4 + 1] + offset + textHeight;
                } else {
                    y = above ? b[j * 4 + 3] + offset + textHeight : b[j * 4 + 3] - offset;
                }
                // Always black here; the library takes the data set's value text colour.
                drawValue(c, formatter.getFormattedValue(value), x, y, Color.BLACK);
            }
        }
    }

    /** Draws one value text centred on x with its baseline at y. */
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    /** Nothing is ever highlighted in the stand-in chart, so there is nothing to draw. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
