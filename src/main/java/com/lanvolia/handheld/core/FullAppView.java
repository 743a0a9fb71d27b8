/*
 * A view type that declares no members beyond those inherited from AppView.
 */
package com.lanvolia.handheld.core;

public interface FullAppView
        extends AppView {
}
