/*
 * Calls the wrapped listener once a run of clicks, each within intervalMillis (one second by
 * default) of the previous one, reaches requiredClickCount.
 */
package com.lanvolia.handheld.ui;

import android.text.format.DateUtils;
import android.view.View;

import java.util.Date;

public class ClickCountListener implements View.OnClickListener {

    private View.OnClickListener listener;
    private int requiredClickCount;
    private long intervalMillis;

    private long lastClickTime;
    private int clickCount;

    public ClickCountListener(int requiredClickCount, long intervalMillis, View.OnClickListener listener) {
        this.requiredClickCount = requiredClickCount;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }

    public ClickCountListener(int requiredClickCount, View.OnClickListener listener) {
        this(requiredClickCount, DateUtils.SECOND_IN_MILLIS, listener);
    }

    @Override
    public void onClick(View view) {
        long timeMillis = new Date().getTime();
        // Example with 3 required clicks and 1000 ms: clicks at 0, 400 and 900 ms count 1, 2 and
        // 3, fire the listener and reset the count to 0, while a gap of 1200 ms restarts the count
        // at 1.
        if (timeMillis - lastClickTime < intervalMillis) {
            clickCount++;
            if (clickCount == requiredClickCount) {
                listener.onClick(view);
                clickCount = 0;
            }
        } else {
            clickCount = 1;
        }
        lastClickTime = timeMillis;
    }
}
