package com.lanvolia.handheld.files;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lists the files attached to one data record, narrowed by categories. The request object
 * itself is sent as the body.
 */
public class FileListRequest extends BaseRequestGroup<FileService, FileListResponse> {

	@SerializedName("DataType")
	public int dataType;

    @SerializedName("DataID")
	public int dataId;

    @SerializedName("FileCategoryTypeList")
    public List<Integer> categories;

	public FileListRequest(DataCallback context) {
		super(context);
	}

    @Override
    protected Class<FileService> getApiClass() {
        return FileService.class;
    }

    @Override
    protected Call<FileListResponse> createCall(FileService api) {
        return api.getFileList(this);
    }

	@Override
	protected Class getResponseClass() {
		return FileListResponse.class;
	}

}
