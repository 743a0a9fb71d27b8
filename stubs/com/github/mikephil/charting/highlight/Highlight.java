// Stand-in for MPAndroidChart's Highlight (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.highlight;

/** A selected entry, by its index in the data set. */
public class Highlight {
    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
