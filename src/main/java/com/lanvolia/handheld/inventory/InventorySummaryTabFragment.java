/*
 * Builds the inventory summary pager, whose tabs are an optional location summary plus a count
 * summary and an RFID reader status. The arguments flag decides whether the location tab exists,
 * and each page change reports the selected tab's title to the controller.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.CountingContext;
import com.lanvolia.handheld.core.BaseTabCompactFragment;

import java.util.LinkedHashMap;

public class InventorySummaryTabFragment extends BaseTabCompactFragment<InventoryTabView> {

    private static final String KEY_SHOW_LOCATION_SUMMARY = "key_show_location_summary";

    public static InventorySummaryTabFragment newInstance(boolean showLocationSummary) {
        Bundle args = new Bundle();
        InventorySummaryTabFragment fragment = new InventorySummaryTabFragment();
        args.putBoolean(KEY_SHOW_LOCATION_SUMMARY, showLocationSummary);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean shouldShowLocationSummary() {
        // Defaults to false when the arguments lack the key, which leaves the location tab out.
        return getArguments().getBoolean(KEY_SHOW_LOCATION_SUMMARY, false);
    }

    @Override
    public void onPageSelected(int position) {
        // The controller is given the tab title, not the position, so it does not depend on
        // whether the optional first tab is present.
        getController().selectTab(getTabTitle(position));
    }

    @Override
    protected LinkedHashMap<String, Fragment> createTabFragments() {
        // LinkedHashMap keeps insertion order, which becomes the tab order. With the flag false
        // there are two tabs, count summary then reader; with it true the session tab comes first,
        // making three.
        LinkedHashMap<String, Fragment> fragments = new LinkedHashMap<>();
        CountingContext context = ContextRegistry.getInstance().getCountingContext();
        if (shouldShowLocationSummary()) {
            // The tab is titled with the counting session's name instead of a fixed string.
            fragments.put(context.getSession().name, LocationSummaryFragment.newInstance());
        }
        fragments.put(getString(R.string.inventory_count_summary), StatusSummaryFragment.newInstance());
        fragments.put(getString(R.string.inventory_rfid_reader), ReaderStatusFragment.newInstance());
        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_summary_tab;
    }
}
