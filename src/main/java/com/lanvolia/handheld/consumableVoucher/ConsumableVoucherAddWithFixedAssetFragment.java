/*
 * Form for starting a voucher tied to a fixed asset, with spinners for source location, target
 * location and fixed asset. Touching a spinner asks the controller to open the matching picker.
 * Picks return through the three listener callbacks, each of which posts the selection to the UI
 * thread. The create button hands the three current selections to the controller. The read button
 * asks the controller to start an RFID scan. Fields are bound and the clicks wired by this
 * fragment's binder class, and the spinners and button are registered with a ButtonEnabler.
 */
package com.lanvolia.handheld.consumableVoucher;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.consumableVoucher.callbacks.FixedAssetListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.TargetLocationListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.SourceLocationListener;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;

public class ConsumableVoucherAddWithFixedAssetFragment extends BordaFragment<ConsumableVoucherEditView>
        implements FixedAssetListener, SourceLocationListener, TargetLocationListener {

    @BindView(R.id.fragment_consumable_voucher_add_with_fixed_asset_create_button)
    protected BordaButton buttonCreate;

    @BindView(R.id.fragment_consumable_voucher_add_with_fixed_asset_fixed_asset)
    protected BordaSpinner spinnerFixedAsset;
    @BindView(R.id.fragment_consumable_voucher_add_with_fixed_asset_source_location)
    protected BordaSpinner spinnerSourceLocation;
    @BindView(R.id.frament_consumable_voucher_add_with_fixed_asset_target_location)
    protected BordaSpinner spinnerTargetLocation;

    public static ConsumableVoucherAddWithFixedAssetFragment newInstance() {
        return new ConsumableVoucherAddWithFixedAssetFragment();
    }

    @Override
    protected void registerEnabler(ButtonEnabler enabler) {
        // The source location spinner goes through registerField with a true flag, the fixed asset
        // and target spinners through plain register, and the create button through registerButton
        // with a true flag.
        enabler.registerField(spinnerSourceLocation, true);
        enabler.register(spinnerFixedAsset);
        enabler.register(spinnerTargetLocation);
        enabler.registerButton(buttonCreate, true);
    }

    @Override
    public void onSourceLocationSelected(final Location location) {
        // The callback may arrive on any thread, so the spinner update is posted to the UI thread;
        // the parameter is final so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerSourceLocation.setSelectedItem(location);
            }
        });
    }

    @Override
    public void onFixedAssetSelected(final FixedAsset fixedAsset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerFixedAsset.setSelectedItem(fixedAsset);
            }
        });
    }

    @Override
    protected void setupViews() {

        // Touching a spinner does not open its own drop-down here; it asks the controller for a
        // picker whose result comes back through the matching on…Selected callback.
        spinnerSourceLocation.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().showSourceLocationPicker();
            }
        });

        spinnerTargetLocation.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().showTargetLocationPicker();
            }
        });

        spinnerFixedAsset.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().showAssetPicker();
            }
        });
    }

    @Override
    public void onTargetLocationSelected(final Location location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerTargetLocation.setSelectedItem(location);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_add_with_fixed_asset;
    }

    /**
     * The binder class for this fragment attaches this handler to the create button through a
     * debouncing listener.
     */
    @OnClick
    protected void onSelectRelatedAssetCardsButtonClick() {
        // The casts assume the spinners hold the Location and FixedAsset objects placed there by
        // the selection callbacks; the values are passed in the order source, target, asset.
        getController().showLocationsAndItem(
                (Location) this.spinnerSourceLocation.getSelectedItem(),
                (Location) this.spinnerTargetLocation.getSelectedItem(),
                (FixedAsset) this.spinnerFixedAsset.getSelectedItem());
    }

    @OnClick
    protected void onReadRfidQrCodeButtonClick() {
        // Attached by the binder to the read button; this fragment only forwards the request to
        // the controller.
        getController().scanAssetRfid();
    }

}
