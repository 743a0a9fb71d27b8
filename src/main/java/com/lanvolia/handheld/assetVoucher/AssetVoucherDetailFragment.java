/*
 * Builds the voucher detail screen from a voucher and its item list, both passed as fragment
 * arguments. newInstance puts them in the argument Bundle. setupViews fills the header texts and
 * the optional custom field list from the voucher. createAdapter feeds the item list into the
 * inherited recycler. Item taps and both floating buttons call the controller, so all follow-up
 * work happens in the host.
 */
package com.lanvolia.handheld.assetVoucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherItem;
import com.lanvolia.handheld.ui.entity.CustomFieldValueHolder;
import com.lanvolia.handheld.ui.entity.VoucherItemHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one voucher's header, its optional custom fields and its item list. A tap on an
 * item passes it to the activity, which opens that item's transfers.
 */
public class AssetVoucherDetailFragment extends BaseRecyclerFragment<VoucherItem, AssetVoucherItemListView> {

    /**
     * Header and custom field views. They are set by the generated ViewBinder and nulled again by
     * its unbind.
     */
    @BindView(R.id.fragment_asset_voucher_detail_voucher_no_text)
    protected BordaTextView textViewVoucherNo;
    @BindView(R.id.fragment_asset_voucher_detail_movement_kind_text)
    protected BordaTextView textViewMovementKind;
    @BindView(R.id.fragment_asset_voucher_detail_movement_type_text)
    protected BordaTextView textViewMovementType;
    @BindView(R.id.fragment_asset_voucher_detail_enter_warehouse_text)
    protected BordaTextView textViewEnterWarehouse;
    @BindView(R.id.fragment_asset_voucher_detail_exit_warehouse_text)
    protected BordaTextView textViewExitWarehouse;
    @BindView(R.id.fragment_asset_voucher_detail_firm_code_text)
    protected BordaTextView textViewFirmCode;
    @BindView(R.id.fragment_asset_voucher_detail_custom_field_card_view)
    protected CardView cardViewCustomField;
    @BindView(R.id.fragment_asset_voucher_detail_custom_field_recycler)
    protected BordaRecyclerView recyclerViewCustomField;

    /**
     * The item list is cast to Serializable to go into the Bundle, so the caller must pass a
     * serializable list implementation such as ArrayList, or the cast fails.
     */
    public static AssetVoucherDetailFragment newInstance(final Voucher voucher, final List<VoucherItem> voucherItemList) {
        final AssetVoucherDetailFragment fragment = new AssetVoucherDetailFragment();
        final Bundle data = new Bundle();
        data.putSerializable("key_voucher", voucher);
        data.putSerializable("key_voucher_item_list", (Serializable) voucherItemList);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Relies on arguments set by newInstance.
     */
    private Voucher getVoucher() {
        return (Voucher) getArguments().getSerializable("key_voucher");
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_voucher_no_voucher_item_found;
    }

    @Override
    protected void setupViews() {
        // The voucher is read from the arguments, and the parent's setupViews runs before the
        // detail views are filled.
        final Voucher voucher = getVoucher();
        super.setupViews();
        // Nested scrolling is turned off on both lists.
        ViewCompat.setNestedScrollingEnabled(recyclerViewCustomField, false);
        ViewCompat.setNestedScrollingEnabled(recyclerViewItems, false);
        // Each header line fills one placeholder of its format string with a voucher value, such
        // as the voucher number here.
        textViewVoucherNo.setText(String.format(getString(R.string.asset_voucher_voucher_no_format), voucher.voucherNo));
        textViewMovementKind.setText(String.format(getString(R.string.asset_voucher_movemet_kind_format), voucher.getMovementKindName()));
        textViewMovementType.setText(String.format(getString(R.string.asset_voucher_movemet_type_format), voucher.getMovementTypeName()));
        // A missing target or source location is shown as "-". The firm code uses dashIfEmpty for
        // the same effect.
        textViewEnterWarehouse.setText(String.format(getString(R.string.asset_voucher_enter_warehouse_format), voucher.targetLocation == null ? "-" : voucher.targetLocation.name));
        textViewExitWarehouse.setText(String.format(getString(R.string.asset_voucher_exit_warehouse_format), voucher.sourceLocation == null ? "-" : voucher.sourceLocation.name));
        textViewFirmCode.setText(String.format(getString(R.string.asset_voucher_firm_code_format), StringUtils.dashIfEmpty(voucher.firmCode)));
        // The custom field card is hidden when the list is null or empty. Otherwise its list gets
        // a vertical LinearLayoutManager and an adapter over voucher.customFieldList.
        if(voucher.customFieldList == null || voucher.customFieldList.isEmpty()) {
            cardViewCustomField.setVisibility(View.GONE);
        } else {
            recyclerViewCustomField.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewCustomField.setAdapter(new BaseListAdapter<CustomFieldValue>(voucher.customFieldList) {
                @Override
                protected int getItemLayoutId() {
                    return R.layout.layout_entity_custom_field_value;
                }

                @Override
                protected ItemViewHolder<CustomFieldValue> createViewHolder(final View rootView, final int viewType) {
                    return new CustomFieldValueHolder(rootView);
                }

                // Custom fields are display-only here: a tap does nothing.
                @Override
                protected void onItemClicked(final CustomFieldValue customFieldValue, final View resView, final int pos) {

                }
            });
        }
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(final LayoutInflater inflater) {
        final List<BordaFloatingActionButton> floatingActionButtonList = new ArrayList<>();
        // Two buttons: upload transfers, handled by uploadTransfers, and change voucher, which
        // returns to the search screen through changeVoucher.
        floatingActionButtonList.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_green, R.drawable.ic_done_white_24dp, R.string.asset_voucher_upload_transfers, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getController().uploadTransfers();
            }
        }));
        floatingActionButtonList.add(BordaFloatingActionButton.inflate(getContext(), inflater, R.layout.layout_borda_floating_action_button_blue, R.drawable.ic_receipt_white_24dp, R.string.asset_voucher_change_voucher, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getController().changeVoucher();
            }
        }));
        return floatingActionButtonList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_voucher_detail;
    }

    @Override
    protected BaseListAdapter<VoucherItem> createAdapter() {
        // The adapter takes the item list straight from the arguments each time it is created.
        return new BaseListAdapter<VoucherItem>(getVoucherItems()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_voucher_item;
            }

            @Override
            protected ItemViewHolder<VoucherItem> createViewHolder(final View rootView, final int viewType) {
                return new VoucherItemHolder(rootView);
            }

            // Tapping an item selects it.
            @Override
            protected void onItemClicked(final VoucherItem voucherItem, final View resView, final int pos) {
                getController().showVoucherItem(voucherItem);
            }
        };
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    private List<VoucherItem> getVoucherItems() {
        return (List<VoucherItem>) getArguments().getSerializable("key_voucher_item_list");
    }

    @Override
    protected int getTitleResId() {
        return R.string.asset_voucher_select_voucher_item;
    }

}
