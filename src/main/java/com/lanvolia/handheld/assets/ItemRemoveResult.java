package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;

/**
 * Empty result that carries no fields of its own.
 */
public class ItemRemoveResult extends ResultBase {
}
