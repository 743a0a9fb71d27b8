package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;

/**
 * Empty result of AssetAddDataRequest.
 */
public class AssetAddDataResponse extends ResultBase {
}
