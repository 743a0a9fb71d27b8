/*
 * Button subclass that only adds an in-memory isDefault flag with a getter and setter; nothing
 * here reads the flag.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BordaButton extends Button {
    /**
     * False until setIsDefault is called, and it is not saved with instance state.
     */
    private boolean isDefault;

    public BordaButton(Context context) {
        super(context);
    }

    public BordaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public boolean getIsDefault(){return isDefault;}

    public void setIsDefault(boolean isDef) {
        isDefault = isDef;
    }
}
