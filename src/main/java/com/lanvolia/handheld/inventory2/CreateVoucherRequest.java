/*
 * Posts a new voucher to the voucher service. The caller fills the public fields, and createCall
 * passes this whole object as the POST body, so the SerializedName keys become the field names the
 * server receives. The reply is typed as CreateVoucherResponse.
 */
package com.lanvolia.handheld.inventory2;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.VoucherItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateVoucherRequest extends BaseRequestGroup<VoucherService, CreateVoucherResponse> {
    @SerializedName("FirmID")
    public int firmId;

    @SerializedName("SourceLocationID")
    public int sourceLocationId;

    @SerializedName("TargetLocationID")
    public int targetLocationId;

    @SerializedName("VoucherMovementDefinitionID")
    public int movementDefinitionId;

    @SerializedName("FixedAssetOfVoucherID")
    public int fixedAssetOfVoucherId;

    @SerializedName("VoucherItemContractList")
    public List<VoucherItem> itemContracts;

    @SerializedName("CustomFieldContractList")
    public List<CustomFieldValue> customFields;
    
    public CreateVoucherRequest(final DataCallback caller) {
        super(caller);
    }

    @Override
    protected retrofit2.Call<CreateVoucherResponse> createCall(VoucherService context) {
        // The request object itself is the body, so any field set before this call is sent, and
        // renaming a SerializedName key changes what the server sees.
        return context.createVoucher(this);
    }

    @Override
    protected Class getResponseClass() {
        return CreateVoucherResponse.class;
    }

    @Override
    protected Class<VoucherService> getApiClass() {
        return VoucherService.class;
    }
}
