/*
 * Drawer activity built on a collapsing app bar layout. It points the base id getters at the
 * parallax layout and starts with the app bar collapsed. It also copies titles into the collapsing
 * toolbar and shows fragments in a separate parallax container, expanding the bar on request.
 */
package com.lanvolia.handheld.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanvolia.handheld.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ParallaxActivity extends BaseDrawerActivity {
    private void setAppBarExpanded(boolean expanded) {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.activity_base_parallax_app_bar);
        // Each lookup here tolerates a layout without the app bar or collapsing toolbar; the call
        // is then skipped.
        if (appBarLayout != null)
            appBarLayout.setExpanded(expanded);
    }

    protected void showFragment(Fragment fragment, boolean expanded) {
        showFragmentIn(getParallaxFragmentContainerId(), fragment, false);
        if (expanded)
            expandAppBar();
    }

    protected int getParallaxFragmentContainerId() {
        return R.id.activity_base_parallax_fragment_container_parallax;
    }

    protected void expandAppBar() {
        setAppBarExpanded(true);
    }

    protected void collapseAppBar() {
        setAppBarExpanded(false);
    }

    protected abstract void onBackFromFragment();

    @Override
    public void onBackPressed() {
        // The hook runs before super.onBackPressed pops anything, and only when
        // getBackStackCount() returns exactly 2.
        if (getBackStackCount() == 2)
            onBackFromFragment();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.activity_base_parallax_app_bar);
        // Starts collapsed; showFragment with expanded true, or expandAppBar, opens it.
        if (appBarLayout != null)
            appBarLayout.setExpanded(false);
    }

    @Override
    public void setTitle(int resId) {
        // Routes the resource id through the CharSequence overload so the collapsing toolbar gets
        // the title too.
        setTitle(getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.activity_base_parallax_collapsing_toolbar);
        if (collapsingToolbarLayout != null)
            collapsingToolbarLayout.setTitle(title);
    }

    @Override
    protected int getCoordinatorLayoutId() {
        return R.id.activity_base_parallax_coordinator;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.activity_base_parallax_fragment_container;
    }

    @Override
    protected int getFloatingMenuId() {
        return R.id.activity_base_parallax_floating_action_menu;
    }

    @Override
    protected int getToolbarId() {
        return R.id.activity_base_parallax_toolbar;
    }
}
