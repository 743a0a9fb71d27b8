package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

/**
 * One asset moved under a voucher item: the asset, the location it goes to (code and name copied
 * in) and the tag and serial numbers recorded for it. Stored in the VoucherTransfers table.
 */
public class VoucherTransfer extends Entity {

    @SerializedName("VoucherItemID")
    public int voucherItemId;

    @SerializedName("FixedAssetID")
    public int fixedAssetId;

    @SerializedName("LocationID")
    public int locationId;

    @SerializedName("LocationName")
    public String locationName;

    @SerializedName("LocationCode")
    public String locationCode;

    @SerializedName("RFID")
    public String rfid;

    @SerializedName("HumanReadableRFID")
    public String humanReadableRfid;

    @SerializedName("SerialNo")
    public String serialNo;

    @SerializedName("LHSerialNo")
    public String lhSerialNo;

    @SerializedName("Name")
    public String name;

    /**
     * Status of the transferred asset, 0 for an asset not yet in the database.
     */
    public int statusId;
}
