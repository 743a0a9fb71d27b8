/*
 * Callbacks TagTestFragment sends to its controller for clicks, filter matches, detections and
 * finished reads.
 */
package com.lanvolia.handheld.tag;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.RfidRead;

public interface TagView extends AppView {
    void onTagClicked(RfidRead read);

    void onFilterMatched(String tag);

    void onTagDetected(String tag);

    void onReadFinished();
}
