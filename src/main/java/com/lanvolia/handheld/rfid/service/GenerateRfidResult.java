/*
 * Generate response. Its ID and RFID fields use the same JSON names as the commit and rollback
 * request bodies.
 */
package com.lanvolia.handheld.rfid.service;

import com.lanvolia.handheld.api.ErrorResponse;
import com.google.gson.annotations.SerializedName;

public class GenerateRfidResult extends ErrorResponse {

    @SerializedName("ID")
    public int id;

    @SerializedName("RFID")
    public String rfid;
}
