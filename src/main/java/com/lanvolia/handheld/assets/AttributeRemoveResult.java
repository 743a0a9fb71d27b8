/*
 * Empty result, returned once AttributeRemoveTask has run its delete.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;

public class AttributeRemoveResult extends ResultBase {
}
