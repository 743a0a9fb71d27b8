/*
 * Shows the firms passed to newInstance as a plain list with no search, under the auth_select_firm
 * title, and reports the tapped firm to the FirmSelectionView controller. The list goes into the
 * arguments under key_firms, and createAdapter reads it straight back from there, so the adapter
 * holds exactly the firms that were passed. Rows are bound by VoucherFirmHolder; a click casts the
 * row to Firm and calls onFirmSelected.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Firm;
import com.lanvolia.handheld.ui.entity.VoucherFirmHolder;

import java.io.Serializable;
import java.util.List;

public class FirmSelectionFragment extends BaseRecyclerFragment<Firm, FirmSelectionView> {

    public static FirmSelectionFragment newInstance(List<Firm> firms) {
        Bundle args = new Bundle();
        FirmSelectionFragment fragment = new FirmSelectionFragment();
        // The list must implement Serializable for this cast to succeed.
        args.putSerializable("key_firms", (Serializable) firms);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_firm_selection;
    }

    @Override
    protected BaseListAdapter<Firm> createAdapter() {
        List<Firm> allFirms = (List<Firm>) getArguments().getSerializable("key_firms");
        return new BaseListAdapter(allFirms) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_voucher_firm;
            }

            @Override
            protected ItemViewHolder<Firm> createViewHolder(View view, int viewType) {
                return new VoucherFirmHolder(view);
            }

            protected void selectFirm(Firm firm, View view, int position) {
                getController().onFirmSelected(firm);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position) {
                selectFirm((Firm) item, view, position);
            }
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.auth_select_firm;
    }
}
