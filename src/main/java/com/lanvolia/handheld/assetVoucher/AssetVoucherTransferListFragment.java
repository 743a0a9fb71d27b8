/*
 * Lists the transfers recorded so far for one voucher, under a header with the voucher number,
 * movement kind and movement type. The voucher and the transfer list ride in the fragment
 * arguments, and createAdapter seeds the list from them. setTransferList replaces both the stored
 * list and the adapter items, while removeItem calls only the adapter. Floating buttons and a
 * long-press menu send each action to the controller: upload, open the transfer or add screens, or
 * cancel one transfer.
 */
package com.lanvolia.handheld.assetVoucher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Voucher;
import com.lanvolia.handheld.model.VoucherTransfer;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;
import com.lanvolia.handheld.ui.entity.VoucherTransferHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssetVoucherTransferListFragment extends BaseRecyclerFragment<VoucherTransfer, AssetVoucherTransferListView> {
    @BindView(R.id.fragment_asset_voucher_transfer_movement_kind_text)
    protected BordaTextView textViewMovementKind;

    @BindView(R.id.fragment_asset_voucher_transfer_movement_type_text)
    protected BordaTextView textViewMovementType;

    @BindView(R.id.fragment_asset_voucher_transfer_voucher_no_text)
    protected BordaTextView textViewVoucherNo;

    /**
     * The list is cast to Serializable for the Bundle, so it must be a serializable implementation
     * such as ArrayList, or this throws ClassCastException.
     */
    public static AssetVoucherTransferListFragment newInstance(Voucher voucher,
                                                               List<VoucherTransfer> transferList) {
        AssetVoucherTransferListFragment fragment = new AssetVoucherTransferListFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable("key_voucher", voucher);
        arguments.putSerializable("key_voucher_transfer_list", (Serializable)transferList);
        fragment.setArguments(arguments);

        return fragment;
    }

    private Voucher getVoucher() {
        return (Voucher)getArguments().getSerializable("key_voucher");
    }

    /**
     * Returns the list stored last by newInstance or setTransferList; the element type is not
     * checked by the cast.
     */
    private List<VoucherTransfer> getTransferList() {
        return (List<VoucherTransfer>)getArguments().getSerializable("key_voucher_transfer_list");
    }

    /**
     * Upload is always offered first. The transfer and add buttons follow only when the voucher's
     * isTransferringAssetAllowed and isAddingAssetAllowed flags are set, so a voucher with both
     * false shows one button.
     */
    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        Voucher voucher = getVoucher();

        List<BordaFloatingActionButton> floatingButtons = new ArrayList<>();

        floatingButtons.add(BordaFloatingActionButton.inflate(getContext(), inflater,
                R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp,
                R.string.asset_voucher_upload_transfers,
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().uploadTransfers();
                    }
                }));

        if (voucher.isTransferringAssetAllowed) {
            floatingButtons.add(BordaFloatingActionButton.inflate(getContext(), inflater,
                    R.layout.layout_borda_floating_action_button_blue,
                    R.drawable.ic_undo_white_24dp,
                    R.string.asset_voucher_transfer_item,
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getController().openTransferItem();
                        }
                    }));
        }

        if (voucher.isAddingAssetAllowed) {
            floatingButtons.add(BordaFloatingActionButton.inflate(getContext(), inflater,
                    R.layout.layout_borda_floating_action_button_turquoise,
                    R.drawable.ic_create_new_folder_white_24dp,
                    R.string.asset_voucher_add_item,
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getController().openAddItem();
                        }
                    }));
        }

        return floatingButtons;
    }

    /**
     * Only the adapter is asked to remove the item; the arguments are not updated here.
     */
    public void removeItem(VoucherTransfer item) {
        getAdapter().removeItem(item);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.asset_voucher_no_asset_transfer_found;
    }

    @Override
    protected void setupViews() {
        Voucher voucher = getVoucher();

        super.setupViews();

        // Turns off nested scrolling for the item list, so it does not exchange scroll movement
        // with an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(recyclerViewItems, false);
        // Each header line comes from a format string resource, with the voucher's value
        // substituted in.
        textViewVoucherNo.setText(String.format(getString(R.string.asset_voucher_voucher_no_format),
                                                voucher.voucherNo));
        textViewMovementKind.setText(String.format(getString(R.string.asset_voucher_movemet_kind_format),
                                                   voucher.getMovementKindName()));
        textViewMovementType.setText(String.format(getString(R.string.asset_voucher_movemet_type_format),
                                                   voucher.getMovementTypeName()));
    }

    /**
     * Writes the new list into the arguments as well as the adapter, so a later createAdapter
     * starts from this list. Like newInstance, it needs a Serializable list.
     */
    public void setTransferList(List<VoucherTransfer> transferList) {
        getArguments().putSerializable("key_voucher_transfer_list", (Serializable)transferList);
        getAdapter().setItems(transferList);
    }

    @Override
    protected boolean shouldUseController() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset_voucher_transfer_list;
    }

    @Override
    protected int getTitleResId() {
        return R.string.asset_voucher_asset_transfer_list;
    }

    @Override
    protected BaseListAdapter<VoucherTransfer> createAdapter() {
        // The adapter starts from the list held in the arguments.
        return new BaseListAdapter<VoucherTransfer>(getTransferList()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_voucher_transfer;
            }

            @Override
            protected ItemViewHolder<VoucherTransfer> createViewHolder(View itemView,
                                                                       int viewType) {
                return new VoucherTransferHolder(itemView);
            }

            protected void selectTransfer(VoucherTransfer entity, View view, int position) {

            }

            // A long press opens a one-entry selector. Choosing entry 0, the cancel label, asks
            // the controller to cancel this transfer. Returning true marks the long click as
            // handled, and transfer is final so the listener can capture it.
            @Override
            protected boolean handleLongClick(final VoucherTransfer transfer,
                                               View view,
                                               int position) {
                ArrayList<Object> items = new ArrayList<>();

                BordaInputSelectorDialog dialog = new BordaInputSelectorDialog(getActivity());
                items.add(getString(R.string.asset_voucher_cancel_transfer));
                dialog.setItems(items);
                dialog.setOnItemSelectedListener(new BordaInputSelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(Object item,
                                               int position) {
                        // The switch is keyed on position, so a new menu entry needs its own case
                        // at the index where it is added.
                        switch (position) {
                            case 0:
                                getController().cancelTransfer(transfer);
                                break;
                        }
                    }
                });
                dialog.show();

                return true;
            }

            @Override
            protected void onItemClicked(VoucherTransfer entity, View view, int position) {
                selectTransfer(entity, view, position);
            }
        };
    }
}
