/*
 * Lets the user choose between setup by plan and setup by asset, and offers an upload action. Card
 * taps reach the two handlers through the view binder and pass a mode number to the presenter. The
 * single green floating button calls onUploadClicked, and setupViews leaves the layout as
 * inflated.
 */
package com.lanvolia.handheld.assetSetup;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;

import java.util.ArrayList;
import java.util.List;

public class AssetSetupTypeSelectionFragment extends BordaFragment<TypeSelectionPresenter> {

    public static AssetSetupTypeSelectionFragment newInstance() {
        return new AssetSetupTypeSelectionFragment();
    }

    /**
     * Returns a one-element list; the button's listener forwards straight to the presenter.
     */
    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> buttons = new ArrayList<>();
        buttons.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp, R.string.asset_setup_upload_setups, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().onUploadClicked();
                    }
                }));
        return buttons;
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_setup_type_selection;
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    /**
     * The presenter tells the two modes apart only by the integer passed to onSetupTypeSelected.
     */
    @OnClick
    protected void onSetupByAssetCardClicked() {
        // setup mode: by asset
        getController().onSetupTypeSelected(2);
    }

    @OnClick
    protected void onSetupByPlanCardClicked() {
        // setup mode: by plan
        getController().onSetupTypeSelected(1);
    }


}
