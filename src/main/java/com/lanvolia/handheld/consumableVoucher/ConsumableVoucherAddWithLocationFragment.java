/*
 * Form for choosing a source and a target location before a voucher is created. Touching a spinner
 * asks the controller for a picker. The choice returns through onSourceLocationSelected or
 * onTargetLocationSelected, which set the spinner on the UI thread. The create button passes both
 * selected locations to the controller's showLocationPair. Fields and the click are wired by this
 * fragment's binder class, and both spinners and the button are registered with a ButtonEnabler.
 */
package com.lanvolia.handheld.consumableVoucher;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.consumableVoucher.callbacks.TargetLocationListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.SourceLocationListener;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.Location;

public class ConsumableVoucherAddWithLocationFragment extends BordaFragment<LocationPairView>
        implements SourceLocationListener, TargetLocationListener {

    @BindView(R.id.fragment_consumable_voucher_add_with_location_create_button)
    protected BordaButton buttonCreate;
    @BindView(R.id.fragment_consumable_voucher_add_with_location_source_location)
    protected BordaSpinner spinnerSourceLocation;
    @BindView(R.id.frament_consumable_voucher_add_with_location_target_location)
    protected BordaSpinner spinnerTargetLocation;

    public static ConsumableVoucherAddWithLocationFragment newInstance() {
        return new ConsumableVoucherAddWithLocationFragment();
    }

    @Override
    protected void registerEnabler(ButtonEnabler enabler) {
        // The source spinner is registered through registerField with a true flag, the target
        // spinner through plain register, and the create button through registerButton with a true
        // flag.
        enabler.registerField(spinnerSourceLocation, true);
        enabler.register(spinnerTargetLocation);
        enabler.registerButton(buttonCreate, true);
    }

    @Override
    public void onSourceLocationSelected(final Location location) {
        // Selection callbacks can come from a non-UI thread, so the spinner is changed only inside
        // a Runnable posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerSourceLocation.setSelectedItem(location);
            }
        });
    }

    /**
     * Touching either spinner opens the matching controller picker. The result returns through
     * onSourceLocationSelected or onTargetLocationSelected.
     */
    @Override
    protected void setupViews() {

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

    }

    @Override
    public void onTargetLocationSelected(final Location location) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same UI-thread posting as the source callback, applied to the target spinner.
                spinnerTargetLocation.setSelectedItem(location);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_add_with_location;
    }

    /**
     * Attached to the create button by the binder class through a debouncing listener.
     */
    @OnClick
    protected void onSelectVoucherMovementDefinitionButtonClick() {
        // Both selections are cast to Location and passed in the order source, then target; the
        // cast holds as long as the spinners are filled only by the selection callbacks above.
        getController().showLocationPair(((Location) spinnerSourceLocation.getSelectedItem()), (Location) spinnerTargetLocation.getSelectedItem());
    }

}
