/*
 * Shows the dashboard home screen. It holds a greeting chosen by the time of day, the user
 * context's username, a disabled barcode field and a three-column grid of shortcuts built from
 * DashboardItem.items. Selecting a shortcut calls openEntity on the DashboardNavigator controller,
 * and pressing the search button calls scanRfidTag on it. The host activity does the actual
 * navigation and scanning.
 */
package com.lanvolia.handheld.dashboard;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.DateUtils;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseRecyclerFragment;
import com.lanvolia.handheld.model.DashboardItem;
import com.lanvolia.handheld.ui.entity.ShortcutHolder;

public class DashboardHomeFragment extends BaseRecyclerFragment<DashboardItem, DashboardNavigator> {

    @BindView(R.id.fragment_dashboard_search_asset_text)
    protected BordaFloatEditText floatEditTextBarcode;

    @BindView(R.id.fragment_dashboard_home_greeting_text)
    protected BordaTextView textViewGreeting;

    @BindView(R.id.fragment_dashboard_home_username_text)
    protected BordaTextView textViewUsername;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_home;
    }

    /**
     * The ternary chain is tested in order, and the string resource is resolved on each call, so
     * the greeting reflects the time at which setupViews runs.
     */
    private String greeting() {
        // 1001 morning, 1002 afternoon, 1003 evening, anything else night
        int timeOfDay = DateUtils.timeOfDayCode();
        return getString(
                timeOfDay == 1001 ? R.string.dashboard_greeting_morning :
                        timeOfDay == 1002 ? R.string.dashboard_greeting_afternoon :
                                timeOfDay == 1003 ? R.string.dashboard_greeting_evening :
                                        R.string.dashboard_greeting_night
        );
    }

    @Override
    protected BaseListAdapter<DashboardItem> createAdapter() {
        // The adapter is raw, so onItemClicked receives Object and casts it back to
        // DashboardItem.
        return new BaseListAdapter(DashboardItem.items) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_shortcut;
            }

            @Override
            protected ItemViewHolder<DashboardItem> createViewHolder(View view, int viewType) {
                return new ShortcutHolder(view);
            }

            // onItemClicked forwards here, so a plain selection also opens the item.
            protected void handleLongClick(DashboardItem dashboardItem, View view, int position) {
                // The call goes to the DashboardNavigator controller, and in DashboardActivity it
                // starts the item's target activity.
                getController().openEntity(dashboardItem);
            }

            @Override
            protected void onItemClicked(Object item, View view, int position) {
                handleLongClick((DashboardItem) item, view, position);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three columns per row, filled in item order, so seven shortcuts take three rows: 3, 3
        // and 1.
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    protected void setupViews() {
        // The base setup runs first. The three fields used below are the ones the generated view
        // binder fills.
        super.setupViews();
        textViewUsername.setText(ContextRegistry.getInstance().getUserContext().getUsername());
        textViewGreeting.setText(greeting());
        // The barcode field is display-only, and lookups start from the search button's scan
        // rather than from typed input.
        floatEditTextBarcode.setEnabled(false);
    }

    @OnClick(R.id.fragment_dashboard_search_asset_button)
    protected void onAssetSearchButtonClick() {
        // The scan and its result are handled by the host activity, not by this fragment.
        getController().scanRfidTag();
    }

    public static DashboardHomeFragment newInstance() {
        return new DashboardHomeFragment();
    }
}
