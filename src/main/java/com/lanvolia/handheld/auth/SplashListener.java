/*
 * Callback the splash uses after its animation to open sign-in with the icon and logo views.
 */
package com.lanvolia.handheld.auth;

import android.widget.ImageView;

import com.lanvolia.core.ui.BordaCircleImageView;
import com.lanvolia.handheld.core.AppView;

/**
 * Listener for {@link AuthSplashFragment}.
 */
public interface SplashListener extends AppView {
    void openSignIn(BordaCircleImageView imageViewIcon, ImageView imageViewLogo);
}
