/*
 * Commands the merge-location asset list fragment sends to its controller; MergeLocationActivity
 * implements them.
 */
package com.lanvolia.handheld.mergeLocation;

import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.core.AppView;

public interface MergeLocationView extends AppView {
  void openAssetDetail(FixedAsset fixedAsset);

  void onAssetTagScanned(String tagId);

  void lookupAssetByTag(String tag);

  void mergeAsset(FixedAsset fixedAsset);

  void changeLocation();

  void searchAsset();

  void uploadMerge();

  void openReaderSettings();
}
