/*
 * Lists the count assignments given to newInstance and passes a tapped assignment to the
 * controller's onAssignmentSelected. The list is stored in the arguments under
 * KEY_COUNT_ASSIGNMENTS and read back when the adapter is created, so the fragment has no other
 * state.
 */
package com.lanvolia.handheld.inventory;

import android.os.Bundle;
import android.view.View;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.Count;
import com.lanvolia.handheld.ui.entity.CountAssignmentHolder;

import java.io.Serializable;
import java.util.List;

public class AssignmentSelectionFragment extends BaseRecyclerFragment<Count, AssignmentSelectionListener> {
    private static final String KEY_COUNT_ASSIGNMENTS = "key_count_assignments";

    /**
     * Unchecked cast of the list that newInstance stored.
     */
    private List<Count> getAssignments() {
        return (List<Count>) getArguments().getSerializable(KEY_COUNT_ASSIGNMENTS);
    }

    public static AssignmentSelectionFragment newInstance(List<Count> assignments) {
        Bundle args = new Bundle();
        AssignmentSelectionFragment fragment = new AssignmentSelectionFragment();
        // The cast throws ClassCastException if the given list does not implement Serializable.
        args.putSerializable(KEY_COUNT_ASSIGNMENTS, (Serializable) assignments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_assignment_selection;
    }

    @Override
    protected BaseListAdapter<Count> createAdapter() {
        // Each adapter is built on the assignment list read from the arguments at that moment.
        return new BaseListAdapter<Count>(getAssignments()) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_count_assignment;
            }

            @Override
            protected ItemViewHolder<Count> createViewHolder(View itemView, int itemViewType) {
                return new CountAssignmentHolder(itemView);
            }

            @Override
            protected void onItemClicked(Count item, View clickedView, int clickedIndex) {
                onAssignmentClicked((Count) item, clickedView, clickedIndex);
            }

            // Only the assignment is forwarded. The clicked view and index are not used.
            protected void onAssignmentClicked(Count assignment, View clickedView, int clickedIndex) {
                getController().onAssignmentSelected(assignment);
            }
        };
    }

    @Override
    protected int getTitleResId() {
        return R.string.inventory_assignment_select;
    }
}
