package com.lanvolia.handheld.assets;

import e.b.a_2;
import e.b.n;
import e.b_2;

/**
 * Asset service calls. Each method takes one request object and names its service path.
 */
public interface AssetService {

    @n(a = "MobileServices/MobileLighthouseFixedAssetService.svc/mobile/SaveFixedAsset")
    b_2<AssetSaveResponse> saveAsset(@a_2 AssetSaveRequest request);

    @n(a = "MobileServices/MobileLighthouseRFIDService.svc/mobile/DoesActiveTagExist")
    b_2<TagExistsResponse> checkTagExists(@a_2 TagExistsRequest param);

    @n(a = "MobileServices/MobileLighthouseFixedAssetService.svc/mobile/GetFixedAssetCustomFieldDefinitionList")
    b_2<CustomFieldResponse> getCustomFieldDefinitions(@a_2 CustomFieldRequest param);
}
