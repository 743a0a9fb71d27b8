/*
 * Retrofit interface for the asset endpoints. Each method posts its request object as the JSON
 * body to a relative path and returns a Call for the matching response type.
 */
package com.lanvolia.handheld.assets;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface AssetService {

    @POST("MobileServices/MobileLighthouseFixedAssetService.svc/mobile/SaveFixedAsset")
    Call<AssetSaveResponse> saveAsset(@Body AssetSaveRequest request);

    @POST("MobileServices/MobileLighthouseRFIDService.svc/mobile/DoesActiveTagExist")
    Call<TagExistsResponse> checkTagExists(@Body TagExistsRequest param);

    @POST("MobileServices/MobileLighthouseFixedAssetService.svc/mobile/GetFixedAssetCustomFieldDefinitionList")
    Call<CustomFieldResponse> getCustomFieldDefinitions(@Body CustomFieldRequest param);
}
