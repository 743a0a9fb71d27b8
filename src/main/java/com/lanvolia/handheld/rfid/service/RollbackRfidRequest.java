/*
 * Request body for rolling back a generated RFID. id and rfid are sent as ID and RFID, and
 * createCall posts this object to the rollback endpoint with RollbackRfidResult as the expected
 * response.
 */
package com.lanvolia.handheld.rfid.service;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

public class RollbackRfidRequest extends BaseRequestGroup<RfidService, RollbackRfidResult> {

    @SerializedName("ID")
    public int id;

    @SerializedName("RFID")
    public String rfid;

    public RollbackRfidRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Call<RollbackRfidResult> createCall(RfidService service) {
        return service.rollbackRfid(this);
    }

    @Override
    protected Class getResponseClass() {
        return RollbackRfidResult.class;
    }

    @Override
    protected Class<RfidService> getApiClass() {
        return RfidService.class;
    }
}
