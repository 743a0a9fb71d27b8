/*
 * Empty result, returned once AttributeSaveTask has stored the link.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;

public class AttributeSaveResult extends ResultBase {
}
