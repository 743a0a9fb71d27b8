package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Parameter;

/**
 * Parameter looked up after the value update in UpdateCountResultQuery.
 */
public class UpdateCountResultResult extends ResultBase {

    public Parameter parameter;

}
