/* Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.highlight;

/** A highlighted value. The stand-in chart highlights nothing, so none is ever made. */
public class Highlight {
}
