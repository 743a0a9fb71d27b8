/*
 * Receives the chosen setup mode number and upload requests from the type selection screen.
 */
package com.lanvolia.handheld.assetSetup;

import com.lanvolia.handheld.core.AppView;

public interface TypeSelectionPresenter extends AppView {
    void onSetupTypeSelected(int setupMode);

    void onUploadClicked();
}
