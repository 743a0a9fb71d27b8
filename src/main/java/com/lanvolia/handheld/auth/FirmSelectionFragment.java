/*
 * Lists the firms passed to newInstance and reports a tapped firm to the FirmSelectionListener
 * controller. The list travels through the arguments Bundle as a Serializable and is cast back in
 * createAdapter. A tap runs onItemClicked, then handleLongClick, then onFirmSelected.
 */
package com.lanvolia.handheld.auth;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.FirmDeployment;
import com.lanvolia.handheld.ui.entity.FirmNameHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Shows all the firms of the user.
 */
public class FirmSelectionFragment extends BaseRecyclerFragment<FirmDeployment, FirmSelectionListener> {
    private static final String KEY_FIRMS = "key_firms";

    public static FirmSelectionFragment newInstance(List<FirmDeployment> firms) {
        Bundle arguments = new Bundle();
        FirmSelectionFragment fragment = new FirmSelectionFragment();
        // The cast throws ClassCastException if the List implementation is not Serializable.
        arguments.putSerializable(KEY_FIRMS, (Serializable) firms);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_firm_selection;
    }

    @Override
    protected BaseListAdapter<FirmDeployment> createAdapter() {
        List<FirmDeployment> firms = (List<FirmDeployment>) getArguments().getSerializable(KEY_FIRMS);
        return new BaseListAdapter<FirmDeployment>(firms) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_firm;
            }

            @Override
            protected ItemViewHolder<FirmDeployment> createViewHolder(View view, int viewType) {
                return new FirmNameHolder(view);
            }

            @Override
            protected void onItemClicked(FirmDeployment item, View view, int position) {
                // The tap reuses handleLongClick; its true return value is not used here.
                handleLongClick(item, view, position);
            }

            protected boolean handleLongClick(FirmDeployment item, View view, int position) {
                getController().onFirmSelected(item);
                return true;
            }
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.auth_select_firm;
    }
}
