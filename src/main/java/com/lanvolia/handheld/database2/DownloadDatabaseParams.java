/*
 * Result object of a database download, holding the local file name.
 */
package com.lanvolia.handheld.database2;

import com.lanvolia.handheld.api.BaseResponse;

public class DownloadDatabaseParams extends BaseResponse {

    public String fileName;

}
