/*
 * Drives sign-in from splash screen to chosen branch. The splash fragment calls openSignIn and the
 * sign-in fragment calls signIn, which sends a LoginRequest. A successful login picks a firm,
 * directly when there is only one, and the firm picks a branch. performSignIn then sends a
 * SetCurrentBranchRequest, whose response stores the user profile. The chosen firm and branch are
 * kept as extras on this activity's own Intent, so they must be stored before performSignIn or the
 * profile step read them. When started for a result, the activity instead logs off and finishes
 * with RESULT_OK.
 */
package com.lanvolia.handheld.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lanvolia.core.util.DeviceInfo;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.core.ui.BordaCircleImageView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.login.LogOffRequest;
import com.lanvolia.handheld.login.LogOffResponse;
import com.lanvolia.handheld.login.LoginRequest;
import com.lanvolia.handheld.login.LoginResponse;
import com.lanvolia.handheld.login.SetCurrentBranchRequest;
import com.lanvolia.handheld.login.SetCurrentBranchResponse;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.BaseActivity;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.core.NamedView;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.emdk.analytics.event.LoginEvent;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.model.Branch;
import com.lanvolia.handheld.model.FirmDeployment;

/**
 * Manages the authentication of the application.
 */
public class AuthActivity extends BaseActivity implements BranchSelectionListener, FirmSelectionListener, SignInListener, SplashListener {
    /**
     * Extra key for the chosen FirmDeployment, written by storeSelectedFirm and read by
     * getSelectedFirm.
     */
    private static final String KEY_SELECTED_FIRM = "key_selected_firm";
    private static final String KEY_SELECTED_BRANCH = "key_selected_branch";

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthActivity.class);
    }

    public static Intent createIntent(Context context, int reason) {
        return new Intent(context, AuthActivity.class);
    }

    /**
     * The branch is stored first because performSignIn reads it back from the Intent; false asks
     * for a normal login, and the session dialog later retries with true.
     */
    @Override
    public void onBranchSelected(Branch branch) {
        storeSelectedBranch(branch);
        performSignIn(false);
    }

    @Override
    public void onFirmSelected(FirmDeployment firm) {
        // No branches stops the flow with an error and stores nothing. One branch skips the list,
        // so a firm with 1 branch goes straight to onBranchSelected(get(0)), while 3 branches show
        // BranchSelectionFragment.
        if (firm.branchContracts.size() == 0) {
            showError(getString(R.string.auth_no_branch_found));
        } else {
            // Stored before any branch step because performSignIn and the profile step both read
            // the firm from the Intent.
            storeSelectedFirm(firm);
            if (firm.branchContracts.size() == 1) {
                onBranchSelected(firm.branchContracts.get(0));
            } else {
                showFragment(BranchSelectionFragment.newInstance(firm.branchContracts), new NamedView[0]);
            }
        }
    }

    @Override
    public void signIn(String serverUrl, String username, String password) {
        // Both strings must pass StringUtils.isPrintableAscii; a failure shows the same message as
        // a rejected login.
        if (!hasCredentials(username, password)) {
            showError(getString(R.string.auth_wrong_username_or_password));
        } else {
            LoginRequest request = new LoginRequest(this);
            // This lowercased form is also what gets saved in the user context below.
            request.userName = username.toLowerCase();
            request.password = password;
            request.deviceId = DeviceInfo.getDeviceId(this);

            // Running contexts are stopped before the server URL and credentials change. The login
            // URL is read from the auth context only after setServerUrl has updated it.
            ContextRegistry.getInstance().stopAll(this);
            ContextRegistry.getInstance().getAuthContext().setServerUrl(serverUrl);
            ContextRegistry.getInstance().getApplicationContext().setLighthouseUrl(ContextRegistry.getInstance().getAuthContext().getLoginUrl());
            ContextRegistry.getInstance().getUserContext().setCredentials(request.userName, request.password, request.deviceId);

            // The reply arrives in onResponseSuccess(LoginResponse) or
            // onResponseFailure(LoginRequest, ...).
            request.execute();
        }
    }

    @Override
    public boolean shouldExecute(DataRequest request, boolean silent) {
        if (request instanceof LogOffRequest) {
            return true;
        }
        return super.shouldExecute(request, silent);
    }

    @Override
    public void openSignIn(BordaCircleImageView imageViewIcon, ImageView imageViewLogo) {
        // An already logged-in user gets a support report instead of the sign-in screen. Otherwise
        // both views are passed to the fragment change, each paired with a transition-name string.
        if (ContextRegistry.getInstance().getUserContext().isLoggedIn()) {
            sendSupportReport(true);
        } else {
            showFragment(AuthSignInFragment.newInstance(), new NamedView[]{new NamedView(getString(R.string.transition_auth_application_icon), imageViewIcon),
                    new NamedView(getString(R.string.transition_auth_firm_logo), imageViewLogo)});
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void goToDashboard() {
        quitApp();
    }

    @Override
    public void showProgress() {
        BordaFragment fragment = getCurrentFragment();
        if (fragment instanceof AuthSplashFragment) {
            AuthSplashFragment splashFragment = (AuthSplashFragment) fragment;
            splashFragment.showLoading();
        } else {
            super.showProgress();
        }
    }

    @Override
    protected void onDataReady() {
        if (wasStartedForResult()) {
            // Log off the current session first
            LogOffRequest request = new LogOffRequest(this);
            request.execute();
        } else {
            showFragment(AuthSplashFragment.newInstance(), new NamedView[0]);
        }
    }

    @Override
    protected void onNoUpdate() {
        openDashboard();
    }

    @Override
    public void onBackPressed() {
        BordaFragment fragment = getCurrentFragment();
        if (fragment instanceof AuthSignInFragment || fragment instanceof AuthSplashFragment) {
            quitApp();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A failed branch step counts as a failed login for analytics before the base failure handling
     * runs.
     */
    public void onResponseFailure(SetCurrentBranchRequest request, int status, String error) {
        AnalyticsReporter.getInstance().logEvent(new LoginEvent(false));
        super.onResponseFailure(request, status, error);
    }

    public void onResponseFailure(LoginRequest request, int status, String error) {
        AnalyticsReporter.getInstance().logEvent(new LoginEvent(false));
        super.onResponseFailure(request, status, error);
    }

    /**
     * Log-off failure ends the same way as success, so the caller gets RESULT_OK either way.
     */
    public void onResponseFailure(LogOffRequest request, int status, String error) {
        finishWithSuccess();
    }

    public void onResponseSuccess(SetCurrentBranchResponse response) {
        // The analytics event is logged once at the end. The session-exists case turns reporting
        // off, because confirming retries with a forced login whose response logs its own event.
        boolean success = false;
        boolean report = true;
        if (response.hasError()) {
            // Compared case-insensitively; choosing yes re-runs performSignIn(true) with the firm
            // and branch already in the Intent.
            if (StringUtils.equalsIgnoreCase(response.exceptionMessage, "SessionAlreadyExists")) {
                report = false;
                showDialog(getString(R.string.app_warning), getString(R.string.auth_session_already_exists), getString(R.string.app_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performSignIn(true);
                    }
                }, getString(R.string.app_cancel));
            } else {
                showError(getString(R.string.app_error_technical));
            }
        } else if (response.hasPersonnel()) {
            success = true;
            FirmDeployment firm = getSelectedFirm();
            Branch branch = getSelectedBranch();
            // The profile joins the Intent-stored firm and branch with the personnelId from this
            // response; modules are cleared after it is set.
            ContextRegistry.getInstance().getUserContext().setProfile(firm.id, firm.firmName, branch.id, branch.branchName, response.personnelId);
            ContextRegistry.getInstance().clearModules(this);

            sendSupportReport(false);
        } else {
            showError(getString(R.string.auth_no_personnel));
        }

        if (report) {
            AnalyticsReporter.getInstance().logEvent(new LoginEvent(success));
        }
    }

    public void onResponseSuccess(LoginResponse response) {
        if (response.hasError()) {
            showError(getString(R.string.auth_wrong_username_or_password));
        } else {
            // User info and language are stored before the firm count is checked, so they are set
            // even when no firm is found.
            ContextRegistry.getInstance().getUserContext().setUserInfo(response.userGuid, response.token, response.userFirstName, response.userLastName);
            ContextRegistry.getInstance().getApplicationContext().setLanguage(response.language);
            // Firm count decides the path: 0 shows an error, 1 goes straight to onFirmSelected,
            // and 2 or more show FirmSelectionFragment.
            if (response.authorizedFirmContracts.size() == 0) {
                showError(getString(R.string.auth_no_firm_found));
            } else if (response.authorizedFirmContracts.size() == 1) {
                onFirmSelected(response.authorizedFirmContracts.get(0));
            } else {
                showFragment(FirmSelectionFragment.newInstance(response.authorizedFirmContracts), new NamedView[0]);
            }
        }
    }

    public void onResponseSuccess(LogOffResponse response) {
        finishWithSuccess();
    }

    /**
     * Precondition: firm and branch must already be stored; getSerializableExtra returns null for
     * a missing extra.
     */
    private void performSignIn(boolean force) {
        FirmDeployment firm = getSelectedFirm();
        Branch branch = getSelectedBranch();
        SetCurrentBranchRequest request = new SetCurrentBranchRequest(this);

        // Replaces the login-time URL from signIn with the chosen firm's own URL before the branch
        // request runs.
        ContextRegistry.getInstance().getApplicationContext().setLighthouseUrl(firm.lighthouseWcfUrl);
        ContextRegistry.getInstance().getApplicationContext().setDeployment(firm.deploymentGuid, branch.branchGuid);
        request.forceLogin = force;
        request.execute();
    }

    private void storeSelectedBranch(Branch branch) {
        // Kept on the activity's Intent, so the value stays available to the later callbacks.
        getIntent().putExtra(KEY_SELECTED_BRANCH, branch);
    }

    private void storeSelectedFirm(FirmDeployment firm) {
        getIntent().putExtra(KEY_SELECTED_FIRM, firm);
    }

    private boolean hasCredentials(String name, String password) {
        return StringUtils.isPrintableAscii(name) && StringUtils.isPrintableAscii(password);
    }

    private FirmDeployment getSelectedFirm() {
        return (FirmDeployment) getIntent().getSerializableExtra(KEY_SELECTED_FIRM);
    }

    private Branch getSelectedBranch() {
        return (Branch) getIntent().getSerializableExtra(KEY_SELECTED_BRANCH);
    }

    private void finishWithSuccess() {
        // Contexts are stopped and the device disconnected before the result is set and the
        // activity closes.
        ContextRegistry.getInstance().stopAll(this);
        DeviceManager.getInstance().disconnect();

        setResult(RESULT_OK);
        finish();
    }
}
