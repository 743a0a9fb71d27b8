/*
 * A spinner whose selection is a date, opening a calendar date picker when touched. The picker is
 * built in init and preset to the current selection, if there is one. It is rebuilt after each
 * dismissal, so the next opening starts from the latest selection. A picked date arrives in
 * onDateSet, goes through DateUtils.truncateToDay and is wrapped in a Displayable item that
 * becomes the spinner's selection.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.lanvolia.core.codec.DateUtils;
import com.codetroopers.betterpickers.OnDialogDismissListener;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A spinner allowing the selection of a date object.
 */
public class DatePickerSpinner extends BaseDialogSpinner<CalendarDatePickerDialogFragment>
        implements OnDialogDismissListener, CalendarDatePickerDialogFragment.OnDateSetListener {
    /**
     * Replaced on every configureDialog call; getDialog hands the current instance to showDialog.
     */
    private CalendarDatePickerDialogFragment dialog;

    public DatePickerSpinner(Context context) {
        super(context);
    }

    public DatePickerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void configureDialog() {
        Context context = getContext();
        Date selectedDate = getSelectedDate();
        // One Calendar serves two purposes: its default-locale first day of the week sets the
        // picker's week start, and it is then set to the selection to read the year, month and
        // day.
        Calendar calendar = GregorianCalendar.getInstance();
        // configure dialog
        dialog = new CalendarDatePickerDialogFragment()
                .setOnDateSetListener(this)            // setup selection listener
                .setOnDismissListener(this)               // setup dismiss listener
                .setCancelText(context.getString(R.string.core_ui_cancel))         // setup cancel text
                .setDoneText(context.getString(R.string.core_ui_ok))             // setup ok text
                .setFirstDayOfWeek(calendar.getFirstDayOfWeek());
        // With no selection, the picker keeps its own default date.
        if (selectedDate != null) {
            calendar.setTime(selectedDate); // setup current date
            // Calendar.MONTH is zero-based, so January is 0, and it is passed as is. onDateSet
            // likewise hands the month to DateUtils.dateOf unchanged.
            dialog.setPreselectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Building the picker here means getDialog returns a picker before the first touch.
        configureDialog();
    }

    @Override
    public void onDialogDismiss(DialogInterface dialog) {
        // recreate dialog after it's dismissed
        configureDialog();
    }

    @Override
    public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int month, int day) {
        setSelectedDate(DateUtils.dateOf(year, month, day));
    }

    @Override
    protected CalendarDatePickerDialogFragment getDialog() {
        return dialog;
    }

    public Date getSelectedDate() {
        DateItem dateItem = (DateItem) getSelectedItem();
        // The selected item must be a DateItem or null. Null means no date is selected.
        return dateItem != null ? dateItem.date : null;
    }

    public void setSelectedDate(Date date) {
        setSelectedItem(new DateItem(DateUtils.truncateToDay(date)));
    }

    /**
     * Wraps a date for the spinner and formats it with DateFormat.SHORT through DateUtils.
     */
    private class DateItem implements Displayable {
        public Date date;

        private DateItem(Date date) {
            this.date = date;
        }

        @Override
        public String getDisplayText() {
            return DateUtils.formatDateStyled(date, DateFormat.SHORT);
        }
    }
}
