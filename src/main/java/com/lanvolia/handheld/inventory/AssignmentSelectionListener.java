/*
 * Controller callback that receives the count assignment picked in AssignmentSelectionFragment.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.Count;

public interface AssignmentSelectionListener extends AppView {
    void onAssignmentSelected(Count assignment);
}
