/*
 * Search screen for assets. The user either looks up one asset by tag code, or fills in serials,
 * code, name, category, brand, model, location and three filter boxes to run a broader search.
 * Each user action is forwarded to the AssetSearchPresenter controller. Picks and scanned values
 * come back through the selection-listener callbacks and the serial setters. Two button enablers
 * tie the tag-code search button and the main search button to their input fields, and clearing a
 * brand or a location resets the model spinner or shows the read-location button again.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.selection.BrandSelectionListener;
import com.lanvolia.handheld.asset.selection.CategorySelectionListener;
import com.lanvolia.handheld.asset.selection.LocationSelectionListener;
import com.lanvolia.handheld.asset.selection.ModelSelectionListener;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.AssetBundle;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the four selection listeners so a chosen category, brand, model or location can be
 * pushed straight into the matching spinner.
 */
public class AssetSearchFragment
        extends BordaFragment<AssetSearchPresenter>
        implements BrandSelectionListener, ModelSelectionListener, LocationSelectionListener, CategorySelectionListener {

    //region View Elements

    //region Tag

    @BindView(R.id.fragment_asset_search_tag_passive_layout)
    protected LinearLayout layoutPassiveTag;

    /**
     * Fields are protected so the binder class in this package can assign them; this layout and
     * the passive one above are switched by the tag toggle buttons.
     */
    @BindView(R.id.fragment_asset_search_tag_active_layout)
    protected LinearLayout layoutActiveTag;

    @BindView(R.id.fragment_asset_search_barcode_text)
    protected BordaFloatEditText editTextBarcode;

    @BindView(R.id.fragment_asset_search_active_tag_id_text)
    protected BordaFloatEditText editTextActiveTag;

    @BindView(R.id.fragment_asset_search_asset_tag_code_text)
    protected BordaFloatEditText editTextAssetTagCode;

    @BindView(R.id.fragment_asset_search_tag_code_send_button)
    protected BordaButton buttonSearchTagCode;

    //endregion

    //region Nested - Asset Info

    @BindView(R.id.fragment_asset_search_keyword_serial_text)
    protected BordaFloatEditText editTextSerial;

    @BindView(R.id.fragment_asset_search_keyword_lh_serial_text)
    protected BordaFloatEditText editTextLhSerial;

    @BindView(R.id.fragment_asset_search_keyword_code_text)
    protected BordaFloatEditText editTextCode;

    @BindView(R.id.fragment_asset_search_keyword_name_text)
    protected BordaFloatEditText editTextName;

    //endregion

    //region Nested - Select Location

    @BindView(R.id.fragment_asset_search_category_spinner)
    protected BordaSpinner spinnerCategory;

    @BindView(R.id.fragment_asset_search_brand_spinner)
    protected BordaSpinner spinnerBrand;

    @BindView(R.id.fragment_asset_search_model_spinner)
    protected BordaSpinner spinnerModel;

    @BindView(R.id.fragment_asset_search_location_spinner)
    protected BordaSpinner spinnerLocation;

    @BindView(R.id.fragment_asset_search_include_child_locations_check)
    protected CheckBox checkBoxIncludeChildLocations;

    @BindView(R.id.fragment_asset_search_only_assets_without_tag_check)
    protected CheckBox checkBoxAssetsWithoutTag;

    @BindView(R.id.fragment_asset_search_only_assets_without_location_merge_check)
    protected CheckBox checkBoxAssetsWithoutLocationMerge;

    @BindView(R.id.fragment_asset_search_read_location_button)
    protected BordaButton buttonReadLocation;

    //endregion

    //region Doing Search Button

    @BindView(R.id.fragment_asset_search_send_button)
    protected BordaButton buttonSearch;

    //endregion

    //endregion

    public static AssetSearchFragment newInstance() {

        // An empty arguments bundle is still set, so getArguments() returns a bundle rather than
        // null.
        AssetSearchFragment assetSearchFragment = new AssetSearchFragment();

        Bundle args = new Bundle();
        assetSearchFragment.setArguments(args);
        return assetSearchFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_search;
    }

    @Override
    protected int getEnablerCount() {
        // registerEnablers reads exactly indices 0 and 1, so this count and that order must agree.
        return 2;
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(final LayoutInflater layoutInflater) {

        List<BordaFloatingActionButton> floatingActionButtons = new ArrayList<>();

        // Three floating buttons: merge upload, add one asset and add several assets; the last two
        // differ only in the flag passed to startAddAsset.
        floatingActionButtons.add(
                BordaFloatingActionButton.inflate(
                        getContext(),
                        layoutInflater,
                        R.layout.layout_borda_floating_action_button_green,
                        R.drawable.ic_done_white_24dp,
                        R.string.asset_upload_merge,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getController().uploadMerge();
                            }
                        }));

        floatingActionButtons.add(
                BordaFloatingActionButton.inflate(
                        getContext(),
                        layoutInflater,
                        R.layout.layout_borda_floating_action_button_blue,
                        R.drawable.ic_create_new_folder_white_24dp,
                        R.string.asset_add_asset,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                getController().startAddAsset(false);
                            }
                        }));

        floatingActionButtons.add(
                BordaFloatingActionButton.inflate(
                        getContext(),
                        layoutInflater,
                        R.layout.layout_borda_floating_action_button_turquoise,
                        R.drawable.ic_create_new_folder_white_24dp,
                        R.string.asset_add_asset_multiple,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getController().startAddAsset(true);
                            }
                        }));

        return floatingActionButtons;
    }

    @Override
    protected void registerEnablers(final List<ButtonEnabler> buttonEnablers) {

        // Index 0 drives the tag-code button and index 1 the main search button; swapping them
        // would tie each button to the wrong fields.
        ButtonEnabler buttonEnablerTagCode = buttonEnablers.get(0);
        registerTagCodeValidators(buttonEnablerTagCode);

        ButtonEnabler buttonEnablerSearch = buttonEnablers.get(1);
        registerSearchValidators(buttonEnablerSearch);
    }

    protected void registerSearchValidators(ButtonEnabler buttonEnabler) {
        // All eight search inputs feed one enabler, which controls the main search button.
        buttonEnabler.registerField(editTextSerial, true);
        buttonEnabler.registerField(editTextLhSerial, true);
        buttonEnabler.registerField(editTextCode, true);
        buttonEnabler.registerField(editTextName, true);
        buttonEnabler.registerField(spinnerCategory, true);
        buttonEnabler.registerField(spinnerBrand, true);
        buttonEnabler.registerField(spinnerModel, true);
        buttonEnabler.registerField(spinnerLocation, true);
        buttonEnabler.registerButton(buttonSearch, true);
    }

    protected void registerTagCodeValidators(ButtonEnabler buttonEnabler) {
        // Only the tag-code text field governs the tag-code search button.
        buttonEnabler.register(editTextAssetTagCode);
        buttonEnabler.registerButton(buttonSearchTagCode, true);
    }

    @Override
    protected void setupViews() {

        // The barcode and active tag fields are closed to typing; each sits beside a read button
        // that forwards to the controller.
        editTextBarcode.setEnabled(false);
        editTextActiveTag.setEnabled(false);

        //region Spinners - On Touch Listeners

        spinnerCategory.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                // Touching a spinner asks the controller to start that selection; the chosen value
                // comes back through the matching listener callback.
                getController().onSearchCategoryClicked();
            }
        });

        spinnerBrand.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onSearchBrandClicked();
            }
        });

        spinnerBrand.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                // Models are loaded per brand, so clearing the brand empties the model choice as
                // well.
                spinnerModel.clear();
            }
        });

        spinnerModel.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                NamedItem selectedBrand = (NamedItem) spinnerBrand.getSelectedItem();

                // With no brand selected a touch on the model spinner does nothing, because models
                // are fetched by the brand's id.
                if (selectedBrand != null) {
                    getController().loadModelsOfBrand(selectedBrand.id);
                }
            }
        });

        spinnerLocation.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onSearchLocationClicked();
            }
        });

        spinnerLocation.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                // The read-location button is shown again once no location is picked;
                // onLocationSelected hides it.
                buttonReadLocation.setVisibility(View.VISIBLE);
            }
        });

        //endregion
    }

    /**
     * Shows the passive tag layout and hides the active one; onActiveTagButtonClick does the
     * reverse, so exactly one layout is visible after either click.
     */
    @OnClick
    protected void onPassiveTagButtonClick() {
        layoutPassiveTag.setVisibility(View.VISIBLE);
        layoutActiveTag.setVisibility(View.GONE);
    }

    @OnClick
    protected void onActiveTagButtonClick() {
        layoutPassiveTag.setVisibility(View.GONE);
        layoutActiveTag.setVisibility(View.VISIBLE);
    }

    @OnClick
    protected void onReadActiveTagButtonClick() {
        getController().searchByActiveTag();
    }

    @OnClick
    protected void onReadBarcodeButtonClick() {
        // The read buttons only forward to the controller; none of them reads a field here.
        getController().onSearchScanRfidClicked();
    }

    @OnClick
    protected void onReadSerialButtonClick() {
        getController().onScanSerialClicked();
    }

    @OnClick
    protected void onReadLhSerialButtonClick() {
        getController().onScanLhSerialClicked();
    }

    @OnClick
    protected void onReadLocationButtonClick() {
        getController().onScanLocationClicked();
    }

    @OnClick
    protected void onSearchByTagCodeButtonClick() {
        // Sends whatever the tag code field holds at the moment of the click.
        getController().searchByCode(editTextAssetTagCode.getText());
    }

    @OnClick
    protected void onSearchButtonClick() {

        // A fresh bundle for each click, so an earlier search leaves nothing behind.
        AssetBundle bundle = new AssetBundle();

        // Text fields are copied as they are, empty ones included.
        bundle.serialNo = editTextSerial.getText();
        bundle.lhSerialNo = editTextLhSerial.getText();
        bundle.code = editTextCode.getText();
        bundle.name = editTextName.getText();

        bundle.includeSubLocations = checkBoxIncludeChildLocations.isChecked();
        bundle.onlyWithoutRfid = checkBoxAssetsWithoutTag.isChecked();
        bundle.onlyUnmergedLocations = checkBoxAssetsWithoutLocationMerge.isChecked();

        // Each spinner id is copied only when something is selected; otherwise the bundle keeps
        // its default for that id. For example, with only a brand chosen, brandId is set while
        // categoryId, modelId and locationId stay at their defaults.
        if (spinnerCategory.getSelectedItem() != null) {
            bundle.categoryId = ((AssetCategory) spinnerCategory.getSelectedItem()).id;
        }

        if (spinnerBrand.getSelectedItem() != null) {
            bundle.brandId = ((NamedItem) spinnerBrand.getSelectedItem()).id;
        }

        if (spinnerModel.getSelectedItem() != null) {
            // The model spinner holds Brand objects, the type that onModelSelected puts into it,
            // so this cast matches values set that way.
            bundle.modelId = ((Brand) spinnerModel.getSelectedItem()).id;
        }

        if (spinnerLocation.getSelectedItem() != null) {
            bundle.locationId = ((Location) spinnerLocation.getSelectedItem()).id;
        }

        // The whole bundle goes to the controller in one call.
        getController().searchAssets(bundle);
    }

    public void setSerialText(final String serial) {

        // Posted to the UI thread so any thread may call this setter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editTextSerial.setText(serial);
            }
        });
    }

    public void setLhSerialText(final String lhSerial) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editTextLhSerial.setText(lhSerial);
            }
        });
    }

    @Override
    public void onCategorySelected(final AssetCategory category) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread like the other callbacks; the spinner shows the category
                // passed in.
                spinnerCategory.setSelectedItem(category);
            }
        });
    }

    @Override
    public void onBrandSelected(final NamedItem brand) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Placed on the UI thread; a model can only be requested after this, because a
                // touch on the model spinner needs a selected brand.
                spinnerBrand.setSelectedItem(brand);
            }
        });
    }

    @Override
    public void onModelSelected(final Brand model) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stores the Brand-typed model that onSearchButtonClick later reads back with a
                // Brand cast.
                spinnerModel.setSelectedItem(model);
            }
        });
    }

    @Override
    public void onLocationSelected(final Location location) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the read-location button while a location is set; clearing the location
                // shows it again.
                buttonReadLocation.setVisibility(View.GONE);
                spinnerLocation.setSelectedItem(location);
            }
        });
    }
}
