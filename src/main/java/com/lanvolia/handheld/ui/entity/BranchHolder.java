/*
 * List row that shows a branch name. onBindItem casts the item to Branch, and bindBranch copies
 * branchName into the single text view.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.Branch;

public class BranchHolder extends ItemViewHolder {

    private BordaTextView nameText;

    public BranchHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.layout_entity_branch_name_text);
    }

    @Override
    public void onBindItem(Object item) {

        // Unchecked cast: the adapter feeding this holder must supply Branch items only.
        bindBranch((Branch)item);
    }

    public void bindBranch(Branch branch) {

        nameText.setText(branch.branchName);
    }
}
