/*
 * Minimal id-and-name record from JSON, displayed by its name.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.ui.Displayable;
import com.google.gson.annotations.SerializedName;

public class NamedItem extends Entity implements Displayable {

    @SerializedName("Name")
    public String name;

    @Override
    public String getDisplayText() {
        return name;
    }
}
