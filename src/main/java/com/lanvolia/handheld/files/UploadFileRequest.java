/*
 * Uploads one attached file. The request object is the POST body: FileContract carries the
 * AttachedFile and Data a string payload, both serialized by Gson under those names.
 */
package com.lanvolia.handheld.files;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.model.AttachedFile;
import com.google.gson.annotations.SerializedName;

public class UploadFileRequest extends BaseRequestGroup<FileService, UploadFileResponse> {

    @SerializedName("FileContract")
    public AttachedFile fileContract;

    @SerializedName("Data")
    public String data;

	public UploadFileRequest(DataCallback context) {
		super(context);
	}

    @Override
    protected Class<FileService> getApiClass() {
        return FileService.class;
    }

    @Override
    protected Call<UploadFileResponse> createCall(FileService api) {
        return api.uploadFile(this);
    }

	@Override
	protected Class getResponseClass() {
		return UploadFileResponse.class;
	}

}
