/*
 * Upload reply: error fields plus the AttachedFile returned under FileContract.
 */
package com.lanvolia.handheld.files;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.AttachedFile;
import com.google.gson.annotations.SerializedName;

public class UploadFileResponse extends ErrorResponse {

    @SerializedName("FileContract")
    public AttachedFile fileContract;

}
