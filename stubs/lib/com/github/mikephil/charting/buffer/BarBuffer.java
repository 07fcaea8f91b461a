/* Stand-in for MPAndroidChart's BarBuffer (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * The rectangles of a data set's bars, four floats each: left, top, right, bottom. feed fills them
 * in chart values (x +- half the bar width, from 0 to the entry's y); the renderer then converts
 * them in place to pixels with Transformer.pointValuesToPixel.
 */
public class BarBuffer {
    public final float[] buffer;
    private int index;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;

    /** size: four floats per bar. */
    public BarBuffer(int size) {
        buffer = new float[size];
    }

    /** How much of the data to fill: the first phaseX of the bars, phaseY of their heights. */
    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /** Each buffer belongs to one data set already, so the index changes nothing here. */
    public void setDataSet(int index) {
    }

    /** The stand-in chart never inverts an axis, so this is always false and changes nothing. */
    public void setInverted(boolean inverted) {
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void feed(IBarDataSet data) {
        index = 0;
        int count = Math.min((int) Math.ceil(data.getEntryCount() * phaseX), data.getEntryCount());
        float half = barWidth / 2f;
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float y = e.getY() * phaseY;
            buffer[index++] = e.getX() - half;
            buffer[index++] = Math.max(y, 0f);
            buffer[index++] = e.getX() + half;
            buffer[index++] = Math.min(y, 0f);
        }
    }

    /** Number of floats filled by the last feed. */
    public int size() {
        return index;
    }
}
