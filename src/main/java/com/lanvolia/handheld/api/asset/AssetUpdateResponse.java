/*
 * Result type of AssetUpdateRequest, adding no fields to ResultBase.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;

public class AssetUpdateResponse extends ResultBase {
}
