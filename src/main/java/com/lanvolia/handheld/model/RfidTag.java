/*
 * Pairs a raw RFID value with its human readable form and has no logic.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class RfidTag extends Entity {

    @SerializedName("RFID")
    public String rfid;

    @SerializedName("HumanReadableRfid")
    public String humanReadableRfid;

}
