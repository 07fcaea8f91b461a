/* Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A text drawn in the chart's bottom right corner; none when empty. */
public class Description extends ComponentBase {
    /**
     * Library default: "Description Label".
     */
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
