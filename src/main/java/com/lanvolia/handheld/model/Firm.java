/*
 * Firm record from JSON with code, contact and tax details, and a firm type name held in two
 * languages.
 */
package com.lanvolia.handheld.model;

import com.lanvolia.core.ui.Displayable;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.google.gson.annotations.SerializedName;

public class Firm extends Entity implements Displayable {

    @SerializedName("Code")
    public String code;

    @SerializedName("FirmTypeID")
    public int firmTypeId;

    @SerializedName("FirmTypeNameEN")
    public String firmTypeNameEn;

    @SerializedName("FirmTypeNameTR")
    public String firmTypeNameTr;

    @SerializedName("Name")
    public String name;

    @SerializedName("Address")
    public String address;

    @SerializedName("Email")
    public String email;

    @SerializedName("Fax")
    public String fax;

    @SerializedName("Phone1")
    public String phone1;

    @SerializedName("Phone2")
    public String phone2;

    @SerializedName("TaxNo")
    public String taxNo;

    @SerializedName("Web")
    public String web;

    @Override
    public String getDisplayText() {
        return name;
    }

    /**
     * Reads the language from the application context held by ContextRegistry, which must already
     * be set up. Language 2 selects the TR-named text and any other value selects the EN-named
     * one, with no fallback when the chosen field is null.
     */
    public String getFirmTypeName() {
        String firmTypeName = firmTypeNameEn;
        if (ContextRegistry.getInstance().getApplicationContext().getLanguage() == 2) {
            firmTypeName = firmTypeNameTr;
        }
        return firmTypeName;
    }
}
