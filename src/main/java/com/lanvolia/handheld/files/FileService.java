/*
 * Retrofit endpoints for attached files. Each one POSTs its request object as the JSON body, so
 * the request classes' annotated fields define what is sent, and returns a typed reply.
 */
package com.lanvolia.handheld.files;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FileService {

    @POST("MobileServices/MobileLighthouseGeneralService.svc/mobile/DeleteFile")
    Call<DeleteFileResponse> deleteFile(@Body DeleteFileRequest request);

    @POST("MobileServices/MobileLighthouseGeneralService.svc/mobile/GetFileList")
    Call<FileListResponse> getFileList(@Body FileListRequest request);

    @POST("MobileServices/MobileLighthouseGeneralService.svc/mobile/SetThumbnailPhoto")
    Call<SetThumbnailPhotoResponse> setThumbnailPhoto(@Body SetThumbnailPhotoRequest request);

    @POST("MobileServices/MobileLighthouseGeneralService.svc/mobile/UploadFile")
    Call<UploadFileResponse> uploadFile(@Body UploadFileRequest request);

}
