package com.lanvolia.handheld.inventory2;

public interface VoucherService {
    /**
     * CreateVoucherRequest passes itself as the argument, keyed by its SerializedName names.
     */
    @e.b.n(a = "MobileServices/MobileLighthouseVoucherService.svc/mobile/CreateNewConsumableVoucher")
    e.b_2<CreateVoucherResponse> createVoucher(@e.b.a_2 CreateVoucherRequest request);
}
