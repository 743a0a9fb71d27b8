// Stand-in for MPAndroidChart's Description (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.components;

/** Text the chart draws in its bottom-right corner; nothing is drawn while it is empty. */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
