// Stand-in for MPAndroidChart's Entry (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.data;

/** One value of a chart, with an optional object the caller attaches to it. */
public class Entry {
    private final float value;
    private Object data;

    public Entry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
