package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;

/**
 * Empty result. The insert returns nothing to the caller.
 */
public class ItemLookupResult extends ResultBase {
}
