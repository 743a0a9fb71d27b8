/*
 * Fetches the handheld database file state through the group request base class: getApiClass picks
 * DatabaseService, createCall issues the GET, and getResponseClass names the type the reply is
 * read into.
 */
package com.lanvolia.handheld.database2;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;

public class DatabaseFileStateRequest extends BaseRequestGroup<DatabaseService, DatabaseFileStateResponse> {

    public DatabaseFileStateRequest(DataCallback context) {
        super(context);
    }

    @Override
    protected Class<DatabaseService> getApiClass() {
        return DatabaseService.class;
    }

    @Override
    protected Call<DatabaseFileStateResponse> createCall(DatabaseService api) {
        return api.getDatabaseFileState();
    }


    @Override
    protected Class getResponseClass() {
        return DatabaseFileStateResponse.class;
    }

}
