/*
 * Row for one checklist with its results listed beneath it. The title goes into a text view, and
 * the results go into a nested RecyclerView whose adapter creates a ChecklistResultHolder for each
 * result. The nested adapter is built once per holder and refilled on every bind, so a recycled
 * row reuses it for the next checklist.
 */
package com.lanvolia.handheld.ui.entity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.ChecklistResult;
import com.lanvolia.handheld.model.ChecklistWithResults;

import java.util.ArrayList;

public class ChecklistAssetHolder extends ItemViewHolder {

    private BordaTextView nameText;
    private BordaRecyclerView itemsRecycler;
    private BaseListAdapter<ChecklistResult> resultAdapter = new BaseListAdapter<ChecklistResult>(new ArrayList<>()) {

        @Override
        protected int getItemLayoutId() {

            return R.layout.layout_entity_checklist_result;
        }

        @Override
        protected ItemViewHolder<ChecklistResult> createViewHolder(View view, int viewType) {

            return new ChecklistResultHolder(view);
        }

        @Override
        protected void onItemClicked(ChecklistResult item, View view, int position) {

            handleClick(item, view, position);
        }

        protected void handleClick(ChecklistResult item, View itemView, int position) {



        }
    };

    public ChecklistAssetHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.layout_entity_checklist_asset_data_name_text);
        this.itemsRecycler = itemView.findViewById(R.id.layout_entity_checklist_asset_data_items_recycler);

        // The inner list cannot lay out rows until it has a layout manager; a vertical
        // LinearLayoutManager stacks one result per line.
        itemsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        itemsRecycler.setAdapter(resultAdapter);

        // Nested scrolling is off so the inner list does not take drags for itself; scrolling
        // passes to the outer list that contains these rows.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(itemsRecycler, false);
    }

    @Override
    protected void onBindItem(Object item) {

        bindAsset((ChecklistWithResults)item);
    }

    protected void bindAsset(ChecklistWithResults checklistWithResults) {

        nameText.setText(checklistWithResults.checklist.title);
        // Refills the shared inner adapter with this checklist's results, replacing the rows left
        // from the checklist bound before.
        resultAdapter.setItems(checklistWithResults.checklistResults);
    }
}
