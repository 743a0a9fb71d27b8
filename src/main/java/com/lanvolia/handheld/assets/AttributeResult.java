/*
 * Carries the LocationRef row that AttributeTask reads for one asset, in the attribute field.
 */
package com.lanvolia.handheld.assets;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.LocationRef;

public class AttributeResult extends ResultBase {

    //region properties

    public LocationRef attribute;

    //endregion
}
