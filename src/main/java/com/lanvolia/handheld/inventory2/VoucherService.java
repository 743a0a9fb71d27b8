/*
 * Retrofit interface whose single POST endpoint sends a CreateVoucherRequest as the request body.
 */
package com.lanvolia.handheld.inventory2;

public interface VoucherService {
    @retrofit2.http.POST("MobileServices/MobileLighthouseVoucherService.svc/mobile/CreateNewConsumableVoucher")
    retrofit2.Call<CreateVoucherResponse> createVoucher(@retrofit2.http.Body CreateVoucherRequest request);
}
