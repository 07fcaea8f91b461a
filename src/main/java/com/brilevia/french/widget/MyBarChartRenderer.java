/*
 * Replaces MPAndroidChart's bar drawing. Shadows follow the stock logic. Bars are drawn from a
 * buffer widened by 1/0.85, coloured by their position in the buffer (even and odd alternate
 * between two fixed colours), rounded at the top and squared at the bottom. Highlights draw
 * nothing. Value labels skip zeros and sit 20 px above the bottom edge of the bar whose horizontal
 * span contains the label's x, found by searching the pixel buffers left by the last drawDataSet.
 */
package com.brilevia.french.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.brilevia.french.utils.Phone;

public class MyBarChartRenderer extends BarChartRenderer {
    /**
     * A single reused rect for every shadow, so no allocation happens per bar; left and right come
     * from each entry, and top and bottom are reset to the content area each time.
     */
    private RectF mBarShadowRectBuffer = new RectF();

    public MyBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Maps value coordinates to screen pixels for the axis this data set is plotted against.
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            BarData barData = mChart.getBarData();

            final float barWidth = barData.getBarWidth();
            final float barWidthHalf = barWidth / 2.0f;
            float x;

            // Only the animated share of entries gets a shadow, capped at the entry count: 10
            // entries at phaseX 0.55 give ceil(5.5) = 6 shadows.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());
                 i < count;
                 i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                trans.rectValueToPixel(mBarShadowRectBuffer);

                // Bars wholly left of the view are skipped; the first one starting past the right
                // edge ends the loop, which relies on entries being in ascending x order.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right)) {
                    continue;
                }

                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left)) {
                    break;
                }

                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();

                c.drawRect(mBarShadowRectBuffer, mShadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        // The buffer width is the data's bar width divided by 0.85, e.g. 0.85 becomes 1.0, so
        // drawn bars are wider than the shadows computed above with the unscaled width.
        buffer.setBarWidth(mChart.getBarData().getBarWidth() * 1F / 0.85f);
        buffer.feed(dataSet);
        // The buffer holds four floats per bar (left, top, right, bottom), converted to pixels in
        // place; the loop below steps by 4 over them.
        trans.pointValuesToPixel(buffer.buffer);

        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            // alternate the two bar colours
            if (j / 4 % 2 == 0) {
                // j / 4 is the bar's position in the buffer, so bars 0, 2, 4 get this colour and
                // bars 1, 3, 5 the other.
                mRenderPaint.setColor(Color.parseColor("#BAC9FF"));
            } else {
                mRenderPaint.setColor(Color.parseColor("#3C65F5"));
            }
            // All four corners are rounded with an 8 dp radius.
            c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], Phone.dip2px(8.0F), Phone.dip2px(8.0F),
                    mRenderPaint);
            // square off the bottom corners of the rounded bar
            if (buffer.buffer[j + 3] - buffer.buffer[j + 1] > Phone.dp2px(8)) {
                // A bar taller than Phone.dp2px(8) gets an 8 dp rectangle over its lower end; one
                // taller than Phone.dp2px(4) gets a 4 dp one; a shorter bar stays rounded at both
                // ends.
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 3] - Phone.dip2px(8.0F),
                        buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            }else if (buffer.buffer[j + 3] - buffer.buffer[j + 1] > Phone.dp2px(4)){
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 3] - Phone.dip2px(4.0F),
                        buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            }
        }
    }

    /**
     * Left empty, so selecting a bar draws no highlight at all.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

    }

    @Override
    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        // Zero values get no label. A label belongs to the bar under its x, in whichever data
        // set's buffer holds it, since bars out of view get no label call.
        if (Float.parseFloat(valueText)!=0) {
            for (BarBuffer buffer : mBarBuffers) {
                for (int j = 0; j < buffer.size(); j += 4) {
                    if (buffer.buffer[j] <= x && x <= buffer.buffer[j + 2]) {
                        // Example: a label at x = 150 over a bar spanning pixels 120 to 180 with
                        // its bottom at 600 is drawn at y = 580.
                        super.drawValue(c, valueText, x, buffer.buffer[j + 3] - 20, color);
                        return;
                    }
                }
            }
        }
    }
}
