/*
 * Base for results; deliverResponse fills request with the request that produced it, and transient
 * keeps Gson from reading or writing that link.
 */
package com.lanvolia.core.data;

public abstract class DataResponse {

    public transient DataRequest request;

}
