/*
 * Subclass of the clans FloatingActionMenu that only forwards the three standard constructors,
 * giving the menu a type in this package.
 */
package com.lanvolia.core.ui;

import android.content.Context;
import android.util.AttributeSet;

public class BordaFloatingActionMenu extends com.github.clans.fab.FloatingActionMenu {
    public BordaFloatingActionMenu(Context context) {
        super(context);
    }

    public BordaFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BordaFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
