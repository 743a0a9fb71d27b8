/*
 * A date picker spinner that passes each date given to setSelectedDate on to one optional
 * listener, after the base spinner has handled it.
 */
package com.lanvolia.handheld.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvolia.core.ui.DatePickerSpinner;

import java.util.Date;

public class BordaCustomFieldSpinnerDate extends DatePickerSpinner {

    /**
     * A single listener slot: setting a new one replaces the old one, and setting null turns
     * notification off.
     */
    DateSelectedListener listener;

    public void setOnBordaCustomFieldSpinnerDateSelectedListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    public BordaCustomFieldSpinnerDate(Context context) {
        super(context);
    }

    public BordaCustomFieldSpinnerDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaCustomFieldSpinnerDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelectedDate(Date date) {
        super.setSelectedDate(date);
        // The listener is optional and receives the same date, unchanged, only after the base call
        // returns.
        if (listener != null) {
            listener.onDateSelected(date);
        }
    }
}
