/*
 * Lets the user choose between an RFID-only merge and an RFID merge with an LH serial, passing
 * each choice straight to the host.
 */
package com.lanvolia.handheld.mergeTag;

import butterknife.OnClick;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;

public class MergeTagTypeSelectionFragment extends BordaFragment<MergeTagTypeCallback>
{
    public static MergeTagTypeSelectionFragment newInstance()
    {
        return new MergeTagTypeSelectionFragment();
    }

    @Override
    protected void setupViews()
    {
        // nothing to do
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_merge_tag_type_selection;
    }

    /**
     * In MergeTagActivity this leads to startMerge(10), and the other button leads to
     * startMerge(20).
     */
    @OnClick
    public void onTypeRfidButtonClick()
    {
        getController().onRfidTypeSelected();
    }

    @OnClick
    public void onTypeRfidWithLhButtonClick()
    {
        getController().onRfidWithLhTypeSelected();
    }
}
