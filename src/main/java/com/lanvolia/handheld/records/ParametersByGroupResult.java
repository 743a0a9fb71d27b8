/*
 * Parameters of one group, tagged with the group code they were loaded for.
 */
package com.lanvolia.handheld.records;

import com.lanvolia.core.data.database.ResultBase;
import com.lanvolia.handheld.model.Parameter;

import java.util.List;

public class ParametersByGroupResult extends ResultBase {

    public int groupCode;
    public List<Parameter> parameters;

}
