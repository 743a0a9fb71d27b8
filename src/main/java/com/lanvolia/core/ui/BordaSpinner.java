/*
 * Float-label text field that acts as a spinner. It consumes all touches on its EditText, so
 * typing never starts. A tap either requests focus, clears the selection through the clear icon,
 * or notifies a SpinnerTouchListener. setSelectedItem shows the item's display text and the clear
 * icon, and clear removes both. Preselected text fills the field only while nothing is selected.
 * Selection and preselected text are saved and restored through a Bundle around the parent's
 * state.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanvolia.core.codec.StringUtils;

public class BordaSpinner extends BordaFloatEditText implements View.OnTouchListener,
                                                                View.OnFocusChangeListener{

    public interface ItemSelectListener {
        public void onItemSelected(Displayable item);
    }

    public interface SelectionClearListener {
        public void onSelectionCleared();
    }

    public interface SpinnerTouchListener {
        public void onSpinnerTouch();
    }

    /**
     * Null means no selection; the clear icon is shown exactly when this is non-null, as set by
     * setSelectedItem, clear and restore.
     */
    private Displayable selectedItem;
    private String preselectedText;
    private Drawable clearIcon;
    private ItemSelectListener itemSelectListener;
    private SelectionClearListener clearListener;
    private SpinnerTouchListener touchListener;

    public BordaSpinner(Context context) {
        super(context);
        init(context);
    }

    public BordaSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BordaSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean isClearIconTouched(View v, MotionEvent event) {
        int tapX = (int) event.getX();
        int tapY = (int) event.getY();

        // The hit area runs from the icon's left edge to the right edge over the full height; with
        // width 600, right padding 16 and a 48-px icon, x from 536 to 600 counts.
        int iconStartX = getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth();
        int iconStartY = 0;
        int iconEndX = getWidth();
        int iconEndY = getBottom() - getTop();

        return  (tapX >= iconStartX && tapX <= iconEndX) &&
                (tapY >= iconStartY && tapY <= iconEndY);
    }

    /**
     * The clear icon is set as the EditText's right compound drawable, or all compound drawables
     * are removed.
     */
    private void setClearDrawable(boolean display) {
        if (!display) {
            getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null,null,null);
        }
        else {
            getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    protected void onSpinnerTouch() {
        if (touchListener != null) {
            touchListener.onSpinnerTouch();
        }
    }

    protected void init(Context context) {
        EditText editText = getEditText();
        // The EditText's touch and focus events are routed to this class, so onTouch and
        // onFocusChange decide what a tap does.
        editText.setOnTouchListener(this);
        editText.setOnFocusChangeListener(this);
        clearIcon = getResources().getDrawable(R.drawable.ic_clear_black_24dp);
        // Bounds are set to the icon's intrinsic size, which isClearIconTouched also uses.
        clearIcon.setBounds(0,0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }

    /**
     * Resets selection, icon and text, then notifies the listener, even if nothing was selected.
     */
    public void clear() {
        selectedItem = null;
        setClearDrawable(false);
        setText("");
        if (clearListener != null) {
            clearListener.onSelectionCleared();
        }
    }

    public Displayable getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gained before both this view and its EditText are laid out does not call
        // onSpinnerTouch.
        if (this.isLaidOut() && getEditText().isLaidOut()) {
            if (hasFocus == true) {
                onSpinnerTouch();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle b = (Bundle) state;
            // Super restores first, so the preselected text set below can replace any text it
            // restored.
            super.onRestoreInstanceState(b.getParcelable("key_super_state"));
            selectedItem = (Displayable) b.getSerializable("key_selected_item");

            preselectedText = b.getString("key_preselected_text");

            setClearDrawable(selectedItem != null);

            // set the text to our text if we don't have a selection but do have preselected text
            if (selectedItem == null && !StringUtils.isEmpty(preselectedText)) {
                setText(preselectedText);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle b = new Bundle();
        // putSerializable only compiles because Displayable is Serializable, and the item is
        // restored by casting it back.
        b.putSerializable("key_selected_item", selectedItem);
        b.putSerializable("key_preselected_text", preselectedText);
        b.putParcelable("key_super_state", super.onSaveInstanceState());
        return b;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
       // Only a finger-up on an enabled spinner acts. Without focus it requests focus, and
       // onFocusChange then reports the touch; once focused, the touch is reported directly.
       if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {

           if (selectedItem != null && isClearIconTouched(v, event)) {
               clear();
           } else if (!getEditText().isFocused()) {
               requestFocus();
           } else {
               onSpinnerTouch();
           }
       }
        // always consume the touch event
        return true;
    }

    public void setPreselectedText(String preselectedText) {
        this.preselectedText = preselectedText;
        // show the preselected text only while nothing is selected
        if (selectedItem == null) {
            setText(preselectedText);
        }
    }

    public void setSelectedItem(Displayable item) {
        selectedItem = item;
        // item must be non-null, since its display text is read here; use clear() to remove a
        // selection.
        setText(item.getDisplayText());
        setClearDrawable(true);

        // The listener fires on every call, even when the same item is set again.
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(selectedItem);
        }
    }

    public void setSpinnerOnItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setSpinnerOnSelectionClearListener(SelectionClearListener listener) {
        clearListener = listener;
    }

    public void setSpinnerOnTouchListener(SpinnerTouchListener listener) {
        touchListener = listener;
    }
}
