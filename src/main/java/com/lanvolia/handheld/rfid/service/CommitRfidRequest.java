/*
 * Request body and call builder for committing a generated RFID. Gson writes id and rfid under the
 * JSON names ID and RFID. createCall posts this object to the commit endpoint of RfidService, with
 * CommitRfidResult as the response type.
 */
package com.lanvolia.handheld.rfid.service;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

public class CommitRfidRequest extends BaseRequestGroup<RfidService, CommitRfidResult> {

    @SerializedName("ID")
    public int id;

    @SerializedName("RFID")
    public String rfid;

    public CommitRfidRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Call<CommitRfidResult> createCall(RfidService service) {
        return service.commitRfid(this);
    }

    @Override
    protected Class getResponseClass() {
        return CommitRfidResult.class;
    }

    @Override
    protected Class<RfidService> getApiClass() {
        return RfidService.class;
    }
}
