/*
 * Retrofit interface for the three RFID service calls. Each is a POST with the request object as
 * the JSON body and a path relative to the base URL of the Retrofit instance that creates it.
 */
package com.lanvolia.handheld.rfid.service;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RfidService {

    @POST("Main/LighthouseRFIDService.svc/mobile/GenerateRFID")
    Call<GenerateRfidResult> generateRfid(@Body GenerateRfidRequest request);

    @POST("Main/LighthouseRFIDService.svc/mobile/CommitGeneratedRFID")
    Call<CommitRfidResult> commitRfid(@Body CommitRfidRequest request);

    @POST("Main/LighthouseRFIDService.svc/mobile/RollbackGeneratedRFID")
    Call<RollbackRfidResult> rollbackRfid(@Body RollbackRfidRequest request);
}
