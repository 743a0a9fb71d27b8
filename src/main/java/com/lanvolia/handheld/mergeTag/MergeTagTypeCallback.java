/*
 * The host's handlers for the two merge type buttons.
 */
package com.lanvolia.handheld.mergeTag;

import com.lanvolia.handheld.core.AppView;

public interface MergeTagTypeCallback extends AppView
{
    void onRfidTypeSelected();
    void onRfidWithLhTypeSelected();
}
