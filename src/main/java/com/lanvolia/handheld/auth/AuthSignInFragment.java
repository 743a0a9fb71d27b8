/*
 * Collects server address, username and password and hands them to the SignInListener controller
 * when the continue button is tapped. setupViews hides the server field once the auth context
 * already has a URL. It still fills that field, so the stored URL goes out with each sign-in, and
 * five taps on the icon reveal it again. The three fields and the button are registered with the
 * ButtonEnabler.
 */
package com.lanvolia.handheld.auth;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaCircleImageView;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.AuthContext;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.ui.ClickCountListener;

/**
 * Sign-in section. Here the user can enter the server address (if not previously set), user and password.
 */
public class AuthSignInFragment extends BordaFragment<SignInListener> {
    @BindView(R.id.fragment_auth_sign_in_continue_button)
    protected BordaButton buttonSignIn;
    @BindView(R.id.fragment_auth_sign_in_password_edittext)
    protected BordaFloatEditText editTextPassword;
    @BindView(R.id.fragment_auth_sign_in_server_edittext)
    protected BordaFloatEditText editTextServer;
    @BindView(R.id.fragment_auth_sign_in_username_edittext)
    protected BordaFloatEditText editTextUsername;
    @BindView(R.id.fragment_auth_sign_in_icon_image)
    protected BordaCircleImageView imageViewIcon;
    @BindView(R.id.fragment_auth_sign_in_version_text)
    protected BordaTextView textViewVersion;

    public static AuthSignInFragment newInstance() {
        return new AuthSignInFragment();
    }

    @Override
    protected void registerEnabler(ButtonEnabler enabler) {
        enabler.register(editTextServer);
        enabler.register(editTextUsername);
        enabler.register(editTextPassword);
        enabler.registerButton(buttonSignIn, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_sign_in;
    }

    @Override
    protected void setupViews() {
        AuthContext context = ContextRegistry.getInstance().getAuthContext();
        if (context.hasServerUrl()) {
            // The text is set even while hidden so onSignInButtonClick sends the stored URL.
            editTextServer.setVisibility(View.GONE);
            editTextServer.setText(context.getServerUrl());
        }

        textViewVersion.setText(getController().getVersionName());
        // Gives the password field the username field's typeface so both render in the same font.
        editTextPassword.getEditText().setTypeface(editTextUsername.getEditText().getTypeface());

        // Tapping the icon five times shows the server field again
        imageViewIcon.setOnClickListener(new ClickCountListener(5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextServer.setVisibility(View.VISIBLE);
            }
        }));
    }

    @OnClick
    public void onSignInButtonClick() {
        // Only the server value is trimmed here; the username is lowercased and both credentials
        // are checked for printable ASCII in AuthActivity.signIn.
        getController().signIn(editTextServer.getText().trim(), editTextUsername.getText(), editTextPassword.readText(false));
    }
}
