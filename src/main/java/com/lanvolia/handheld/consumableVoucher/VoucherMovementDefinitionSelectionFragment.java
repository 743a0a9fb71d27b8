/*
 * Shows a fixed list of voucher definitions in the shared recycler layout and passes the tapped
 * one to the controller. newInstance stores the list in the arguments bundle. getDefinitionList
 * reads it back when the base class calls createAdapter during setupViews. Each item click calls
 * onDefinitionSelected on the VoucherDefinitionView controller.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.VoucherDefinition;
import com.lanvolia.handheld.ui.entity.VoucherDefinitionHolder;

import java.io.Serializable;
import java.util.List;

public class VoucherMovementDefinitionSelectionFragment extends BaseRecyclerFragment<VoucherDefinition,
        VoucherDefinitionView> {

    public static VoucherMovementDefinitionSelectionFragment newInstance(List<VoucherDefinition> list) {
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as ArrayList; any other List fails here with a
        // ClassCastException.
        args.putSerializable("key_voucher_movement_definition_list", (Serializable) list);

        VoucherMovementDefinitionSelectionFragment fragment = new VoucherMovementDefinitionSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    List<VoucherDefinition> getDefinitionList() {
        // Requires newInstance to have set the arguments; the unchecked cast relies on this key
        // holding a list of definitions.
        return (List<VoucherDefinition>) getArguments().getSerializable("key_voucher_movement_definition_list");
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_consumable_voucher_voucher_movement_definition_selection;
    }

    @Override
    protected BaseListAdapter<VoucherDefinition> createAdapter() {
        return new BaseListAdapter<VoucherDefinition>(getDefinitionList()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_voucher_movement_definition;
            }

            @Override
            protected ItemViewHolder<VoucherDefinition> createViewHolder(View view, int viewType) {
                return new VoucherDefinitionHolder(view);
            }

            @Override
            protected void onItemClicked(VoucherDefinition item, View v, int position) {
                // The position is ignored; only the tapped definition reaches the controller.
                getController().onDefinitionSelected(item);
            }
        };
    }
}
