/*
 * Shows a voucher before upload: a header with the fixed asset, source and target locations and
 * the voucher definition's type and kind, above a recycler list of voucher items. Every input
 * arrives through the arguments bundle written by newInstance, and each getter reads it back from
 * that bundle on every call. Taps on list rows go to the controller for editing, and edited items
 * come back through onItemPositionSelected keyed by position. The upload button hands the argument
 * list to the controller. A second button for adding items appears only when no fixed asset was
 * given.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.consumableVoucher.callbacks.ItemPositionListener;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.FixedAsset;
import com.lanvolia.handheld.model.Location;
import com.lanvolia.handheld.model.VoucherDefinition;
import com.lanvolia.handheld.model.VoucherItem;
import com.lanvolia.handheld.ui.entity.VoucherItemHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsumableVoucherAddDetailFragment extends BaseRecyclerFragment<VoucherItem, VoucherItemEditView> implements ItemPositionListener {

    /**
     * Bundle keys written by newInstance and read back by the getters below; each key must stay
     * identical in both places.
     */
    private static final String ARG_VOUCHER_ITEM_LIST = "key_voucher_item_list";
    private static final String ARG_VOUCHER_DEFINITION = "key_voucher_definition";
    private static final String ARG_FIXED_ASSET = "key_fixed_asset";
    private static final String ARG_SOURCE_LOCATION = "key_source_location";
    private static final String ARG_TARGET_LOCATION = "key_target_location";

    @BindView(R.id.fragment_consumable_voucher_add_detail_fixed_asset_name)
    protected BordaTextView textViewFixedAssetName;
    @BindView(R.id.fragment_consumable_voucher_add_detail_source_location_name)
    protected BordaTextView textViewSourceLocationName;
    @BindView(R.id.fragment_consumable_voucher_add_detail_target_location_name)
    protected BordaTextView textViewTargetLocationName;
    @BindView(R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_kind)
    protected BordaTextView textViewVoucherMovementDefinitionKind;
    @BindView(R.id.fragment_consumable_voucher_add_detail_voucher_movement_definition_type)
    protected BordaTextView textViewVoucherMovementDefinitionType;

    /**
     * Preconditions follow from setupViews, which dereferences the target location and the voucher
     * definition without a null check, so both must be non-null. The fixed asset and the source
     * location may be null, and each changes what the screen shows.
     */
    public static ConsumableVoucherAddDetailFragment newInstance(List<VoucherItem> voucherItemList, VoucherDefinition movementDefinition, FixedAsset fixedAsset, Location sourceLocation, Location targetLocation) {
        Bundle args = new Bundle();

        // The list is stored by casting it to Serializable, so the List implementation passed in
        // must be serializable (an ArrayList, for example), or this line throws
        // ClassCastException.
        args.putSerializable(ARG_VOUCHER_ITEM_LIST, (Serializable) voucherItemList);
        args.putSerializable(ARG_VOUCHER_DEFINITION, movementDefinition);
        args.putSerializable(ARG_FIXED_ASSET, fixedAsset);
        args.putSerializable(ARG_SOURCE_LOCATION, sourceLocation);
        args.putSerializable(ARG_TARGET_LOCATION, targetLocation);

        ConsumableVoucherAddDetailFragment fragment = new ConsumableVoucherAddDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        List<BordaFloatingActionButton> fabs = new ArrayList<>();

        // The upload button is added in every case and sends whatever the argument list holds at
        // click time, including items added or replaced since creation.
        fabs.add(BordaFloatingActionButton.inflate(getActivity(), inflater, R.layout.layout_borda_floating_action_button_green, R.drawable.ic_done_white_24dp,
                R.string.consumable_voucher_upload_voucher, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getController().submitVoucher(getVoucherItems());
                    }
                }));

        // With a fixed asset present the list offered is the final set: only the upload button is
        // created and no add button appears. For example, newInstance(list, def, null, src, tgt)
        // yields two buttons, while passing an asset yields one.
        if (getFixedAsset() == null) {
            fabs.add(BordaFloatingActionButton.inflate(getActivity(), inflater, R.layout.layout_borda_floating_action_button_green,
                    R.drawable.ic_note_add_white_24dp, R.string.consumable_voucher_add_voucher_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getController().addVoucherItem();
                        }
                    }));
        }

        return fabs;
    }

    /**
     * Records the item first in the argument list, which the upload button sends, and shows it at
     * the top of the adapter, so an adapter position is also its place in that list.
     */
    public void addVoucherItem(VoucherItem voucherItem) {
        getVoucherItems().add(0, voucherItem);
        getAdapter().addFirst(voucherItem);
    }

    @Override
    public void onItemPositionSelected(VoucherItem voucherItem, int itemPosition) {
        // List.set replaces in place, so itemPosition must lie in 0..size-1 or an
        // IndexOutOfBoundsException is thrown. It is expected to be the position onItemClicked
        // handed to the controller. Only the argument list is written here.
        getVoucherItems().set(itemPosition, voucherItem);
    }

    List<VoucherItem> getVoucherItems() {
        // Unchecked cast of whatever is stored under the list key; it returns null if the
        // arguments lack that key.
        return (List<VoucherItem>) getArguments().getSerializable(ARG_VOUCHER_ITEM_LIST);
    }

    VoucherDefinition getVoucherDefinition() {
        return (VoucherDefinition) getArguments().getSerializable(ARG_VOUCHER_DEFINITION);
    }

    FixedAsset getFixedAsset() {
        return (FixedAsset) getArguments().getSerializable(ARG_FIXED_ASSET);
    }

    Location getSourceLocation() {
        return (Location) getArguments().getSerializable(ARG_SOURCE_LOCATION);
    }

    Location getTargetLocation() {
        return (Location) getArguments().getSerializable(ARG_TARGET_LOCATION);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        FixedAsset fixedAsset = getFixedAsset();

        VoucherDefinition voucherDefinition = getVoucherDefinition();

        // A null fixed asset leaves this text view with its layout content and visible, unlike a
        // null source location, which hides its view.
        if (fixedAsset != null) {
            // Code and name each pass through dashIfEmpty before being formatted, and the format
            // string takes two values, code then name.
            textViewFixedAssetName.setText(String.format(getString(R.string.consumable_voucher_fixed_asset_format),
                    StringUtils.dashIfEmpty(fixedAsset.code),
                    StringUtils.dashIfEmpty(fixedAsset.name)));
        }

        if (getSourceLocation() != null) {
            textViewSourceLocationName.setText(String.format(getString(R.string.consumable_voucher_source_location_format),
                    StringUtils.dashIfEmpty(getSourceLocation().code),
                    StringUtils.dashIfEmpty(getSourceLocation().name)));
        } else {
            // With no source location the whole line is removed from the layout (GONE), not left
            // blank.
            textViewSourceLocationName.setVisibility(View.GONE);
        }

        // Not null-guarded: a null target location throws NullPointerException here during view
        // setup.
        textViewTargetLocationName.setText(String.format(getString(R.string.consumable_voucher_target_location_format),
                StringUtils.dashIfEmpty(getTargetLocation().code),
                StringUtils.dashIfEmpty(getTargetLocation().name)));

        // The voucher definition is also dereferenced unguarded here and on the next call.
        textViewVoucherMovementDefinitionType.setText(String.format(getString(R.string.consumable_voucher_voucher_definition_type_format),
                StringUtils.dashIfEmpty(voucherDefinition.getMovementTypeName())));

        textViewVoucherMovementDefinitionKind.setText(String.format(getString(R.string.consumable_voucher_voucher_definition_kind_format),
                StringUtils.dashIfEmpty(voucherDefinition.getMovementKindName())));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_add_detail;
    }

    @Override
    protected BaseListAdapter<VoucherItem> createAdapter() {
        // The adapter is built over the list from the arguments, which is the same list
        // addVoucherItem and onItemPositionSelected write.
        return new BaseListAdapter<VoucherItem>(getVoucherItems()) {

            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_voucher_item;
            }

            @Override
            protected ItemViewHolder<VoucherItem> createViewHolder(View view, int viewType) {
                return new VoucherItemHolder(view);
            }

            // A tap sends the item and its adapter position to the controller for editing.
            // The edited item comes back through onItemPositionSelected with that position.
            @Override
            protected void onItemClicked(VoucherItem item, View view, int position) {
                getController().showEditedItem(item, position);
            }
        };
    }

    @Override
    protected boolean shouldUseController() {
        // Returning true enables getController, which the buttons, the row click and the rest of
        // this class call.
        return true;
    }
}
