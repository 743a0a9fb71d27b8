/*
 * Declares one callback that receives a list of AssetCardType entries to show.
 */
package com.lanvolia.handheld.consumableVoucher;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.AssetCardType;

import java.util.List;

public interface ConsumableVoucherListView extends AppView {
    void showAssetList(List<AssetCardType> assetList);
}
