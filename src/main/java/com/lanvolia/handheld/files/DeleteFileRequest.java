/*
 * Deletes one attached file on the server. The request object itself is the POST body, so the
 * annotated DataType, DataID and FileID fields are what the server receives; set them before the
 * call runs.
 */
package com.lanvolia.handheld.files;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

public class DeleteFileRequest extends BaseRequestGroup<FileService, DeleteFileResponse> {

	@SerializedName("DataType")
	public int dataType;

	@SerializedName("DataID")
	public int dataId;

	@SerializedName("FileID")
	public int fileId;

	public DeleteFileRequest(DataCallback context) {
		super(context);
	}

    @Override
    protected Class<FileService> getApiClass() {
        return FileService.class;
    }

    @Override
    protected Call<DeleteFileResponse> createCall(FileService api) {
        return api.deleteFile(this);
    }

	@Override
	protected Class getResponseClass() {
		return DeleteFileResponse.class;
	}

}
