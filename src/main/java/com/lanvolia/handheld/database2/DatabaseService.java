/*
 * Retrofit endpoints for moving the whole handheld database file: a download, an upload and two
 * state queries, each path relative to the client's base URL.
 */
package com.lanvolia.handheld.database2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface DatabaseService {

    @GET("mobile/LighthouseMobileSyncService.svc/mobile/DownloadHandheldDatabaseFile")
    @Streaming
    Call<ResponseBody> downloadDatabaseFile();

    @POST("mobile/LighthouseMobileSyncService.svc/mobile/UploadHandheldDatabaseFile")
    Call<UploadDatabaseResponse> uploadDatabaseFile(@Body RequestBody body);

    @GET("mobile/LighthouseMobileSyncService.svc/mobile/GetHandheldDatabaseFileState")
    Call<DatabaseFileStateResponse> getDatabaseFileState();

    @GET("mobile/LighthouseMobileSyncService.svc/mobile/GetDatabaseRecoveryState")
    Call<DatabaseRecoveryStateResponse> getDatabaseRecoveryState();

}
