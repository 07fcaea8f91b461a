/* Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size and, inside it, the content rectangle where the data is drawn (the chart minus
 * the room taken by axis labels and padding).
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;

    /**
     * The library also refits the content rectangle here; this keeps it until restrainViewPort.
     */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    /** Whether a pixel x is not left of the content (within a pixel). */
    public boolean isInBoundsLeft(float x) {
        return x >= mContentRect.left - 1f;
    }

    /** Whether a pixel x is not right of the content (within a pixel). */
    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right + 1f;
    }
}
