/*
 * Shows the form for creating a new fixed asset or editing an existing one, and builds the
 * FixedAsset that is handed to the controller on save. Whether the form is in edit mode depends
 * only on whether an asset is stored in the fragment's arguments Bundle. The arguments also hold
 * the details object and the current custom-field list, so that state stays with the fragment when
 * it is recreated. Pickers and scans are run by the controller, and their results come back
 * through the selection-listener callbacks and setters, which post view updates to the UI thread.
 * setupViews fills the form from the stored asset or from the stored custom fields.
 * onSaveButtonClick then reads the form back into an asset.
 */
package com.lanvolia.handheld.asset;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.selection.PersonnelSelectionListener;
import com.lanvolia.handheld.asset.selection.BrandSelectionListener;
import com.lanvolia.handheld.asset.selection.CategorySelectionListener;
import com.lanvolia.handheld.asset.selection.LocationSelectionListener;
import com.lanvolia.handheld.asset.selection.ModelSelectionListener;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.AssetDetails;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.CustomFieldDefinition;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.KeyValue;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.NamedItem;
import com.lanvolia.handheld.model.Personnel;
import com.lanvolia.handheld.ui.entity.TextFieldHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the receiver for the brand, category, location, model and personnel pickers that the
 * controller opens; the selected item is written into the matching spinner.
 */
public class AssetAddOrUpdateFragment extends BordaFragment<AssetPresenter> implements BrandSelectionListener, CategorySelectionListener, LocationSelectionListener, ModelSelectionListener, PersonnelSelectionListener {

    //region VIEWS

    @BindView(R.id.fragment_add_asset_custom_fields_card) protected CardView cardViewCustomFields;
    @BindView(R.id.fragment_add_asset_custom_fields_recycler) protected RecyclerView recyclerViewCustomFields;

    @BindView(R.id.fragment_add_asset_category_spinner) protected BordaSpinner spinnerCategory;
    @BindView(R.id.fragment_add_asset_code_text) protected BordaFloatEditText textCode;
    @BindView(R.id.fragment_add_asset_name_text) protected BordaFloatEditText textName;

    @BindView(R.id.fragment_add_asset_serial_text) protected BordaFloatEditText textSerial;
    @BindView(R.id.fragment_add_asset_lh_serial_text) protected BordaFloatEditText textLhSerial;
    @BindView(R.id.fragment_add_asset_mac_id) protected BordaFloatEditText textMacId;

    @BindView(R.id.fragment_add_asset_brand_spinner) protected BordaSpinner spinnerBrand;
    @BindView(R.id.fragment_add_asset_model_spinner) protected BordaSpinner spinnerModel;

    @BindView(R.id.fragment_add_asset_default_location_spinner) protected BordaSpinner spinnerLocation;
    @BindView(R.id.fragment_add_asset_personnel_spinner) protected BordaSpinner spinnerPersonnel;

    @BindView(R.id.fragment_add_asset_tag_passive_layout) protected LinearLayout layoutPassiveTag;
    @BindView(R.id.fragment_add_asset_tag_active_layout) protected LinearLayout layoutActiveTag;

    @BindView(R.id.fragment_add_asset_passive_tag_button) protected BordaButton buttonPassiveTag;
    @BindView(R.id.fragment_add_asset_active_tag_button) protected BordaButton buttonActiveTag;

    @BindView(R.id.fragment_add_asset_qr) protected BordaFloatEditText textQr;
    @BindView(R.id.fragment_add_asset_rfid) protected BordaFloatEditText textRfid;
    @BindView(R.id.fragment_add_asset_nfc_id) protected BordaFloatEditText textDeviceId;

    @BindView(R.id.fragment_add_asset_read_nfc_button) protected BordaButton buttonReadDeviceId;
    @BindView(R.id.fragment_add_asset_remove_nfc_button) protected BordaButton buttonRemoveDeviceId;
    @BindView(R.id.fragment_add_asset_read_location_button) protected BordaButton buttonReadLocation;

    @BindView(R.id.fragment_add_asset_save_button) protected BordaButton buttonSave;

    //endregion

    //region HELPERS

    public static Fragment newInstanceWithAsset(FixedAsset fixedAsset, AssetDetails assetDetails, List<NamedItem> brands, List<Brand> models) {
        // newInstance supplies an empty Bundle, so getArguments is non-null here. The asset and
        // details stored under these two keys are what hasFixedAsset and setupViews read to switch
        // the form into edit mode.
        Fragment fragment = newInstance();
        fragment.getArguments().putSerializable("key_fixed_asset", fixedAsset);
        fragment.getArguments().putSerializable("key_fixed_asset_detail", assetDetails);

        return fragment;
    }

    private List<CustomFieldValue> getCustomFieldList() {
        // Returns null when no list has been stored or when updateCustomFields has cleared it;
        // callers check for null before using it.
        return (List<CustomFieldValue>) getArguments().getSerializable("key_custom_field_list");
    }

    private void setCustomFieldList(List<CustomFieldValue> customFieldValueList) {
        // The cast throws ClassCastException for a List that is not Serializable; the lists passed
        // in come from updateCustomFields as ArrayList, which is Serializable.
        getArguments().putSerializable("key_custom_field_list", (Serializable) customFieldValueList);
    }

    private void setFixedAsset(FixedAsset fixedAsset) {
        getArguments().putSerializable("key_fixed_asset", fixedAsset);
    }

    private FixedAsset getFixedAsset() {
        return (FixedAsset) getArguments().getSerializable("key_fixed_asset");
    }

    private AssetDetails getFixedAssetDetail() {
        return (AssetDetails) getArguments().getSerializable("key_fixed_asset_detail");
    }

    private boolean hasFixedAsset() {
        // Edit mode is decided here: it is true only when an asset was put into the arguments by
        // newInstanceWithAsset or setFixedAsset.
        return getFixedAsset() != null;
    }

    private void showCustomFields(List<CustomFieldValue> customFields) {
        // A new layout manager and adapter are installed on each call, so the previous list is
        // fully replaced and not merged.
        recyclerViewCustomFields.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerViewCustomFields.setAdapter(new BaseListAdapter<CustomFieldValue>(customFields) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_custom_field_text;
            }

            @Override
            protected int getItemType(CustomFieldValue item) {
                // The row view type is the field's fieldType, which createViewHolder maps to a
                // holder.
                return item.definition.fieldType;
            }

            @Override
            protected ItemViewHolder<CustomFieldValue> createViewHolder(View view, int viewType) {
                // Only fieldType 1 maps to a holder. Lists reach this adapter filtered by
                // updateCustomFields to fieldType 1, either directly or later through the stored
                // copy, so the null branch is not hit on those paths.
                switch (viewType) {
                    case 1: return new TextFieldHolder(view);
                }

                return null;
            }

            @Override
            protected void onItemClicked(CustomFieldValue item, View view, int position) {
                handleClick(item, view, position);
            }

            protected void handleClick(CustomFieldValue obj, View view, int rowIndex) {

            }
        });

        // The list shown is also stored in the arguments, so setupViews can show it again after
        // the view is rebuilt, and onSaveButtonClick reads the values entered into it.
        this.setCustomFieldList(customFields);
    }

    public static Fragment newInstance() {
        AssetAddOrUpdateFragment fragment = new AssetAddOrUpdateFragment();
        // Every instance gets a Bundle up front, so the argument getters and setters never act on
        // null arguments.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    //endregion

    //region EVENTS

    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler) {
        // Category, name, brand and model are registered with register. Code, location and
        // personnel go through registerField with true, and the save button through registerButton
        // with true.
        buttonEnabler.register(spinnerCategory);
        buttonEnabler.register(textName);
        buttonEnabler.registerField(textCode, true);

        buttonEnabler.register(spinnerBrand);
        buttonEnabler.register(spinnerModel);

        buttonEnabler.registerField(spinnerLocation, true);
        buttonEnabler.registerField(spinnerPersonnel, true);

        buttonEnabler.registerButton(buttonSave, true);
    }

    @Override
    public void onLocationSelected(final Location location) {
        // Picker results can arrive off the main thread, so each selection callback posts its view
        // changes through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The scan-location button is hidden once a location is chosen; the location
                // spinner's clear listener in setupViews shows it again.
                buttonReadLocation.setVisibility(View.GONE);
                spinnerLocation.setSelectedItem(location);
            }
        });

    }

    @Override
    public void onModelSelected(final Brand brand) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerModel.setSelectedItem(brand);
            }
        });
    }

    @Override
    public void onPersonnelSelected(final Personnel personnel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerPersonnel.setSelectedItem(personnel);
            }
        });
    }

    @Override
    public void onBrandSelected(final NamedItem item) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerBrand.setSelectedItem(item);
            }
        });
    }

    @Override
    public void onCategorySelected(final AssetCategory category) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a new asset gets the name filled in from the category, and only when the
                // name is empty, so typed text is kept. Its custom fields are also requested for
                // the category, and the controller answers through updateCustomFields. When
                // editing, neither step runs.
                if (!hasFixedAsset()) {
                    if (StringUtils.isEmpty(textName.getText())) {
                        textName.setText(category.getDisplayText());
                    }
                    getController().loadCustomFields(category.id);
                }

                // The spinner selection is set in both modes, after the create-mode steps.
                spinnerCategory.setSelectedItem(category);
            }
        });

    }

    //endregion

    //region METHODS

    public void setTagCodes(final String rfid, final String qr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textRfid.setText(rfid);
                textQr.setText(qr);
            }
        });

    }

    public void updateCustomFields(List<CustomFieldDefinition> definitions) {

        // Worked example: definitions with field types 1, 2 and 1 give two values, each with an
        // empty value and its definition attached; null definitions, as sent when the category is
        // cleared, give an empty list.
        List<CustomFieldValue> customFieldValues = new ArrayList<>();
        if (definitions != null) {
            for (CustomFieldDefinition definition : definitions) {
                // only text custom fields are shown
                if (definition.fieldType == 1) {
                    CustomFieldValue customFieldValue = new CustomFieldValue();
                    customFieldValue.definition = definition;

                    customFieldValues.add(customFieldValue);
                }
            }
        }

        // With no text fields the card is hidden and the stored list is set to null, so neither
        // setupViews nor onSaveButtonClick finds stale fields from an earlier category.
        if (customFieldValues.isEmpty()) {
            cardViewCustomFields.setVisibility(View.GONE);
            setCustomFieldList(null);
        } else {
            cardViewCustomFields.setVisibility(View.VISIBLE);
            showCustomFields(customFieldValues);
        }

    }

    @Override
    protected void setupViews() {
        // Nested scrolling is turned off on the custom-field list so it does not take scroll
        // gestures itself and the surrounding form scrolls as one.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(recyclerViewCustomFields, false);

        // Clearing the category drops its custom fields by taking the empty-definitions path of
        // updateCustomFields.
        spinnerCategory.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                updateCustomFields(null);
            }
        });

        spinnerCategory.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onCategoryClicked();
            }
        });

        spinnerBrand.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onBrandClicked();
            }
        });

        spinnerBrand.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                // A model belongs to a brand, so clearing the brand also clears the model choice.
                spinnerModel.clear();
            }
        });

        spinnerLocation.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onLocationClicked();
            }
        });

        spinnerLocation.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                buttonReadLocation.setVisibility(View.VISIBLE);
            }
        });

        spinnerPersonnel.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                getController().onPersonnelClicked();
            }
        });

        spinnerPersonnel.setSpinnerOnSelectionClearListener(new BordaSpinner.SelectionClearListener() {
            @Override
            public void onSelectionCleared() {
                // Save changes debitPersonnelId only when a personnel item is selected. Without
                // this reset, an edited asset whose personnel was cleared would keep its old id.
                // Example: the asset has personnel id 12 and the user clears the spinner; the id
                // becomes 0 here, save leaves it at 0, and the asset is written back into the
                // arguments for save to read.
                if (hasFixedAsset()) {
                    FixedAsset asset = getFixedAsset();
                    asset.debitPersonnelId = 0;

                    setFixedAsset(asset);
                }
            }
        });

        spinnerModel.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
            @Override
            public void onSpinnerTouch() {
                // Models are reloaded for the selected brand. If no brand item is selected but the
                // spinner shows text, that text is the preselected brand of the asset being
                // edited, so the asset's brandId is used. If neither holds, nothing is loaded.
                NamedItem item = (NamedItem) spinnerBrand.getSelectedItem();
                if (item != null) {
                    getController().reloadModels(item.id);
                } else if (!StringUtils.isEmpty(spinnerBrand.getText())) {
                    // only the preselected brand text is shown, use the asset's brand
                    getController().reloadModels(getFixedAsset().brandId);
                }
            }
        });

        // The QR, RFID and device-id fields cannot be typed into. They are filled only by
        // setTagCodes, setDeviceId and the edit-mode setup below.
        textQr.setEnabled(false);

        textRfid.setEnabled(false);
        textDeviceId.setEnabled(false);

        // Edit mode: the spinners show preselected text taken from the details and the asset,
        // while their selected items stay empty until the user picks again.
        if (hasFixedAsset()) {
            FixedAsset fixedAsset = getFixedAsset();
            AssetDetails detail = getFixedAssetDetail();

            //region Init assetDetails
            spinnerCategory.setPreselectedText(detail.categoryName);

            textCode.setText(fixedAsset.code);
            // The asset code is shown but locked when editing; in create mode the field is hidden
            // instead.
            textCode.setEnabled(false);

            textName.setText(fixedAsset.name);
            textSerial.setText(fixedAsset.serialNo);
            textLhSerial.setText(fixedAsset.lhSerialNo);

            textMacId.setText(fixedAsset.macId);

            spinnerBrand.setPreselectedText(detail.brandName);
            spinnerModel.setPreselectedText(detail.modelName);

            spinnerLocation.setPreselectedText(fixedAsset.locationName);
            spinnerPersonnel.setPreselectedText(detail.getAssignedPersonnelFullName());

            textRfid.setText(fixedAsset.rfid);
            textDeviceId.setText(fixedAsset.deviceId);

            // The QR text is derived from the stored RFID and the current user's customer type,
            // the same way onSaveButtonClick derives humanReadableRfid.
            textQr.setText(ResourceResolver.resolve(fixedAsset.rfid, ContextRegistry.getInstance().getUserContext().getCustomerType()));

            // An asset that already has a device id shows the remove button in place of the read
            // button; clearDeviceId switches them back.
            if (!StringUtils.isEmpty(fixedAsset.deviceId)) {
                buttonReadDeviceId.setVisibility(View.GONE);
                buttonRemoveDeviceId.setVisibility(View.VISIBLE);
            }
            //endregion

        } else {
            textCode.setVisibility(View.GONE);

            // In create mode, custom fields stored before the view was rebuilt are shown again,
            // and the early return keeps the card visible.
            List<CustomFieldValue> customFieldValues = getCustomFieldList();
            if (customFieldValues != null && !customFieldValues.isEmpty()) {
                cardViewCustomFields.setVisibility(View.VISIBLE);
                showCustomFields(customFieldValues);
                return;
            }
        }

        // Reached in edit mode and in create mode when no custom fields are stored, so the card
        // starts hidden in both cases.
        cardViewCustomFields.setVisibility(View.GONE);
    }

    public void setSerial(final String serial) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textSerial.setText(serial);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_add_or_update;
    }

    public void setLhSerial(final String serial) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textLhSerial.setText(serial);
            }
        });
    }

    public void setDeviceId(String deviceId) {
        // The view is changed directly and not posted, so callers must already be on the UI
        // thread. Unlike clearDeviceId, the read and remove buttons are left as they are.
        textDeviceId.setText(deviceId);
    }

    //endregion

    //region ACTIONS

    public void clearFields() {
        // Clears the code, serial, LH serial, MAC, QR, RFID and device-id fields; the name, the
        // spinners and the custom fields keep their values.
        textCode.setText("");

        textSerial.setText("");
        textLhSerial.setText("");
        textMacId.setText("");

        textQr.setText("");
        textRfid.setText("");

        clearDeviceId();
    }

    public void clearDeviceId() {
        // Once the id is empty, the read button comes back and the remove button is hidden,
        // reversing the edit-mode setup for assets that have a device id.
        textDeviceId.setText("");

        buttonReadDeviceId.setVisibility(View.VISIBLE);
        buttonRemoveDeviceId.setVisibility(View.GONE);
    }

    @OnClick
    protected void onActiveTagButtonClick() {
        // The two tag buttons switch between the passive and active tag layouts; after either
        // click, exactly one of the two is visible.
        layoutPassiveTag.setVisibility(View.GONE);
        layoutActiveTag.setVisibility(View.VISIBLE);
    }

    @OnClick
    protected void onPassiveTagButtonClick() {
        layoutPassiveTag.setVisibility(View.VISIBLE);
        layoutActiveTag.setVisibility(View.GONE);
    }

    @OnClick
    protected void onReadDeviceIdButtonClick() {
        getController().onAssignTagClicked();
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
    protected void onReadSerialButtonClick() {
        getController().onScanSerialClicked();
    }

    @OnClick
    protected void onReadTagQrButtonClick() {
        getController().onScanRfidClicked();
    }

    @OnClick
    protected void onRemoveDeviceIdButtonClick() {
        getController().removeActiveTag();
    }

    @OnClick
    protected void onSaveButtonClick() {
        // When editing, the stored asset is reused, so any value the form does not show stays as
        // it is; a new asset starts from FixedAsset defaults.
        FixedAsset asset = null;
        if (hasFixedAsset()) {
            asset = getFixedAsset();
        } else {
            asset = new FixedAsset();
        }

        // Text fields always overwrite the asset, including with empty text, because the getText
        // results are assigned without a check.
        asset.code = textCode.getText();
        asset.name = textName.getText();

        asset.serialNo = textSerial.getText();
        asset.lhSerialNo = textLhSerial.getText();
        asset.macId = textMacId.getText();

        asset.rfid = textRfid.getText();
        // The human-readable form is recomputed from the current RFID text each time the asset is
        // saved.
        asset.humanReadableRfid = ResourceResolver.resolve(asset.rfid, getCustomerType());

        asset.deviceId = textDeviceId.getText();

        // A spinner overwrites its id only when it has a selected item. For an edited asset left
        // on its preselected text, the stored categoryId, brandId, modelId, location and personnel
        // are kept.
        if (spinnerCategory.getSelectedItem() != null) {
            asset.categoryId = ((AssetCategory) spinnerCategory.getSelectedItem()).id;
        }

        if (spinnerBrand.getSelectedItem() != null) {
            asset.brandId = ((NamedItem) spinnerBrand.getSelectedItem()).id;
        }

        if (spinnerModel.getSelectedItem() != null) {
            asset.modelId = ((Brand) spinnerModel.getSelectedItem()).id;
        }

        if (spinnerLocation.getSelectedItem() != null) {
            asset.defaultLocationId = ((Location) spinnerLocation.getSelectedItem()).id;
            asset.locationName = ((Location) spinnerLocation.getSelectedItem()).name;
        }

        if (spinnerPersonnel.getSelectedItem() != null) {
            asset.debitPersonnelId = ((Personnel) spinnerPersonnel.getSelectedItem()).personnelId;
        }

        boolean isCustomFieldItemValid = true;
        // Custom fields are collected only for new assets; when editing, customFieldItems is left
        // as stored. A null or empty list leaves the flag true and customFieldItems unset.
        if (!hasFixedAsset()) {
            List<CustomFieldValue> customFieldValues = getCustomFieldList();

            if (customFieldValues != null && customFieldValues.size() > 0) {
                asset.customFieldItems = new ArrayList<>();
                for (CustomFieldValue customFieldValue : customFieldValues) {
                    // The first invalid field stops the loop. customFieldItems may then hold only
                    // the earlier fields, but updateAsset is not called in that case.
                    if (customFieldValue.isValid()) {
                        KeyValue kvItem = new KeyValue();
                        kvItem.key = customFieldValue.definition.fieldName;
                        kvItem.value = customFieldValue.value;

                        asset.customFieldItems.add(kvItem);
                    } else {
                        isCustomFieldItemValid = false;
                        break;
                    }
                }
            }

        }

        // The controller receives the asset only when every custom field passed isValid; otherwise
        // an error is shown and nothing is sent.
        if (!isCustomFieldItemValid) {
            showError(getString(R.string.asset_custom_fields_invalid));
        } else {
            getController().updateAsset(asset);
        }
    }

    //endregion
}
