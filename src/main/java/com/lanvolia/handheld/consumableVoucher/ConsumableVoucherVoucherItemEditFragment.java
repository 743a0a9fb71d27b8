/*
 * Form for one voucher item that runs in one of two modes, chosen by the key_is_edit argument.
 * Edit mode changes an existing item at a given list index; new mode builds an item from category,
 * brand and model spinners. In new mode, touching a spinner asks the controller to open a picker,
 * and the picker's result comes back through onCategorySelected, onBrandSelected or
 * onModelSelected, which set that spinner's selection. Saving parses count and warranty as
 * integers and reports either onItemChanged with the index or onItemSelected with the new item.
 * setupViews, registerEnabler and saving all read arguments set by one of the two factories.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.consumableVoucher.callbacks.BrandListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.ModelListener;
import com.lanvolia.handheld.consumableVoucher.callbacks.CategoryListener;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.AssetCategory;
import com.lanvolia.handheld.model.Brand;
import com.lanvolia.handheld.model.NamedItem;
import com.lanvolia.handheld.model.VoucherItem;

public class ConsumableVoucherVoucherItemEditFragment extends BordaFragment<VoucherItemView> implements BrandListener, CategoryListener, ModelListener {

    /**
     * These views are filled in by the view binder's bind and set back to null by its unbind, so
     * they can only be used between those two calls.
     */
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_category)
    protected BordaSpinner spinnerCategory;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_brand)
    protected BordaSpinner spinnerBrand;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_model)
    protected BordaSpinner spinnerModel;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_no)
    protected BordaFloatEditText editTextVoucherItemNo;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_count)
    protected BordaFloatEditText editTextVoucherItemCount;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_warranty_duration)
    protected BordaFloatEditText editTextVoucherWarrantyDuration;
    @BindView(R.id.fragment_consumable_voucher_voucher_item_edit_submit_button)
    protected BordaButton submitButton;

    /**
     * Stores the item, its position in the caller's list and the edit flag; the position is handed
     * back unchanged with the edited item to onItemChanged.
     */
    public static ConsumableVoucherVoucherItemEditFragment newEditInstance(VoucherItem voucherItem, int position) {
        Bundle args = new Bundle();
        args.putSerializable("key_voucher_item", voucherItem);
        args.putInt("key_list_index", position);
        args.putBoolean("key_is_edit", true);
        ConsumableVoucherVoucherItemEditFragment fragment = new ConsumableVoucherVoucherItemEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the edit flag. No item or index is stored, so getVoucherItem would return null and
     * getListIndex 0 in this mode; neither is called on the new-item path.
     */
    public static ConsumableVoucherVoucherItemEditFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("key_is_edit", false);
        ConsumableVoucherVoucherItemEditFragment fragment = new ConsumableVoucherVoucherItemEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private VoucherItem getVoucherItem() {
        return (VoucherItem) getArguments().getSerializable("key_voucher_item");
    }

    /**
     * Boxed from Bundle.getBoolean, which yields false when the key is absent.
     */
    private Boolean isEdit() {
        return getArguments().getBoolean("key_is_edit");
    }

    private int getListIndex() {
        return getArguments().getInt("key_list_index");
    }

    /**
     * Wired to the submit button by the view binder's debounced listener.
     */
    @OnClick
    protected void OnVoucherItemSaveButtonClick() {
        try {
            // In edit mode the passed item is updated, otherwise a new item is built from the selections
            if (isEdit()) {
                VoucherItem voucherItem = getVoucherItem();
                // itemNo is written first, so if a later parse fails, the item read from the
                // arguments keeps the new number but onItemChanged is not called.
                voucherItem.itemNo = editTextVoucherItemNo.getText();
                // An empty field keeps the item's stored value; e.g. a blank warranty leaves 12 as
                // 12, while "24" replaces it.
                if (!editTextVoucherWarrantyDuration.getText().isEmpty()) {
                    voucherItem.warrantyDuration = Integer.parseInt(editTextVoucherWarrantyDuration.getText());
                }
                if (!editTextVoucherItemCount.getText().isEmpty()) {
                    voucherItem.unit = Integer.parseInt(editTextVoucherItemCount.getText());
                }
                getController().onItemChanged(voucherItem, getListIndex());
            } else {
                VoucherItem voucherItem = new VoucherItem();
                // Each selection is cast to its model type: the model to Brand, the category to
                // AssetCategory and the brand to NamedItem. Each cast must match the type the
                // matching picker put into that spinner.
                voucherItem.modelId = ((Brand) spinnerModel.getSelectedItem()).id;
                voucherItem.modelName = ((Brand) spinnerModel.getSelectedItem()).name;
                voucherItem.categoryId = ((AssetCategory) spinnerCategory.getSelectedItem()).id;
                voucherItem.categoryName = ((AssetCategory) spinnerCategory.getSelectedItem()).getName();
                voucherItem.brandId = ((NamedItem) spinnerBrand.getSelectedItem()).id;
                voucherItem.brandName = ((NamedItem) spinnerBrand.getSelectedItem()).name;

                voucherItem.itemNo = editTextVoucherItemNo.getText();
                if (!editTextVoucherWarrantyDuration.getText().isEmpty()) {
                    voucherItem.warrantyDuration = Integer.parseInt(editTextVoucherWarrantyDuration.getText());
                }
                if (!editTextVoucherItemCount.getText().isEmpty()) {
                    voucherItem.unit = Integer.parseInt(editTextVoucherItemCount.getText());
                }
                getController().onItemSelected(voucherItem);
            }
        } catch (NumberFormatException e) {
            showError(getString(R.string.consumable_voucher_count_should_not_be_greater_than_nine_digit_error));
        }
    }

    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler) {
        // Edit mode registers only the item number, because the spinners are made visible and
        // wired only in new mode. New mode also registers all three spinners.
        buttonEnabler.register(editTextVoucherItemNo);
        if (!isEdit()) {
            buttonEnabler.register(spinnerBrand);
            buttonEnabler.register(spinnerCategory);
            buttonEnabler.register(spinnerModel);
        }
        buttonEnabler.registerButton(submitButton, true);
    }

    @Override
    public void onModelSelected(final Brand model) {
        // Picker callbacks post to the UI thread, so the spinner is updated there whatever thread
        // the controller calls from; the brand and category callbacks do the same.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerModel.setSelectedItem(model);
            }
        });
    }

    @Override
    public void onBrandSelected(final NamedItem brand) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerBrand.setSelectedItem(brand);
            }
        });
    }

    @Override
    public void onCategorySelected(final AssetCategory category) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                spinnerCategory.setSelectedItem(category);
            }
        });
    }

    @Override
    protected void setupViews() {
        // Edit mode pre-fills the text fields. A zero count or warranty leaves its field blank;
        // e.g. unit 0 shows nothing and unit 5 shows "5". Saving a blank field then keeps the
        // stored value.
        if (isEdit()) {
            VoucherItem voucherItem = getVoucherItem();
            editTextVoucherItemNo.setText(voucherItem.itemNo);
            if (voucherItem.unit != 0) {
                editTextVoucherItemCount.setText(Integer.toString(voucherItem.unit));
            }
            if (voucherItem.warrantyDuration != 0) {
                editTextVoucherWarrantyDuration.setText(Integer.toString(voucherItem.warrantyDuration));
            }
        } else {
            // The spinners are made visible and given touch listeners only here; each touch asks
            // the controller to open the matching picker.
            spinnerCategory.setVisibility(View.VISIBLE);
            spinnerBrand.setVisibility(View.VISIBLE);
            spinnerModel.setVisibility(View.VISIBLE);

            spinnerCategory.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
                @Override
                public void onSpinnerTouch() {
                    getController().showCategoryPicker();
                }
            });
            spinnerBrand.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
                @Override
                public void onSpinnerTouch() {
                    getController().showBrandPicker();
                }
            });
            spinnerModel.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener() {
                @Override
                public void onSpinnerTouch() {
                    getController().showModelPicker();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_voucher_item_edit;
    }
}
