/*
 * Lets the home fragment ask its host to open a shortcut or start an RFID scan.
 */
package com.lanvolia.handheld.dashboard;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.DashboardItem;

public interface DashboardNavigator extends AppView {

    void openEntity(DashboardItem entity);

    void scanRfidTag();
}
