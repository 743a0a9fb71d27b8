/*
 * An untitled dialog that lists arbitrary objects in a vertical recycler and reports the tapped
 * object with its position. The constructor builds the view. setItems installs a fresh adapter on
 * each call. The listener can be set before or after the items, because a tap reads the field at
 * click time.
 */
package com.lanvolia.handheld.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaRecyclerView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.ui.entity.InputSelectorHolder;

import java.util.List;

public class BordaInputSelectorDialog extends Dialog {

    private OnItemSelectedListener itemListener;

    private BordaRecyclerView recyclerView;

    public interface OnItemSelectedListener {
        void onItemSelected(Object item, int position);
    }

    public BordaInputSelectorDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_borda_dialog_input_selector);
        recyclerView = findViewById(R.id.layout_borda_dialog_input_selector_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each call builds a new adapter over itemList, replacing the one installed by any earlier
     * call.
     */
    public void setItems(List<Object> itemList) {
        recyclerView.setAdapter(new BaseListAdapter<Object>(itemList) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_borda_input_selector_item;
            }

            @Override
            protected ItemViewHolder<Object> createViewHolder(View view, int viewType) {
                return new InputSelectorHolder(view);
            }

            @Override
            protected void onItemClicked(Object obj, View view, int position) {
                // The dialog closes first and then notifies; with no listener set, a tap only
                // closes it.
                dismiss();
                if (itemListener != null) {
                    itemListener.onItemSelected(obj, position);
                }
            }
        });
    }
}
