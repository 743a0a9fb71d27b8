/*
 * Host callbacks a database fragment uses: start an update, or reload state.
 */
package com.lanvolia.handheld.database;

import com.lanvolia.handheld.core.AppView;

public interface DatabaseActionListener extends AppView {
    void startUpdate();

    void refreshState();
}
