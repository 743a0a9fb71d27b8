/*
 * Records one RFID read with its time, location and read count, and the asset or location it
 * resolved to. formatRfid, isKnown and isAsset pass the raw tag and the current user's customer
 * type to ResourceResolver, so the user context must be set first. isUnknown looks only at the
 * attached objects.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RfidRead extends Entity {

    @SerializedName("RFID")
    public String rfid;

    @SerializedName("ReadTime")
    public Date readTime;

    @SerializedName("ReadLocationID")
    public int readLocationId;

    @SerializedName("ReadCount")
    public int readCount;

    @SerializedName("FixedAsset")
    public FixedAsset fixedAsset;

    @SerializedName("Location")
    public Location location;

    @SerializedName("Result")
    public int result;

    public String formatRfid() {
        return ResourceResolver.resolve(rfid,
                ContextRegistry.getInstance().getUserContext().getCustomerType());
    }

    public boolean isKnown() {
        return ResourceResolver.isResolvable(rfid,
                ContextRegistry.getInstance().getUserContext().getCustomerType());
    }

    public boolean isAsset() {
        return ResourceResolver.resolveType(rfid,
                ContextRegistry.getInstance().getUserContext().getCustomerType()) ==
                ResourceResolver.ResourceType.ASSET;
    }

    /**
     * Can disagree with isKnown, because a tag that the resolver accepts still counts as unknown
     * while neither object is attached.
     */
    public boolean isUnknown() {
        return fixedAsset == null && location == null;
    }
}
