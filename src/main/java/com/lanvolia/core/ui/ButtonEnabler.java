package com.lanvolia.core.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lanvolia.core.codec.StringUtils;

import java.util.LinkedList;

/**
 * The ButtonEnabler system manages buttons and EditText controls
 *
 * Responsibilities:
 *  1) Watch text and update the status of registered buttons
 *  2) Listen for the default button action when typing on the EditText
 */
public class ButtonEnabler implements TextWatcher, TextView.OnEditorActionListener, BordaFloatEditText.VisibilityListener {

    /**
     * FieldEntry contains the tracking information for a specific EditText
     */
    private class FieldEntry {
        /**
         * A field only counts toward enabling when it is non-empty or not VISIBLE.
         */
        public BordaFloatEditText field;       // the entry field
        public boolean optional;    // true if the field may stay empty without disabling the buttons
    }

    /**
     * Collection of all registered fields
     */
    private LinkedList<FieldEntry> fields;

    /**
     * Collection of all registered buttons in the order registered
     */
    private LinkedList<BordaButton> buttons;

    /**
     * When true the enabled state of the registered fields is updated along with the buttons
     */
    private boolean requireFilled;

    /**
     * Constructor.  Creates a default ButtonEnabler instance
     */
    public ButtonEnabler() {
        fields = new LinkedList<FieldEntry>();
        buttons = new LinkedList<BordaButton>();
    }

    /**
     * Clears the field enabler of registered buttons and fields
     */
    public void clear() {
        // Listeners added to fields stay attached after clear. Their later callbacks run over
        // empty lists and change nothing.
        fields.clear();
        buttons.clear();
    }

    /**
     * Only IME_ACTION_DONE is handled. The first enabled default button whose callOnClick reports
     * a click listener consumes the event. Returning false leaves the action to the normal IME
     * handling.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

        // need to make sure this is the 'done' action
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // look for the default enabled button
            for (BordaButton button: buttons) {
                if (button.isEnabled() && button.getIsDefault()) {

                    // click away and process the keyboard event
                    if (button.callOnClick()) {
                        return true;
                    }

                }
            }
        }

        // don't bother taking further action
        return false;

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // no-op
    }

    /**
     * Updates the state of all buttons based on field status
     */
    private void updateButtons() {

        // check all the fields and kill the buttons if necessary
        boolean enabled = true;
        // count records fields that are filled or hidden. Buttons need at least one such field, so
        // with no registered fields every button stays disabled.
        int count = 0;
        // Example: a mandatory field filled plus an optional field empty gives count 1 and no
        // blocker, so the buttons are enabled. A mandatory field that is empty and visible stops
        // the loop and disables them.
        for (FieldEntry entry : fields) {

            // check to see if the field is hidden or filled
            if (!StringUtils.isEmpty(entry.field.getText()) || entry.field.getVisibility() != View.VISIBLE) {
                count++;
                if (requireFilled) {
                    setEnabledExcept(false, entry);
                }
            }

            // an empty visible field not flagged as optional disables the buttons
            else if (!entry.optional) {
                enabled = false;
                // no need to iterate over more fields
                break;
            }

            else if (requireFilled) {
                // enable all fields
                setAllEnabled(true);
            }

        }

        // change all buttons to the computed state
        for (BordaButton button : buttons) {
            // All buttons always share one state. Per-button rules are not supported.
            button.setEnabled(enabled && (count > 0));
        }

    }

    /**
     * Toggles the state of all registered fields
     * @param enabled true to enable the fields
     */
    private void setAllEnabled(boolean enabled) {
        setEnabledExcept(enabled, null);
    }

    /**
     * Toggles the states of all registered fields except exception
     * @param enabled the enabled state for all field but exception
     * @param exception the field to skip, or null to skip no fields
     */
    private void setEnabledExcept(boolean enabled, FieldEntry exception) {
        for (FieldEntry entry: fields) {
            if (entry != exception) {
                entry.field.setEnabled(enabled);
            }
        }
    }

    /**
     * Registers a new button
     * @param button the button to register
     * @param isDefault whether the button is the default button
     */
    public void registerButton(BordaButton button, boolean isDefault) {
        button.setIsDefault(isDefault);
        // The button starts disabled, and the updateButtons call then sets the state for every
        // registered button.
        button.setEnabled(false);
        buttons.add(button);
        updateButtons();
    }

    /**
     * Registers a field that has to be filled for the buttons to be enabled
     * @param field the field to monitor
     */
    public void register(BordaFloatEditText field) {
        // register marks the field as mandatory, so it must be non-empty or hidden for buttons to
        // enable.
        registerField(field, false);
    }

    /**
     * Registers a field and whether it is optional
     * @param field the field to monitor
     * @param optional true if the field may stay empty without disabling the buttons
     */
    public void registerField(BordaFloatEditText field, boolean optional) {

        // track this field
        FieldEntry entry = new FieldEntry();
        entry.field = field;
        entry.optional = optional;
        // Registering the same field twice adds a second entry and a second text watcher.
        // setOnEditorActionListener replaces any editor listener the EditText already had.
        field.getEditText().addTextChangedListener(this);
        field.getEditText().setOnEditorActionListener(this);
        field.addVisibilityListener(this);

        // track this entry and update the button states
        fields.add(entry);
        updateButtons();

    }

    @Override
    public void afterTextChanged(Editable text) {
        updateButtons();
    }

    @Override
    public void onVisibilityChanged(int previous, int current) {
        updateButtons();
    }

}
