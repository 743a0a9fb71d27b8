/*
 * Takes a voucher number and starts its lookup. Binding wires the button tap, and the
 * ButtonEnabler links the button to the text field.
 */
package com.lanvolia.handheld.assetVoucher;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;

/**
 * Entry screen: the typed voucher number is passed to the activity's findVoucher.
 */
public class AssetVoucherSearchFragment extends BordaFragment<AssetVoucherScanView> {

    @BindView(R.id.fragment_asset_voucher_voucher_no_edit_text)
    protected BordaFloatEditText editTextVoucherNo;
    @BindView(R.id.fragment_asset_voucher_search_button)
    protected BordaButton buttonSearch;

    public static AssetVoucherSearchFragment newInstance() {
        return new AssetVoucherSearchFragment();
    }

    /**
     * Nothing to set up beyond the bound views.
     */
    @Override
    protected void setupViews() {

    }

    @Override
    protected void registerEnabler(final ButtonEnabler buttonEnabler) {
        // Registering the field and the button with the ButtonEnabler ties the button's enabled
        // state to the voucher number field.
        buttonEnabler.register(editTextVoucherNo);
        buttonEnabler.registerButton(buttonSearch, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_voucher_search;
    }

    @OnClick
    protected void onSearchButtonClick() {
        // The keyboard is hidden before the lookup starts, and the typed text is passed as is.
        hideKeyboard();
        getController().findVoucher(editTextVoucherNo.getText());
    }

}
