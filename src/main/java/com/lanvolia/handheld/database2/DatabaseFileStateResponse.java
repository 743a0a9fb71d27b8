/*
 * Reply for the file state call: inherited error fields, the user's queued upload status and the
 * processed file list, read from the annotated JSON keys.
 */
package com.lanvolia.handheld.database2;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.UploadResult;
import com.lanvolia.handheld.model.UploadStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatabaseFileStateResponse extends ErrorResponse {

    @SerializedName("QueuedFileOfUser")
    public UploadStatus queuedFileOfUser;

    @SerializedName("ProcessedFileList")
    public List<UploadResult> processedFileList;

}
