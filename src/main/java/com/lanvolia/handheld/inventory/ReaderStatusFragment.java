/*
 * Reader status tab of the inventory summary; it adds only its own layout to the shared reader
 * status behaviour.
 */
package com.lanvolia.handheld.inventory;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseReaderStatusFragment;

public class ReaderStatusFragment extends BaseReaderStatusFragment<ReaderStatusView> {

    public static ReaderStatusFragment newInstance() {
        return new ReaderStatusFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inventory_reader_status;
    }

}
