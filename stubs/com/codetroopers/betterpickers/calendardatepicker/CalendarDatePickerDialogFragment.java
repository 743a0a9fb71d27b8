// Stand-in for BetterPickers' CalendarDatePickerDialogFragment (com.code-troopers.betterpickers);
// the served library is built on the old support library and cannot run beside AndroidX. An
// AndroidX DialogFragment showing Android's DatePicker, with the setters the project calls.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.codetroopers.betterpickers.OnDialogDismissListener;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener dateSetListener;
    private OnDialogDismissListener dismissListener;
    private String cancelText;
    private String doneText;
    private int firstDayOfWeek;
    private boolean preselected;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        dateSetListener = listener;
        return this;
    }

    public CalendarDatePickerDialogFragment setOnDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public CalendarDatePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    /**
     * Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
     */
    public CalendarDatePickerDialogFragment setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
        return this;
    }

    /**
     * monthOfYear is zero-based, as in Calendar.
     */
    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        preselected = true;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Android's DatePicker follows the theme's look here, where the library's fragment draws
        // its own month grid and year list.
        final DatePicker picker = new DatePicker(getActivity());
        if (firstDayOfWeek != 0) {
            picker.setFirstDayOfWeek(firstDayOfWeek);
        }
        // Without a preselected date the picker starts on today.
        if (preselected) {
            picker.updateDate(year, monthOfYear, dayOfMonth);
        }
        // A button whose text was never set is left out, since AlertDialog shows no button without
        // text; the library's fragment falls back to its own Cancel and Done labels.
        return new AlertDialog.Builder(getActivity())
                .setView(picker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(doneText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        if (dateSetListener != null) {
                            dateSetListener.onDateSet(CalendarDatePickerDialogFragment.this,
                                    picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDialogDismiss(dialog);
        }
    }
}
