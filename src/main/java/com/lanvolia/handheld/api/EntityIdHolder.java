package com.lanvolia.handheld.api;

import com.google.gson.annotations.SerializedName;

/**
 * Response box for the Json objects that only hold entity id.
 */
public class EntityIdHolder {

    /**
     * Gson leaves this at 0 when the "ID" key is absent from the JSON.
     */
    @SerializedName("ID")
    public int entityId;

}
