/*
 * Reader-status tab for the merge-location screen; its behaviour comes from
 * BaseReaderStatusFragment, and this class supplies only its layout and a factory.
 */
package com.lanvolia.handheld.mergeLocation;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseReaderStatusFragment;

public class MergeLocationReaderStatusFragment extends BaseReaderStatusFragment<ReaderStatusView> {

  public static MergeLocationReaderStatusFragment newInstance() {
    return new MergeLocationReaderStatusFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_merge_location_reader_status;
  }
}
