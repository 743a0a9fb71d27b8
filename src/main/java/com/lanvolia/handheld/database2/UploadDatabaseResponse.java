/*
 * Upload reply; adds nothing to the fields of SyncResponse.
 */
package com.lanvolia.handheld.database2;

import com.lanvolia.handheld.api.SyncResponse;

public class UploadDatabaseResponse extends SyncResponse {

}
