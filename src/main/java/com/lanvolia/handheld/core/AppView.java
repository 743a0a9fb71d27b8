/*
 * Operations a screen offers its callers: showing and hiding progress and floating buttons,
 * showing an error, and reporting the version name.
 */
package com.lanvolia.handheld.core;

import com.lanvolia.core.ui.BordaFloatingActionButton;

import java.util.List;

public interface AppView {

    void hideProgress();

    String getVersionName();

    void showFloatingButtons(List<BordaFloatingActionButton> buttons);

    void showProgress();

    void hideFloatingButtons();

    void showError(String text);
}
