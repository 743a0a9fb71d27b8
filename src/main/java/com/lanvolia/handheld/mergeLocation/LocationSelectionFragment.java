/*
 * Shows a list of locations handed in at creation. replaceItems stores the list in the fragment
 * arguments and getAllItems reads it back from there.
 */
package com.lanvolia.handheld.mergeLocation;

import android.os.Bundle;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.ItemListController;
import com.lanvolia.handheld.core.LocationListFragment;
import com.lanvolia.handheld.model.Location;

import java.io.Serializable;
import java.util.List;

public class LocationSelectionFragment extends LocationListFragment<ItemListController> {

  @Override
  protected List<Location> getAllItems() {
    return (List<Location>) getArguments().getSerializable("key_location_list");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_merge_location_location_selection;
  }

  /**
   * Builds a new fragment each time; at runtime the list must be Serializable, or the cast fails
   * before anything is stored.
   */
  public static LocationSelectionFragment replaceItems(List<Location> items) {
    Bundle bundle = new Bundle();
    LocationSelectionFragment fragment = new LocationSelectionFragment();
    bundle.putSerializable("key_location_list", (Serializable) items);
    fragment.setArguments(bundle);

    return fragment;
  }

}
