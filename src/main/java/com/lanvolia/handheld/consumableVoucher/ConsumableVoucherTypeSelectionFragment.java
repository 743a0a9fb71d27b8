/*
 * Shows two cards and forwards a tap on either one to the ConsumableVoucherView controller, which
 * starts the asset or the location voucher flow.
 */
package com.lanvolia.handheld.consumableVoucher;

import butterknife.OnClick;

import com.lanvolia.handheld.R;

/**
 * Lets the user pick between the asset and the location voucher flow.
 */
public class ConsumableVoucherTypeSelectionFragment
        extends com.lanvolia.handheld.core.BordaFragment<ConsumableVoucherView>
{

    public static ConsumableVoucherTypeSelectionFragment newInstance()
    {
        return new ConsumableVoucherTypeSelectionFragment();
    }

    /**
     * There is nothing to prepare, because the layout is fixed and the matching view binder
     * attaches the click handlers.
     */
    @Override
    protected void setupViews()
    {

    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_consumable_voucher_type_selection;
    }

    @OnClick(R.id.fragment_consumable_voucher_type_selection_asset_card)
    protected void onAssetSelected()
    {
        getController().startAssetVoucher();
    }

    @OnClick(R.id.fragment_consumable_voucher_type_selection_location_card)
    protected void onLocationSelected()
    {
        getController().startLocationVoucher();
    }
}
