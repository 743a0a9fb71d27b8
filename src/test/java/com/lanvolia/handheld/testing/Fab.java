package com.lanvolia.handheld.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.github.clans.fab.FloatingActionButton;
import com.lanvolia.handheld.R;

/** The floating action buttons a screen's fragment puts into its (drawer or parallax) menu. */
public final class Fab {

    private Fab() {
    }

    /** Taps the floating button with this label; fails when the screen's menu has none. */
    public static void tap(Activity screen, int label) {
        ViewGroup menu = screen.findViewById(R.id.activity_base_drawer_floating_action_menu);
        if (menu == null) {
            menu = screen.findViewById(R.id.activity_base_parallax_floating_action_menu);
        }
        for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && screen.getString(label).equals(((FloatingActionButton) child).getLabelText())) {
                child.performClick();
                SignIn.idle();
                return;
            }
        }
        throw new AssertionError("no floating button \"" + screen.getString(label) + "\"");
    }
}
