/*
 * Callback carrying the entered server URL and credentials to AuthActivity.
 */
package com.lanvolia.handheld.auth;

import com.lanvolia.handheld.core.AppView;

/**
 * Listener for {@link AuthSignInFragment}.
 */
public interface SignInListener extends AppView {
    void signIn(String serverUrl, String username, String password);
}
