// Stand-in for FloatLabel (com.iangclifton.android:floatlabel), which no registry here serves.
// It holds a small label TextView above an EditText, with the members the project calls.
package com.iangclifton.android.floatlabel;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatLabel extends FrameLayout {
    private TextView label;
    private EditText editText;

    public FloatLabel(Context context) {
        super(context);
        init(context);
    }

    public FloatLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(context.obtainStyledAttributes(attrs, ATTRIBUTES));
    }

    public FloatLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        readAttributes(context.obtainStyledAttributes(attrs, ATTRIBUTES, defStyle, 0));
    }

    // Sorted by id, as obtainStyledAttributes requires: android:hint is the label text and
    // android:inputType is handed to the inner EditText.
    private static final int[] ATTRIBUTES = {android.R.attr.hint, android.R.attr.inputType};

    private void readAttributes(TypedArray attributes) {
        label.setText(attributes.getText(0));
        if (attributes.hasValue(1))
            editText.setInputType(attributes.getInt(1, InputType.TYPE_CLASS_TEXT));
        attributes.recycle();
    }

    private void init(Context context) {
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        // The edit text starts one label line lower, so the label sits above it.
        editText = new EditText(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = label.getLineHeight();
        addView(editText, params);
    }

    // As the library does: the inner EditText has no id of its own, so this view saves and restores its state.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putParcelable("editText", editText.onSaveInstanceState());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        editText.onRestoreInstanceState(bundle.getParcelable("editText"));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
