package com.lanvolia.handheld.model;

import com.google.gson.annotations.SerializedName;

public class UploadStatus extends UploadResult {

    @SerializedName("EstimatedProcessingTime")
    public int estimatedProcessingTime;

    // Estimated processing time in whole minutes, at least one.
    public int getEstimatedMinutes() {
        // Divides by 60000, so 90000 gives 1.5, which rounds up to 2. Zero or a negative value
        // gives 1.
        int result = (int) Math.ceil(estimatedProcessingTime / 60000.0);
        if (result <= 0) {
            result = 1;
        }
        return result;
    }

}
