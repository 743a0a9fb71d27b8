/*
 * Builds the summary tab bar for the merge-location screen from a location and a merged asset
 * count kept in the arguments. createTabFragments maps tab titles to child fragments, and the
 * summary child gets the same location and count.
 */
package com.lanvolia.handheld.mergeLocation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseTabCompactFragment;
import com.lanvolia.handheld.model.Location;

import java.util.LinkedHashMap;

public class MergeLocationTabFragment extends BaseTabCompactFragment<MergeLocationTabView> {
  @Override
  protected int getLayoutId() {
    return R.layout.fragment_merge_location_tab_summary;
  }

  @Override
  protected LinkedHashMap<String, Fragment> createTabFragments() {
    // LinkedHashMap keeps insertion order, so the location tab comes before the reader-status tab.
    LinkedHashMap<String, Fragment> children = new LinkedHashMap<>();
    Location location = getLocation();

    // Without a location, only the reader-status tab is built. The location name is the tab title,
    // so a name equal to the reader-status label ends up holding the reader-status fragment.
    if (location != null) {
      children.put(location.name, MergeLocationSummaryFragment.newInstance(location, getMergedAssetCount()));
    }

    children.put(getString(R.string.merge_location_reader_status), MergeLocationReaderStatusFragment.newInstance());

    return children;
  }

  private int getMergedAssetCount() {
    return getArguments().getInt("key_merge_location_summary_merged_asset_count");
  }

  private Location getLocation() {
    return (Location) getArguments().getSerializable("key_merge_location_summary_location");
  }

  public static MergeLocationTabFragment newInstance(Location location, int mergedAssetCount) {
    MergeLocationTabFragment fragment = new MergeLocationTabFragment();
    Bundle bundle = new Bundle();

    bundle.putSerializable("key_merge_location_summary_location", location);
    bundle.putInt("key_merge_location_summary_merged_asset_count", mergedAssetCount);

    fragment.setArguments(bundle);

    return fragment;
  }
}
