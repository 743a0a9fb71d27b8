package com.lanvolia.handheld.database2;

import okhttp3.RequestBody;

import retrofit2.Call;

import com.lanvolia.handheld.api.BaseSyncRequest;
import com.lanvolia.handheld.core.BaseActivity;

/**
 * Uploads the handheld database file. The body arrives from the base class, and getUploadPath gives
 * the base class the file name.
 */
public class UploadDatabaseRequest extends BaseSyncRequest<DatabaseService, UploadDatabaseResponse> {

    public String fileName;

    public UploadDatabaseRequest(BaseActivity context) {
        super(context);
    }

    @Override
    protected Class getResponseClass() {
        return UploadDatabaseResponse.class;
    }

    @Override
    protected String getUploadPath() {
        return fileName;
    }

    @Override
    protected Call<UploadDatabaseResponse> createUploadCall(DatabaseService api, RequestBody body) {
        return api.uploadDatabaseFile(body);
    }

    @Override
    protected Class<DatabaseService> getApiClass() {
        return DatabaseService.class;
    }
}
