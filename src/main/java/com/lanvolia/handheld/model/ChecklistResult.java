/*
 * Stores one checklist item's answer for a fixed asset and a personnel id, read from JSON with
 * Gson. reset blanks the editable part of the answer and the id. differsFrom compares only those
 * editable fields, so the asset, item and personnel links never count as a difference.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.codec.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChecklistResult extends Entity {

    @SerializedName("FixedAssetID")
    public int fixedAssetId;

    @SerializedName("ChecklistID")
    public int checklistId;

    @SerializedName("PersonnelID")
    public int personnelId;

    @SerializedName("CheckListItemID")
    public int checkListItemId;

    @SerializedName("IsChecked")
    public boolean isChecked;

    @SerializedName("IsValueVisible")
    public boolean isValueVisible;

    @SerializedName("CheckListItemName")
    public String checkListItemName;

    @SerializedName("Value")
    public String value;

    @SerializedName("Note")
    public String note;

    @SerializedName("LastUpdatedDate")
    public Date lastUpdatedDate;

    @SerializedName("LastUpdaterUserGUID")
    public String lastUpdaterUserGuid;

    /**
     * Setting id to 0 makes Entity.equals treat this result as equal only to itself; the item,
     * asset and personnel ids and the item name are kept.
     */
    public void reset() {
        id = 0;
        isChecked = false;
        value = "";
        note = "";
    }

    /**
     * True when the checked flag differs, or when value or note differ under
     * StringUtils.equalsIgnoreCase; e.g. note "OK" versus "ok" counts as unchanged. other must not
     * be null.
     */
    public boolean differsFrom(ChecklistResult other) {
        return !(
                this.isChecked == other.isChecked &&
                        StringUtils.equalsIgnoreCase(this.value, other.value) &&
                        StringUtils.equalsIgnoreCase(this.note, other.note)
        );
    }
}
