/*
 * Base view type for merge-location fragments; adds nothing to AppView.
 */
package com.lanvolia.handheld.mergeLocation;

import com.lanvolia.handheld.core.AppView;

public interface MergeLocationBaseView extends AppView {

}
