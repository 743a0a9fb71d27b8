/*
 * Gson-mapped identifiers of an asset used for merging: its RFID in raw and readable forms, serial
 * number and code.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class FixedAssetMerge extends Entity {

    @SerializedName("RFID")
    public String rfid;

    @SerializedName("HumanReadableRFID")
    public String humanReadableRfid;


    @SerializedName("LHSerialNo")
    public String lhSerialNo;


    @SerializedName("rfid")
    public String code;

}
