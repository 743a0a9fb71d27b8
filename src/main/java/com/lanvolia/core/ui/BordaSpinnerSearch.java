/*
 * ListDialogSpinner variant whose dialog factory returns a SearchSpinnerDialog built from the
 * given list. createSearchDialog is the hook for subclasses that need a different search dialog.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class BordaSpinnerSearch extends ListDialogSpinner {
    public BordaSpinnerSearch(Context context) {
        super(context);
    }

    public BordaSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaSpinnerSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SpinnerDialogBase createDialog(List list) {
        return createSearchDialog(list);
    }

    protected SearchSpinnerDialog createSearchDialog(List list) {
        return SearchSpinnerDialog.newInstance(list);
    }
}
