/*
 * Shows the merged asset count and the location's name and code. newInstance packs the location
 * and the count into the arguments, and setupViews reads them back into the three bound text
 * views.
 */
package com.lanvolia.handheld.mergeLocation;

import android.os.Bundle;

import butterknife.BindView;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.Location;

public class MergeLocationSummaryFragment extends BordaFragment<MergeLocationBaseView> {

  @BindView(R.id.fragment_merge_location_summary_asset_list_asset_count_text)
  protected BordaTextView textViewMergedAssetCount;

  @BindView(R.id.fragment_merge_location_summary_location_name_text)
  protected BordaTextView textViewLocationName;

  @BindView(R.id.fragment_merge_location_summary_location_code_text)
  protected BordaTextView textViewLocationCode;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_merge_location_summary;
  }

  @Override
  protected void setupViews() {
    // The location must be present in the arguments; a missing one fails at location.name.
    Location location = getLocation();

    // The count is shown as plain decimal, e.g. 12 becomes "12"; a count missing from the Bundle
    // reads as 0.
    textViewMergedAssetCount.setText(Integer.toString(getMergedAssetCount()));
    textViewLocationName.setText(location.name);

    textViewLocationCode.setText(location.code);
  }

  private int getMergedAssetCount() {
    return getArguments().getInt("key_merged_asset_count");
  }

  private Location getLocation() {
    return (Location) getArguments().getSerializable("key_location");
  }

  /**
   * The keys written here must match the ones the private getters read.
   */
  public static MergeLocationSummaryFragment newInstance(Location location, int mergedAssetCount) {
    MergeLocationSummaryFragment fragment = new MergeLocationSummaryFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("key_location", location);
    bundle.putInt("key_merged_asset_count", mergedAssetCount);

    fragment.setArguments(bundle);

    return fragment;
  }
}
