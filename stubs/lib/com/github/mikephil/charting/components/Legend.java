/* Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The chart's legend. The stand-in chart does not draw one; this app turns it off anyway. */
public class Legend extends ComponentBase {
}
