/*
 * Lists the locations given at creation so one can be picked. newInstance keeps the list in the
 * fragment arguments under one key, and getAllItems reads it back as the base location list
 * fragment's data. A non-serializable list makes newInstance throw.
 */
package com.lanvolia.handheld.assetSetup;

import android.os.Bundle;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.core.LocationListFragment;

import java.io.Serializable;
import java.util.List;

public class LocationSelectionFragment extends LocationListFragment<LocationSelectionPresenter> {
    private static final String KEY_LOCATION_LIST = "key_locatin_list";

    public static LocationSelectionFragment newInstance(List<Location> locations) {
        LocationSelectionFragment fragment = new LocationSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LOCATION_LIST, (Serializable) locations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<Location> getAllItems() {
        return (List<Location>)getArguments().getSerializable(KEY_LOCATION_LIST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_setup_location_selection;
    }
}
