package com.lanvolia.handheld.api;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.network.BaseNetworkResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for api responses that may carry an exception message.
 */
public abstract class ErrorResponse extends BaseNetworkResponse {

    @SerializedName("ExceptionMessage")
    public String exceptionMessage;

    /**
     * Any non-empty ExceptionMessage marks the response as failed. An empty message counts as
     * success.
     */
    public boolean hasError() {

        return !StringUtils.isEmpty(exceptionMessage);

    }

}
