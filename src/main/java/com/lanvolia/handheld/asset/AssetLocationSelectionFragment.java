/*
 * Lists locations passed in when the fragment is created, leaving display and selection to
 * LocationListFragment. This class supplies only the data, read back from its arguments, and its
 * own layout.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.LocationListFragment;
import com.lanvolia.handheld.model.Location;

import java.io.Serializable;
import java.util.List;

public class AssetLocationSelectionFragment extends
        LocationListFragment<AssetLocationView> {

    /**
     * The list must be Serializable, or the cast throws ClassCastException.
     */
    public static AssetLocationSelectionFragment newInstance(
            final List<Location> locations) {
        final Bundle args = new Bundle();
        final AssetLocationSelectionFragment fragment = new AssetLocationSelectionFragment();
        args.putSerializable("key_location_list", (Serializable) locations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<Location> getAllItems() {
        return (List<Location>) getArguments().getSerializable(
                "key_location_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_location_selection;
    }
}
