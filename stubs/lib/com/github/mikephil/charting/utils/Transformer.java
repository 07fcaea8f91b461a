/* Stand-in for MPAndroidChart's Transformer (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels: the axis ranges given to prepareMatrix fill the view port's content
 * rectangle, x growing to the right and y growing upwards.
 */
public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mYMin;
    private float mScaleX;
    private float mScaleY;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        mXMin = xMin;
        mYMin = yMin;
        mScaleX = (mViewPortHandler.contentRight() - mViewPortHandler.contentLeft()) / xRange;
        mScaleY = (mViewPortHandler.contentBottom() - mViewPortHandler.contentTop()) / yRange;
    }

    /** Converts x, y pairs of values in place to pixels. */
    public void pointValuesToPixel(float[] pts) {
        // Ignores zoom and drag, which the library's touch matrix applies.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    /** Converts a rectangle of values (left/right in x, top/bottom in y) in place to pixels. */
    public void rectValueToPixel(RectF r) {
        r.set(pixelX(r.left), pixelY(r.top), pixelX(r.right), pixelY(r.bottom));
    }

    private float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) * mScaleX;
    }

    private float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) * mScaleY;
    }
}
