/*
 * Request to the RFID service's generate endpoint. dataType is sent as DataType in the JSON body,
 * createCall posts this object, and the response is read as GenerateRfidResult.
 */
package com.lanvolia.handheld.rfid.service;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;

public class GenerateRfidRequest extends BaseRequestGroup<RfidService, GenerateRfidResult> {

    @SerializedName("DataType")
    public int dataType;

    public GenerateRfidRequest(DataCallback callback) {
        super(callback);
    }

    @Override
    protected Call<GenerateRfidResult> createCall(RfidService service) {
        return service.generateRfid(this);
    }

    @Override
    protected Class getResponseClass() {
        return GenerateRfidResult.class;
    }

    @Override
    protected Class<RfidService> getApiClass() {
        return RfidService.class;
    }
}
