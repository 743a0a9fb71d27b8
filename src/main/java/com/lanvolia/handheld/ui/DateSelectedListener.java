/*
 * Callback for a chosen date, fired by BordaCustomFieldSpinnerDate on each setSelectedDate call.
 */
package com.lanvolia.handheld.ui;

import java.util.Date;

public interface DateSelectedListener {
    void onDateSelected(Date date);
}
