/*
 * Callback through which the firm list hands the tapped firm to AuthActivity.
 */
package com.lanvolia.handheld.auth;

import com.lanvolia.handheld.core.AppView;
import com.lanvolia.handheld.model.FirmDeployment;

/**
 * Listener for {@link FirmSelectionFragment}.
 */
public interface FirmSelectionListener extends AppView {
    void onFirmSelected(FirmDeployment firm);
}
