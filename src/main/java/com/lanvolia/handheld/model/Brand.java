/*
 * Brand record from JSON whose display text, given through Displayable, is just its name.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.ui.Displayable;
import com.google.gson.annotations.SerializedName;

public class Brand extends Entity implements Displayable {

    @SerializedName("BrandID")
    public int brandId;

    @SerializedName("Name")
    public String name;

    @Override
    public String getDisplayText() {
        return name;
    }
}
