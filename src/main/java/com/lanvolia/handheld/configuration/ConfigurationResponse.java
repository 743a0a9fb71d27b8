/*
 * Server reply with configuration key and value pairs, a package list and a flag on the device
 * clock, on top of the ErrorResponse data. findPrimaryPackage scans the package list in order and
 * returns the first entry whose type is 1.
 */
package com.lanvolia.handheld.configuration;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.KeyValue;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationResponse extends ErrorResponse {

    @SerializedName("PackageList")
    public List<PackageInfo> packageList;

    @SerializedName("ConfigurationList")
    public List<KeyValue> configurationList;

    @SerializedName("IsTimeCorrect")
    public boolean isTimeCorrect;

    // Returns the first package of type 1, or null if there is none.
    public PackageInfo findPrimaryPackage() {
        // A null packageList throws NullPointerException here, and an empty one returns null. For
        // types [2, 1, 1], the second entry is returned.
        for(PackageInfo info : packageList) {
            if (info.type == 1)
                return info;
        }

        return null;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing ConfigurationResponse.
     */
    public class PackageInfo {

        @SerializedName("File")
        public String fileName;

        @SerializedName("Type")
        public int type;
    }
}
