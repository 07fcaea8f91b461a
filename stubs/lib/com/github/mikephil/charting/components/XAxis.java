/* Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Which side of the content the labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
