/*
 * Base for upload results; UploadRequest requires its response type to extend it.
 */
package com.lanvolia.core.data.network;

public abstract class UploadResponse extends BaseNetworkResponse {

}
