/*
 * Combined controller type for the merge-location tabs, joining the reader-status and base view
 * types.
 */
package com.lanvolia.handheld.mergeLocation;

import com.lanvolia.handheld.core.AppView;

public interface MergeLocationTabView extends AppView, ReaderStatusView, MergeLocationBaseView {

}
