/*
 * Checklist header from JSON that holds only a title besides the inherited id.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class Checklist extends Entity {

    @SerializedName("Title")
    public String title;

}
