/*
 * Records one read of a fixed asset during a count. create fills every field from the count, the
 * found asset and the event time. createNow calls it with the current time and no count location.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CountEntry extends Entity {

    @SerializedName("CountAssignmentID")
    public int countAssignmentId;

    @SerializedName("FixedAssetID")
    public int fixedAssetId;

    @SerializedName("ExpectedLocationID")
    public int expectedLocationId;

    @SerializedName("CountLocationID")
    public int countLocationId;

    @SerializedName("ReadTime")
    public Date readTime;

    @SerializedName("Result")
    public String result;

    @SerializedName("StateID")
    public int stateId;

    @SerializedName("Notes")
    public String notes;

    @SerializedName("LastUpdatedDate")
    public Date lastUpdatedDate;

    @SerializedName("LastUpdaterUserGUID")
    public String lastUpdaterUserGuid;

    @SerializedName("RecordStatus")
    public int recordStatus;

    /**
     * count and foundAsset must be non-null; the count's id becomes the assignment id, and read
     * time and last update share eventDate.
     */
    public static CountEntry create(Count count, String personnelGuid, int countLocationId, Date
        eventDate, FixedAsset foundAsset) {
        CountEntry entry = new CountEntry();
        entry.id = 0;

        entry.countAssignmentId = count.id;
        entry.fixedAssetId = foundAsset.id;
        entry.expectedLocationId = foundAsset.defaultLocationId;
        entry.countLocationId = countLocationId;
        entry.readTime = eventDate;
        // The asset's state status is stored as decimal text, e.g. status 3 gives "3".
        entry.result = Integer.toString(foundAsset.getState().getStatus());
        entry.stateId = 0;
        entry.notes = "";
        entry.lastUpdatedDate = eventDate;
        entry.lastUpdaterUserGuid = personnelGuid;
        entry.recordStatus = 1;

        return entry;
    }

    public static CountEntry createNow(Count count, String personnelGuid, FixedAsset foundAsset) {
        // Passes -1 as the count location and a new Date taken at call time.
        return CountEntry.create(count, personnelGuid, -1, new Date(), foundAsset);
    }
}
