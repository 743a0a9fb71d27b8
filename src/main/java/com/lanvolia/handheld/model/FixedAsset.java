/*
 * Represents one fixed asset mapped by Gson and adapts it to the inventory Item and Displayable
 * contracts. Most fields are plain mapped columns. The merge fields carry the RFID, serial number
 * and location of the record it is to be combined with. The inventory side reads owner, location
 * and category through the Item getters. It also stores a per-item ItemState through setState,
 * which getState later hands back.
 */
package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.Displayable;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.emdk.inventory.Item;
import com.lanvolia.handheld.emdk.inventory.ItemState;

import java.util.Date;
import java.util.List;

/**
 * Sabit kiymet.
 */
public class FixedAsset extends Entity implements Displayable, Item {


    /**
     * Subenin Id'si.
     */
    @SerializedName("BranchId")
    public int branchId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Code")
    public String code;

    /**
     * Kategori id'si.
     */
    @SerializedName("CategoryID")
    public int categoryId;

    @SerializedName("FixedAssetStatusID")
    public int fixedAssetStatusId;


    @SerializedName("SerialNo")
    public String serialNo;

    @SerializedName("LHSerialNo")
    public String lhSerialNo;


    @SerializedName("MacID")
    public String macId;


    /**
     * Zimmetteki personelin id'sini gosterir.
     */
    @SerializedName("AssignedPersonnelID")
    public int assignedPersonnelId;


    @SerializedName("RFID")
    public String rfid;


    @SerializedName("HumanReadableRFID")
    public String humanReadableRfid;


    @SerializedName("DeviceID")
    public String deviceId;

    @SerializedName("BrandID")
    public int brandId;


    @SerializedName("ModelID")
    public int modelId;

    @SerializedName("DefaultLocationID")
    public int defaultLocationId;


    @SerializedName("LocationName")
    public String locationName;


    @SerializedName("PhysicalConditionID")
    public int physicalConditionId;


    @SerializedName("LastUpdatedDate")
    public Date lastUpdatedDate;


    @SerializedName("DebitPersonnelID")
    public int debitPersonnelId;


    @SerializedName("LastReadTime")
    public Date lastReadTime;


    @SerializedName("LocationID")
    public int locationId;


    @SerializedName("RFIDToMerge")
    public String rfidToMerge;


    @SerializedName("LHSerialNoToMerge")
    public String lhSerialNoToMerge;


    //hangi şubedeki cihazla birleştirileceğini tutuyoruz
    @SerializedName("LocationIDToMerge")
    public int locationIdToMerge;


    @SerializedName("CustomFieldDictionaryItemList")
    public List<KeyValue> customFieldItems;

    /**
     * Stays null until setState is called, so getState can return null.
     */
    private ItemState holder;

    @Override
    public void setState(ItemState state) {

        this.holder = state;
    }

    /**
     * Case-insensitive substring search over name, RFID, serial number and code; a hit on any one
     * of these fields is enough to match.
     */
    public boolean matches(String text) {

        return StringUtils.containsIgnoreCase(name, text) ||
                StringUtils.containsIgnoreCase(rfid, text) ||
                StringUtils.containsIgnoreCase(serialNo, text) ||
                StringUtils.containsIgnoreCase(code, text);
    }

    @Override
    public String getDisplayText() {

        // Shows code, a hyphen, then name; for code A12 and name Printer this gives A12-Printer.
        return this.code + "-" + this.name;
    }


    public boolean isNew() {

        // An id of 0 counts as new, so any record whose id is still the int default reports true.
        return this.id == 0;
    }

    public FixedAssetItem toDetailsView() {

        return new FixedAssetItem(this);
    }

    /**
     * @return Ürünün resim linki.
     */
    public String getThumbnailUrl() {

        // Builds the thumbnail address from the server URL, a fixed dataType value of 2001 and
        // this asset's id.
        return String.format("%1$s/Misc/Thumbnail.ashx?dataType=%2$d&dataID=%3$d", ContextRegistry.getInstance().getApplicationContext().getServerUrl(), Integer.valueOf(2001), Integer.valueOf(id));
    }

    @Override
    public int getOwnerId() {

        // The owner id given to the inventory layer is this asset's own id.
        return this.id;
    }

    @Override
    public int getLocationId() {

        // The Item location is the default location, not locationId.
        return this.defaultLocationId;
    }

    @Override
    public int getCategoryId() {

        return this.categoryId;
    }

    @Override
    public ItemState getState() {

        return this.holder;
    }
}
