/*
 * Tabbed screen for one count assignment, with locations, categories and roles tabs and one green
 * floating button that asks the controller to confirm finishing the count. createTabFragments
 * builds the tabs in a fixed order, keyed by their localized titles. createFloatingButtons
 * supplies the single action, which depends on getController() returning an InventoryDetailView.
 */
package com.lanvolia.handheld.inventory;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseTabFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AssignmentDetailFragment extends BaseTabFragment<InventoryDetailView> {
    public static AssignmentDetailFragment newInstance() {
        return new AssignmentDetailFragment();
    }

    @Override
    protected List<BordaFloatingActionButton> createFloatingButtons(LayoutInflater inflater) {
        // Exactly one button is created. Its click calls confirmFinishCount on the
        // InventoryDetailView controller.
        List<BordaFloatingActionButton> buttons = new ArrayList<>();
        buttons.add(BordaFloatingActionButton
            .inflate(
                getContext(),
                inflater,
                R.layout.layout_borda_floating_action_button_green,
                R.drawable.ic_done_white_24dp,
                R.string.inventory_finish_counting,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getController().confirmFinishCount();
                    }
                }));
        return buttons;
    }

    @Override
    protected LinkedHashMap<String, Fragment> createTabFragments() {
        // A LinkedHashMap keeps insertion order, so tabs appear as locations, categories, roles.
        // Because titles are the keys, two equal titles would leave only the later fragment.
        LinkedHashMap<String, Fragment> fragmentsMap = new LinkedHashMap<>();
        fragmentsMap.put(getString(R.string.inventory_locations), InventoryLocationSelectionFragment.newInstance());
        fragmentsMap.put(getString(R.string.inventory_categories), CategoryListFragment.newInstance());
        fragmentsMap.put(getString(R.string.inventory_roles), RoleListFragment.newInstance());
        return fragmentsMap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_assignment_detail;
    }

    /**
     * Returns true. The finish button's click handler relies on getController().
     */
    @Override
    protected boolean shouldUseController() {
        return true;
    }
}
