/* Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of the chart that can be hidden and has a text colour. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
