/*
 * Reader-status controller type that only adds Refreshable; MergeLocationActivity maps refresh to
 * opening the reader settings.
 */
package com.lanvolia.handheld.mergeLocation;

import com.lanvolia.handheld.core.Refreshable;

public interface ReaderStatusView extends Refreshable {

}
