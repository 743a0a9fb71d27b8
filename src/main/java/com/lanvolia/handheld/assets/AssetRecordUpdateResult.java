/*
 * Carries the Parameter record that AssetRecordUpdateTask looks up for the new status id.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Parameter;

public class AssetRecordUpdateResult extends ResultBase {

    //region properties

    public Parameter parameter;

    //endregion
}
