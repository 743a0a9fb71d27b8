/*
 * Gson-mapped entity that holds only a location id under the LocationID key.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class LocationRef extends Entity {


    @SerializedName("LocationID")
    public int locationId;

}
