/*
 * Carries the single FixedAsset that ItemNameLookupTask finds by its lhSerialNo.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.FixedAsset;

public class ItemNameLookupResult extends ResultBase {

    //region properties

    public FixedAsset item;

    //endregion
}
