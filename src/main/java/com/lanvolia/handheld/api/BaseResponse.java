package com.lanvolia.handheld.api;

import com.lanvolia.core.data.network.ApiResponse;

/**
 * Overwritten version of ApiResponse to use with the custom base request.
 *
 * Not adding any functionality specific to this project
 */
public abstract class BaseResponse extends ApiResponse {
}
