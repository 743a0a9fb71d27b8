/*
 * Marks one attached file as the thumbnail photo of a data record. The object is posted as its own
 * body, so DataType, DataID and FileID go out under those JSON names; an int left unset is sent as
 * 0.
 */
package com.lanvolia.handheld.files;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

public class SetThumbnailPhotoRequest extends BaseRequestGroup<FileService, SetThumbnailPhotoResponse> {

	@SerializedName("DataType")
	public int dataType;

    @SerializedName("DataID")
	public int dataId;

    @SerializedName("FileID")
    public int fileId;

	public SetThumbnailPhotoRequest(DataCallback context) {
		super(context);
	}

    @Override
    protected Class<FileService> getApiClass() {
        return FileService.class;
    }

    @Override
    protected Call<SetThumbnailPhotoResponse> createCall(FileService api) {
        return api.setThumbnailPhoto(this);
    }

	@Override
	protected Class getResponseClass() {
		return SetThumbnailPhotoResponse.class;
	}

}
