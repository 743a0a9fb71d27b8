/*
 * Lists the branches passed to newInstance and reports a tapped branch to the
 * BranchSelectionListener controller. The list travels through the arguments Bundle as a
 * Serializable and is cast back in createAdapter. A tap runs onItemClicked, then handleLongClick,
 * then onBranchSelected.
 */
package com.lanvolia.handheld.auth;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Branch;
import com.lanvolia.handheld.ui.entity.BranchHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Shows all the branches to where the user can log in.
 */
public class BranchSelectionFragment extends BaseRecyclerFragment<Branch, BranchSelectionListener> {
    private static final String KEY_BRANCHES = "key_branches";

    public static BranchSelectionFragment newInstance(List<Branch> branches) {
        Bundle arguments = new Bundle();
        BranchSelectionFragment fragment = new BranchSelectionFragment();
        // The cast throws ClassCastException if the List implementation is not Serializable.
        arguments.putSerializable(KEY_BRANCHES, (Serializable) branches);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_branch_selection;
    }

    @Override
    protected BaseListAdapter<Branch> createAdapter() {
        List<Branch> branches = (List<Branch>) getArguments().getSerializable(KEY_BRANCHES);
        return new BaseListAdapter<Branch>(branches) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_branch;
            }

            @Override
            protected ItemViewHolder<Branch> createViewHolder(View view, int viewType) {
                return new BranchHolder(view);
            }

            @Override
            protected void onItemClicked(Branch item, View view, int position) {
                // The tap reuses handleLongClick; its true return value is not used here.
                handleLongClick(item, view, position);
            }

            protected boolean handleLongClick(Branch item, View view, int position) {
                getController().onBranchSelected(item);
                return true;
            }
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.auth_select_branch;
    }
}
