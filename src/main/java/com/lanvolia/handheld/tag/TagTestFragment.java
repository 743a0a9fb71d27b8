package com.lanvolia.handheld.tag;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.codec2.ResourceResolver;
import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.SelectionListFragment;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device2.DeviceSessionListener;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;
import com.lanvolia.handheld.model.RfidRead;
import com.lanvolia.handheld.ui.entity.ReadDataHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists RFID reads in a selectable list and filters reader tags. The read list is kept in the
 * bundle from getArguments() under KEY_READ_DATA, and list edits go to that stored list.
 */
public class TagTestFragment extends SelectionListFragment implements CompoundButton.OnCheckedChangeListener {

    private static final String KEY_READ_DATA = "key_read_data";
    private static final String KEY_FOCUS = "key_focus";
    private static final String KEY_READ_FILTER = "key_read_filter";

    @BindView(R.id.fragment_reading_filter_card)
    protected CardView cardViewFilter;
    @BindView(R.id.fragment_reading_filter_text)
    protected TextView textViewFilter;
    @BindView(R.id.fragment_reading_remove_filter_button)
    protected BordaButton buttonRemoveFilter;
    @BindView(R.id.fragment_reading_focus_switch)
    protected Switch switchFocusMode;
    /**
     * Filter applied to tags reported by the reader
     */
    private String filterText = "";

    /**
     * Listener for tags reported by the reader
     */
    private DeviceSessionListener readListener = new DeviceSessionListener() {
        @Override
        public void onTagFound(String tag) {
            // The view hears only about tags that contain filterText, ignoring case. A new filter
            // therefore takes effect from the next reported tag.
            if (StringUtils.containsIgnoreCase(tag, filterText)) {
                ((TagView) getController()).onFilterMatched(tag);
            }
        }

        @Override
        protected void onStart() {
            // Each new session start clears the list (which shows the empty text) and tells the
            // view that the previous read is finished.
            onReadCompleted();
        }
    };

    /**
     * The power goes to SetAntennaPowerCommand as a short. Callers here pass 120 or 300.
     */
    private void setReaderPower(short power) {
        DeviceManager.getInstance().sendCommand(new SetAntennaPowerCommand(power));
    }

    private void onReadCompleted() {
        clearSelection();
        ((TagView) getController()).onReadFinished();
    }

    /**
     * The flag lives in the bundle from getArguments(). newInstance sets it first, and later the switch
     * rewrites it in onCheckedChanged.
     */
    private boolean isFocusMode() {
        return getArguments().getBoolean(KEY_FOCUS);
    }

    /**
     * Focus mode is on exactly when the filter is non-empty. The read list starts as an empty
     * ArrayList, so containsTag and addTag find a list from the start.
     */
    public static Fragment newInstance(String filter) {
        Fragment fragment = new TagTestFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_READ_DATA, new ArrayList<RfidRead>());
        args.putBoolean(KEY_FOCUS, !StringUtils.isEmpty(filter));
        args.putString(KEY_READ_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Matching depends on RfidRead equality.
     */
    protected boolean containsTag(RfidRead read) {
        List<RfidRead> list = (List<RfidRead>) getArguments().getSerializable(KEY_READ_DATA);
        return list.contains(read);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.tag_no_tag_found_read_tags;
    }

    /**
     * Detaches readListener from DeviceManager. startListening attaches it again.
     */
    public void stopListening() {
        DeviceManager.getInstance().removeListener(readListener);
    }

    public void startListening() {
        DeviceManager.getInstance().addListener(readListener);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        switchFocusMode.setOnCheckedChangeListener(this);
        if (isFocusMode()) {
            // The change listener is already attached. If the switch was unchecked, this fires
            // onCheckedChanged, which clears the filter. That is why applyFilter must run last.
            switchFocusMode.setChecked(true);
            // A fragment opened with a filter cannot leave focus mode or drop its filter.
            switchFocusMode.setEnabled(false);
            buttonRemoveFilter.setEnabled(false);
            applyFilter(getArguments().getString(KEY_READ_FILTER));
        } else {
            switchFocusMode.setChecked(false);
        }
    }

    protected void addTag(RfidRead read) {
        List<RfidRead> list = (List<RfidRead>) getArguments().getSerializable(KEY_READ_DATA);
        list.add(read);
    }

    /**
     * Replace the current args with the new selected version
     */
    @Override
    protected void onSelectionChanged(List selection) {
        // The selection object itself replaces the stored list, so later addTag and containsTag
        // calls use it. It must be Serializable, or the cast throws ClassCastException.
        getArguments().putSerializable(KEY_READ_DATA, (Serializable) selection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tag_test;
    }

    public synchronized void onTagRead(RfidRead read) {
        //In focus mode without a filter, the first tag read more than 10 times is reported
        if (isFocusMode() && StringUtils.isEmpty(filterText)) {
            // The first read whose count reaches 11 stops the listener. Reads with a count of 10
            // or less are never listed in this mode.
            if (read.readCount > 10) {
                readListener.stop();
                ((TagView) getController()).onTagDetected(read.rfid);
            }
        } else {
            // A new read is added. A read already in the list only redraws, since its count may
            // have changed.
            if (!isItemSelected(read)) {
                addItem(read);
            } else {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the filter card and reports only tags matching the given filter
     */
    public void applyFilter(String filter) {
        this.filterText = filter;
        cardViewFilter.setVisibility(View.VISIBLE);
        // The label shows the filter as ResourceResolver renders it for the user context's tag
        // format.
        textViewFilter.setText(String.format(getString(R.string.tag_filter_format),
                ResourceResolver.resolveOrSelf(filter, ContextRegistry.getInstance().getUserContext().getCustomerType())));
        setReaderPower((short) 300);
    }

    @Override
    protected BaseListAdapter<RfidRead> createAdapter() {
        // The adapter wraps the list object that is stored under KEY_READ_DATA when the adapter is
        // created.
        List<RfidRead> list = (List<RfidRead>) getArguments().getSerializable(KEY_READ_DATA);
        return new BaseListAdapter(list) {
            @Override
            protected int getItemLayoutId() {
                return R.layout.layout_entity_read_data;
            }

            @Override
            protected ItemViewHolder<RfidRead> createViewHolder(View view, int itemType) {
                return new ReadDataHolder(view);
            }

            @Override
            protected void onItemClicked(Object obj, View view, int position) {
                RfidRead read = (RfidRead) obj;
                // A plain item click goes through handleLongClick, which passes the read to the
                // TagView.
                handleLongClick(read, view, position);
            }

            protected void handleLongClick(RfidRead read, View view, int position) {
                ((TagView) getController()).onTagClicked(read);
            }
        };
    }

    @Override
    protected boolean canSelectItem(Object item) {
        // Only reads already in the stored list can be selected.
        return containsTag((RfidRead) item);
    }

    @Override
    protected void onItemAdded(Object item) {
        addTag((RfidRead) item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any toggle also drops the filter. Switching on sends 120 and then 120 again from
        // onRemoveFilterClick; switching off sends only 300.
        getArguments().putSerializable(KEY_FOCUS, isChecked);
        setReaderPower(isChecked ? (short) 120 : (short) 300);
        onRemoveFilterClick();
        ((TagView) getController()).onReadFinished();
    }

    /**
     * Removes the applied filter
     */
    @OnClick
    protected void onRemoveFilterClick() {
        clearSelection();
        filterText = "";
        cardViewFilter.setVisibility(View.GONE);
        // This extra power command is sent only in focus mode.
        if (isFocusMode()) {
            setReaderPower((short) 120);
        }
    }

    @Override
    public void onResume() {
        // onResume attaches readListener and onPause detaches it. Keep the two calls paired.
        super.onResume();
        DeviceManager.getInstance().addListener(readListener);
    }

    @Override
    public void onPause() {
        DeviceManager.getInstance().removeListener(readListener);
        setReaderPower((short) 300);
        super.onPause();
    }
}
