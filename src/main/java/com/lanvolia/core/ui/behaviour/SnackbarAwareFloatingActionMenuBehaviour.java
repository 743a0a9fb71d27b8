package com.lanvolia.core.ui.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvolia.core.ui.BordaFloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

/**
 * Behaviour for a {@link BordaFloatingActionMenu} which manages its position when the associated
 * {@link Snackbar.SnackbarLayout} is shown/hidden.<br/>
 */
public class SnackbarAwareFloatingActionMenuBehaviour extends CoordinatorLayout.Behavior<BordaFloatingActionMenu> {

    /**
     * Constructor.
     */
    public SnackbarAwareFloatingActionMenuBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // the menu depends on any snackbar layout
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BordaFloatingActionMenu child, View dependency) {
        // Only snackbar layouts count as dependencies. Other views never move the menu.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // moves the menu up by the visible part of the snackbar
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, BordaFloatingActionMenu child, View dependency) {
        // Example: a 120px snackbar at translationY 0 moves the menu up 120px. At translationY 40
        // it moves it up 80px. min keeps the menu from ever going below 0.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }

}
