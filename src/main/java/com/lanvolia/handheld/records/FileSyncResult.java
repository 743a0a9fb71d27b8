package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Parameter;

/**
 * Parameter looked up after the value update in FileSyncQuery.
 */
public class FileSyncResult extends ResultBase {

    public Parameter parameter;

}
