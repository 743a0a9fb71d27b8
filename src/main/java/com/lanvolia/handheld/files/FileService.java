package com.lanvolia.handheld.files;

import e.b;
import e.b.a;
import e.b.n;

/**
 * File attachment endpoints. Each request object is sent as its own body, so its SerializedName
 * fields form the JSON.
 */
public interface FileService {

    @n(a = "MobileServices/MobileLighthouseGeneralService.svc/mobile/DeleteFile")
    b<DeleteFileResponse> deleteFile(@a DeleteFileRequest request);

    @n(a = "MobileServices/MobileLighthouseGeneralService.svc/mobile/GetFileList")
    b<FileListResponse> getFileList(@a FileListRequest request);

    @n(a = "MobileServices/MobileLighthouseGeneralService.svc/mobile/SetThumbnailPhoto")
    b<SetThumbnailPhotoResponse> setThumbnailPhoto(@a SetThumbnailPhotoRequest request);

    @n(a = "MobileServices/MobileLighthouseGeneralService.svc/mobile/UploadFile")
    b<UploadFileResponse> uploadFile(@a UploadFileRequest request);

}
