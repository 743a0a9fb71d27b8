/*
 * Error-bearing reply to voucher creation that carries the created voucher under the
 * VoucherContract key.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.handheld.api.ErrorResponse;
import com.lanvolia.handheld.model.Voucher;
import com.google.gson.annotations.SerializedName;

public class CreateVoucherResponse extends ErrorResponse {
    @SerializedName("VoucherContract")
    public Voucher voucher;
}
