/*
 * AppView whose screen exposes a refresh() call for fragments to trigger.
 */
package com.lanvolia.handheld.core;

public interface Refreshable extends AppView {
    void refresh();
}
