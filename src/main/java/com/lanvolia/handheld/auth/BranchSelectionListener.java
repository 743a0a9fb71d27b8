/*
 * Callback through which the branch list hands the tapped branch to AuthActivity.
 */
package com.lanvolia.handheld.auth;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Branch;

/**
 * Listener for {@link BranchSelectionFragment}.
 */
public interface BranchSelectionListener extends AppView {
    void onBranchSelected(Branch branch);
}
