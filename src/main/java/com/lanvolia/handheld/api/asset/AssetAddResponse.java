/*
 * Result type for adding an asset, with no fields beyond ResultBase.
 */
package com.lanvolia.handheld.api.asset;

import com.lanvolia.core.data.database.ResultBase;

public class AssetAddResponse extends ResultBase {
}
