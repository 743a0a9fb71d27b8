package com.lanvolia.handheld.api;

import com.lanvolia.core.data.network.NetworkResponse;

/**
 * Overwritten version of NetworkResponse to use with the custom base request.
 *
 * Not adding any functionality specific to this project
 */
public abstract class BaseResponse extends NetworkResponse {
}
