/*
 * Parameter value from JSON tied to a numeric parameter group code; through Displayable it shows
 * the parameter text.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.ui.Displayable;
import com.google.gson.annotations.SerializedName;

public class Parameter extends Entity implements Displayable {

    @SerializedName("ID")
    public int parameterId;

    @SerializedName("Parameter")
    public String parameter;

    @SerializedName("ParameterGroupCode")
    public int parameterGroupCode;

    @Override
    public String getDisplayText() {
        return parameter;
    }
}
