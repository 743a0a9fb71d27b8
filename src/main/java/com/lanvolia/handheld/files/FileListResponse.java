/*
 * File list reply: error fields plus the attached files read from the FileContractList key.
 */
package com.lanvolia.handheld.files;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.AttachedFile;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileListResponse extends ErrorResponse {

    @SerializedName("FileContractList")
    public List<AttachedFile> fileContracts;

}
