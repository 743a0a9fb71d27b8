/*
 * Downloads the database file to the path held in fileName. The base request gets the raw
 * streaming call from createDownloadCall, the destination from getDownloadPath, and a response
 * built from the same fileName, so fileName must be set before the request runs.
 */
package com.lanvolia.handheld.database2;

import okhttp3.ResponseBody;

import retrofit2.Call;

import com.lanvolia.core.data.network.NetworkResponse;
import com.lanvolia.handheld.api.BaseRequest;
import com.lanvolia.handheld.core.BaseActivity;

public class DownloadDatabaseRequest extends BaseRequest {

    public String fileName;

    public DownloadDatabaseRequest(BaseActivity context) {
        super(context);
    }

    @Override
    protected Call<ResponseBody> createDownloadCall(Object api) {
        return downloadDatabase((DatabaseService) api);
    }

    protected Call<ResponseBody> downloadDatabase(DatabaseService api) {
        return api.downloadDatabaseFile();
    }

    @Override
    protected Class<DatabaseService> getApiClass() {
        return DatabaseService.class;
    }

    @Override
    protected Class getResponseClass() {
        return DownloadDatabaseParams.class;
    }

    @Override
    protected NetworkResponse createResponse() {
        return buildResponse();
    }

    @Override
    protected String getDownloadPath() {
        return fileName;
    }

    /**
     * Builds the result without touching the network, copying fileName so the callback learns
     * where the file was written.
     */
    protected DownloadDatabaseParams buildResponse() {
        DownloadDatabaseParams value = new DownloadDatabaseParams();
        value.fileName = fileName;
        return value;
    }

}
