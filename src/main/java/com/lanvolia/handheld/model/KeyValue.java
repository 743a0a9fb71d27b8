/*
 * Generic record pairing a JSON key with a value of any type.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class KeyValue extends Entity {

    @SerializedName("Key")
    public String key;

    @SerializedName("Value")
    public Object value;

}
