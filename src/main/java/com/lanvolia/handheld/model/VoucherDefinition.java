/*
 * Voucher definition from JSON holding movement kind, movement type, voucher type and fixed asset
 * status ids with names in two languages. The new-asset, transfer and firm-code flags arrive as
 * int values, not booleans. The name getters pick the TR-named text when the application context
 * language is 2 and the EN-named text otherwise.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.handheld.contexts.ContextRegistry;
import com.google.gson.annotations.SerializedName;

public class VoucherDefinition extends Entity {

    @SerializedName("ID")
    public int definitionId;

    @SerializedName("DefinitionCode")
    public String definitionCode;

    @SerializedName("IsNewFixedAsset")
    public int isNewFixedAsset;

    @SerializedName("IsFixedAssetTransfer")
    public int isFixedAssetTransfer;

    @SerializedName("IsFirmCodeSelected")
    public int isFirmCodeSelected;

    @SerializedName("MovementKindID")
    public int movementKindId;

    @SerializedName("MovementKindEn")
    public String movementKindNameEn;

    @SerializedName("MovementKindTr")
    public String movementKindNameTr;

    @SerializedName("MovementTypeID")
    public int movementTypeId;

    @SerializedName("MovementTypeEn")
    public String movementTypeNameEn;

    @SerializedName("MovementTypeTr")
    public String movementTypeNameTr;

    @SerializedName("VoucherTypeID")
    public int voucherTypeId;

    @SerializedName("VoucherTypeSystemID")
    public int voucherTypeSystemId;

    @SerializedName("FixedAssetStatusID")
    public int fixedAssetStatusId;

    /**
     * Needs ContextRegistry's application context to be set up, and reads the language on every
     * call, so a language change shows on the next call.
     */
    public String getMovementKindName() {
        String movementKindName = movementKindNameEn;
        if (ContextRegistry.getInstance().getApplicationContext().getLanguage() == 2) {
            movementKindName = movementKindNameTr;
        }
        return movementKindName;
    }

    public String getMovementTypeName() {
        String movementTypeName = movementTypeNameEn;
        if (ContextRegistry.getInstance().getApplicationContext().getLanguage() == 2) {
            movementTypeName = movementTypeNameTr;
        }
        return movementTypeName;
    }

}
