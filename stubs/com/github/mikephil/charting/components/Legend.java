// Stand-in for MPAndroidChart's Legend (no registry here serves MPAndroidChart).
package com.github.mikephil.charting.components;

/** Whether the chart draws a colour key (one swatch and label per entry) along its bottom edge. */
public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
