/*
 * Asks the server whether database recovery is enabled. The group request base class gets the
 * service type from getApiClass, builds the GET with createCall and reads the reply into the class
 * from getResponseClass.
 */
package com.lanvolia.handheld.database2;

import retrofit2.Call;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;

public class DatabaseRecoveryStateRequest extends BaseRequestGroup<DatabaseService, DatabaseRecoveryStateResponse> {

    public DatabaseRecoveryStateRequest(DataCallback context) {
        super(context);
    }

    @Override
    protected Class<DatabaseService> getApiClass() {
        return DatabaseService.class;
    }

    @Override
    protected Call<DatabaseRecoveryStateResponse> createCall(DatabaseService api) {
        return api.getDatabaseRecoveryState();
    }


    @Override
    protected Class getResponseClass() {
        return DatabaseRecoveryStateResponse.class;
    }

}
