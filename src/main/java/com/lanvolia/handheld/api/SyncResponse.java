package com.lanvolia.handheld.api;

import com.lanvolia.core.data.network.UploadResponse;

/**
 * Base class for the sync api responses.
 */
public abstract class SyncResponse extends UploadResponse {
}
