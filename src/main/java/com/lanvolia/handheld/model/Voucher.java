/*
 * Voucher header from JSON with movement kind and type, source and target locations, firm,
 * permission flags and custom field values. The two name getters choose between the EN-named and
 * TR-named fields by LocaleUtils.isTurkishLocale(). Two predicates test the voucher type system id
 * against fixed values.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.handheld.core.LocaleUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Voucher extends Entity {

    @SerializedName("VoucherNo")
    public String voucherNo;

    @SerializedName("CustomFieldDictionary")
    public String customFieldDictionary;

    /**
     * Each value carries its own definition, which CustomFieldValue needs for validation and
     * formatting.
     */
    @SerializedName("CustomFieldList")
    public List<CustomFieldValue> customFieldList;

    @SerializedName("DefinitionCcde")
    public String definitionCode;

    @SerializedName("FirmID")
    public int firmId;

    @SerializedName("FirmCode")
    public String firmCode;

    @SerializedName("MovementKindID")
    public int movementKindId;

    @SerializedName("MovementKindSystemID")
    public int movementKindSystemId;

    @SerializedName("MovementKindNameEN")
    public String movementKindNameEn;

    @SerializedName("MovementKindNameTR")
    public String movementKindNameTr;

    @SerializedName("MovementTypeID")
    public int movementTypeId;

    @SerializedName("MovementTypeSystemID")
    public int movementTypeSystemId;

    @SerializedName("MovementTypeNameEN")
    public String movementTypeNameEn;

    @SerializedName("MovementTypeNameTR")
    public String movementTypeNameTr;

    /**
     * The id and the nested Location are separate JSON fields, and nothing here keeps
     * sourceLocationId equal to sourceLocation.id; the same holds for the target pair.
     */
    @SerializedName("SourceLocationID")
    public int sourceLocationId;

    @SerializedName("SourceLocation")
    public Location sourceLocation;

    @SerializedName("TargetLocationID")
    public int targetLocationId;

    @SerializedName("TargetLocation")
    public Location targetLocation;

    @SerializedName("VoucherTypeID")
    public int voucherTypeId;

    @SerializedName("VoucherTypeSystemID")
    public int voucherTypeSystemId;

    @SerializedName("IsAddingAssetAllowed")
    public boolean isAddingAssetAllowed;

    @SerializedName("IsTransferringAssetAllowed")
    public boolean isTransferringAssetAllowed;

    @SerializedName("FixedAssetStatusID")
    public int fixedAssetStatusId;

    /**
     * This uses LocaleUtils, while VoucherDefinition reads the application language value; a null
     * TR-named field is returned as is, with no EN fallback.
     */
    public String getMovementKindName() {
        String movementKindName = movementKindNameEn;
        if (LocaleUtils.isTurkishLocale()) {
            movementKindName = movementKindNameTr;
        }
        return movementKindName;
    }

    public String getMovementTypeName() {
        String movementTypeName = movementTypeNameEn;
        if (LocaleUtils.isTurkishLocale()) {
            movementTypeName = movementTypeNameTr;
        }
        return movementTypeName;
    }

    /**
     * At most one of the two type predicates holds, since both test the same field against
     * different values; a voucher may match neither.
     */
    public boolean isPrimaryVoucherType() {
        return voucherTypeSystemId == 3902;
    }

    public boolean isSecondaryVoucherType() {
        return voucherTypeSystemId == 3903;
    }

}
