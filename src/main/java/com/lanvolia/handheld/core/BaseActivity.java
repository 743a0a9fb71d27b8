/*
 * Common base for the app's activities. onCreate sets up the layout and modules, then calls
 * onDataReady either directly or once the database screen reports success. Fragments are shown
 * through one path that first asks for any missing permissions and replays the transaction once
 * they are granted. The progress dialog and the floating menu use depth counters, so each show
 * call needs a matching hide, and showDialog keeps one alert at a time under dialogLock.
 * Data-request callbacks hold back network requests when offline, turn a token-changed 401 into a
 * sign-in prompt, and apply configuration responses, offering an APK install when a primary
 * package is listed. Each startActivity call finishes the caller, and answers from the auth,
 * device-settings and database screens come back through onActivityResult by request code.
 */
package com.lanvolia.handheld.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.DataException;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.core.data.DataResponse;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.data.database.TaskContext;
import com.lanvolia.core.ui.BaseInputDialog;
import com.lanvolia.core.ui.BordaFloatingActionButton;
import com.lanvolia.core.ui.BordaFloatingActionMenu;
import com.lanvolia.core.ui.LoadingDialog;
import com.lanvolia.core.codec.ApkInstaller;
import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.util.DeviceInfo;
import com.lanvolia.core.util.NetworkUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.configuration.ConfigurationRequest;
import com.lanvolia.handheld.configuration.ConfigurationResponse;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.LocalizedContext;
import com.lanvolia.handheld.auth.AuthActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.provider.FileProviderNames;
import com.lanvolia.handheld.emdk.analytics.AnalyticsReporter;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.ui.BordaInputDialog;
import com.lanvolia.handheld.ui.BordaInputSelectorDialog;
import com.lanvolia.handheld.ui.BordaMessageDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"squid:MaximumInheritanceDepth", "MethodCount"})
public abstract class BaseActivity extends AppCompatActivity
        implements TaskContext, DataCallback, AppView {

    // Set in onCreate from getCoordinatorLayoutId(); snackbars are anchored to it.
    private CoordinatorLayout coordinatorLayout;
    // Shared progress dialog, created by the first showProgress and dismissed when progressDepth
    // falls back to zero.
    private LoadingDialog progressDialog;
    private BordaMessageDialog alertDialog;
    // Number of showProgress calls not yet matched by hideProgress; for example, two overlapping
    // requests raise it to 2, and the dialog stays up until both have finished.
    private int progressDepth;
    // Guards alertDialog so that dismissing the old alert and storing the new one happen as one
    // step.
    private final Object dialogLock = new Object();
    // Holds at most one fragment waiting for a permission answer; a newer request overwrites it
    // and a denial clears it.
    private PendingFragmentTransaction pendingPermission;
    // Counts showFloatingButtons calls that had a non-empty list; hideFloatingButtons hides the
    // menu only when this is 1 or less.
    private int fabDepth = 0;

    protected CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    // Starts the sign-in screen under request code 1902; whatever it returns, onActivityResult
    // then starts AuthActivity through the startActivity override, which finishes this activity.
    protected void startAuthentication() {
        startActivityForResult(AuthActivity.createIntent(this, 1001), 1902);
    }

    // The progress dialog is dismissed before finishAffinity closes this task's activities and
    // System.exit(0) ends the process; progressDepth is left as it is.
    protected void quitApp() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        finishAffinity();
        System.exit(0);
    }

    // Factory hook used by showProgress, so subclasses can supply another LoadingDialog.
    protected LoadingDialog createProgressDialog() {
        return new LoadingDialog(this);
    }

    @Override
    public void hideProgress() {
        // Calls made while no dialog exists are ignored, so the counter does not drop while
        // nothing is shown; the dialog closes only on the call that brings progressDepth to 0.
        if (progressDialog != null) {
            progressDepth--;

            if (progressDepth == 0) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    // Called by the alert's buttons before their listeners run, so a listener that opens a new
    // alert does not have it closed by this.
    protected void dismissAlertDialog() {
        synchronized (dialogLock) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }

    protected BordaFragment getCurrentFragment() {
        // Returns null when the back stack is empty, even if the container holds a fragment; the
        // cast throws ClassCastException if the container's fragment is not a BordaFragment.
        return (BordaFragment) (getBackStackCount() > 0
                ? getSupportFragmentManager().findFragmentById(getFragmentContainerId()) : null);
    }

    protected void popBackStack() {
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // The pop is synchronous, so getBackStackCount() reflects it at once; the loop in
        // popToRootFragment depends on that to end.
        fragmentManager.popBackStackImmediate();
        fragmentManager.beginTransaction().commitNow();
    }

    protected void popToRootFragment() {
        // Pops until one entry remains; for example, a stack of 4 takes three pops, and a stack of
        // 0 or 1 is left alone.
        while (getBackStackCount() > 1)
            popBackStack();
    }

    /**
     * Ukrywa klawiaturę, jeżeli jest wyświetlana.
     */
    protected void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null)
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void openDashboard() {
        // Goes through the startActivity override, so this activity finishes once the dashboard is
        // launched.
        startActivity(DashboardActivity.createIntent(this));
    }

    protected boolean isDeviceConfigured() {
        return DeviceManager.getInstance().isConnected();
    }

    /**
     * Sprawdza czy urządzenie jest ustawione.
     * Jeżeli nie jest, otwiera ekran ustawień.
     */
    protected void checkDeviceSettings() {
        // A connected device reports success at once; otherwise the answer comes back in
        // onActivityResult under 1907.
        if (isDeviceConfigured())
            onDeviceSettingsResult(true);
        else
            startActivityForResult(DeviceSettingsActivity.newIntent(this), 1907);
    }

    protected void checkDatabase() {
        boolean readyToUse = ContextRegistry.getInstance()
                .getDatabaseContext().isOpen();

        // An open database context leads straight to onDataReady; otherwise DatabaseActivity runs
        // under 1905, and onActivityResult either calls onDataReady on RESULT_OK or opens the
        // dashboard with an error.
        if (readyToUse)
            onDataReady();
        else
            openDatabaseActivity(1905);
    }

    protected void openDatabase() {
        // Under 1903, openDatabaseActivity picks the upload intent and onActivityResult routes the
        // result to handleDatabaseResult.
        openDatabaseActivity(1903);
    }

    @Override
    public String getDatabasePath() {
        // TaskContext path: the name held by the registry's database context.
        return ContextRegistry.getInstance()
                .getDatabaseContext().getName();
    }

    public void finishWithResult(int result, Intent data) {
        // The result is set before finish so that the calling activity receives it.
        setResult(result, data);
        finish();
    }

    /**
     * Umożliwia wyświetlenie fragmentu w podanym kontenerze.
     *
     * @param containerId      Identyfikator kontenera, w którym ma być umieszczony fragment.
     * @param fragment         Fragment, który ma zostać wyświetlony.
     * @param addToBackStack   Czy fragment ma zostać dodany do stosu.
     * @param checkPermissions Czy przed wyświetleniem sprawdzić uprawnienia wymagane przez fragment.
     * @param namedViews       Opcjonalnie wartości umożliwiające przejście <i>shared element</i>.
     */
    protected void showFragmentInternal(int containerId, androidx.fragment.app.Fragment fragment,
                                        boolean addToBackStack, boolean checkPermissions,
                                        NamedView... namedViews) {
        // Taken before the transaction as the fragment being replaced; it is given the
        // shared-element return transition.
        androidx.fragment.app.Fragment currentFragment = getCurrentFragment();
        // Each fragment passed here must be a BordaFragment, or this cast throws.
        String[] requiredPermissions = ((BordaFragment) fragment).getRequiredPermissions();
        List<String> permissionsToRequest = new ArrayList<>();

        // Collects only permissions not yet granted; when checkPermissions is false or no
        // permissions are required, the list stays empty and the fragment is shown at once.
        if (checkPermissions && requiredPermissions != null
                && requiredPermissions.length > 0)
            for (String permission : requiredPermissions)
                if (!hasPermission(permission))
                    permissionsToRequest.add(permission);

        if (permissionsToRequest.isEmpty()) {
            // The class name serves as both the fragment tag and the back-stack name, and
            // findFragmentByClass relies on this.
            String tag = fragment.getClass().getName();
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(containerId, fragment, tag);

            if (addToBackStack)
                transaction.addToBackStack(tag);

            // Shared-element transitions are set only on Lollipop and later and only when named
            // views are given; otherwise a plain replace is committed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (namedViews != null && namedViews.length > 0) {
                    if (currentFragment != null)
                        currentFragment.setSharedElementReturnTransition(TransitionInflater.from(this)
                                .inflateTransition(R.transition.transition_transform_bounds));

                    fragment.setSharedElementEnterTransition(TransitionInflater.from(this)
                            .inflateTransition(R.transition.transition_transform_bounds));
                    fragment.setEnterTransition(TransitionInflater.from(this)
                            .inflateTransition(android.R.transition.fade));

                    for (NamedView namedView : namedViews)
                        transaction.addSharedElement(namedView.getView(), namedView.getName());
                }
            }

            // commit() is asynchronous, so the new fragment reaches the manager only when the main
            // thread runs the transaction.
            hideKeyboard();
            transaction.commit();
        } else {
            // Only containerId, fragment and addToBackStack are kept; the named views are dropped,
            // so the replay after the permissions are granted has no shared-element transition.
            pendingPermission = new PendingFragmentTransaction(containerId, fragment, addToBackStack);
            // onRequestPermissionsResult matches 2023 to replay the pending transaction.
            requestPermissions(2023,
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]));
        }
    }

    protected void showFragmentIn(int containerId, androidx.fragment.app.Fragment fragment,
                                  boolean addToBackStack,
                                  NamedView... namedViews) {
        // Permissions are checked here; only the replay in onRequestPermissionsResult skips the
        // check.
        showFragmentInternal(containerId, fragment, addToBackStack, true, namedViews);
    }

    protected void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void startActivityInternal(Intent intent, boolean finishCurrent) {
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NO_ANIMATION alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // super is called directly, because this class's startActivity override would route back
        // here with finishCurrent set to true.
        super.startActivity(intent);

        if (finishCurrent)
            finish();
    }

    protected void showFragment(androidx.fragment.app.Fragment fragment) {
        // With a single argument, Java picks this non-varargs overload, so the top back-stack
        // entry is replaced; passing a NamedView selects the varargs overload, which adds the
        // fragment without popping.
        replaceFragment(fragment, true);
    }

    protected void replaceFragment(androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        // Pops first so the depth stays the same when adding to the back stack: a stack of 3 drops
        // to 2, then returns to 3 with the new fragment on top.
        popBackStack();
        showFragment(fragment, addToBackStack);
    }

    @SuppressWarnings("SameParameterValue")
    protected void showFragment(androidx.fragment.app.Fragment fragment, boolean addToBackStack,
                                NamedView... namedViews) {
        showFragmentIn(getFragmentContainerId(), fragment, addToBackStack, namedViews);
    }

    protected void showFragment(androidx.fragment.app.Fragment fragment, NamedView... namedViews) {
        showFragment(fragment, true, namedViews);
    }

    /**
     * @return Identyfikator layoutu, używany przy inicjalizacji widoku.
     */
    protected abstract int getLayoutId();

    protected <TParameter, TResult> void executeAsync(
            final AsyncUtils.AsyncCallback<TParameter, TResult> callback,
            final TParameter parameter) {
        // By default the progress dialog is shown for the whole computation.
        executeAsync(callback, parameter, true);
    }

    protected <TParameter, TResult> void executeAsync(
            final AsyncUtils.AsyncCallback<TParameter, TResult> callback,
            final TParameter parameter, final boolean showProgress) {
        // Shown on the caller's thread before the work starts; the matching hideProgress runs in
        // deliver, which keeps progressDepth balanced.
        if (showProgress)
            showProgress();

        AsyncUtils.executeAsync(new AsyncUtils.AsyncCallback<TParameter, TResult>() {
            @Override
            public TResult compute(TParameter parameter) {
                return callback.compute(parameter);
            }

            @Override
            public void deliver(final TParameter parameter, final TResult result) {
                // Result handling is posted to the main looper, so the progress counter and the
                // callback's UI work run on the main thread whatever thread AsyncUtils delivers
                // on.
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (showProgress)
                            hideProgress();

                        callback.deliver(parameter, result);
                    }
                });
            }
        }, parameter);
    }

    @Override
    public void onRequestStarted(DataRequest request) {
        // Each request start raises progressDepth and onRequestDone lowers it, so overlapping
        // requests share one dialog until the last one finishes.
        showProgress();
    }

    // Hook for request codes other than 2023 when every permission was granted.
    protected void onPermissionsResult(int requestCode, String[] permissions,
                                       int[] grantResults) {
    }

    // Hook for request codes other than 2023 when any permission was denied.
    protected void onPermissionsDenied(int requestCode, String[] permissions) {
    }

    @Override
    public void onRequestDone(DataRequest request) {
        hideProgress();
    }

    protected void confirmSignOut(boolean confirm) {
        // With confirm false the user is signed out at once; with true the user is asked first,
        // and Cancel only closes the dialog.
        if (!confirm)
            startAuthentication();
        else
            showDialog(getString(R.string.auth_sign_out),
                    getString(R.string.auth_sign_out_confirmation),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startAuthentication();
                        }
                    }, getString(R.string.app_cancel));
    }

    protected void goToDashboard() {
        openDashboard();
    }

    protected void confirmQuit(boolean confirm) {
        // Same pattern as confirmSignOut: with confirm true, only the Yes button reaches quitApp.
        if (!confirm)
            quitApp();
        else
            showDialog(getString(R.string.app_quit),
                    getString(R.string.app_quit_confirmation),
                    getString(R.string.app_yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            quitApp();
                        }
                    }, getString(R.string.app_cancel));
    }

    protected void confirmPassword(final PasswordConfirmedCallback callback) {
        // The callback runs only after the typed text matches the stored user password.
        showPasswordPrompt(getString(R.string.app_warning),
                getString(R.string.app_enter_password_to_continue), callback);
    }

    protected void postToMainThread(Runnable runnable) {
        // A new Handler on the main looper is created on each call, so this works from any thread;
        // the runnable runs after the main thread's current work.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    protected void postToMainThreadDelayed(Runnable runnable, long waitInMillis) {
        // new Handler() binds to the calling thread's looper, so the caller's thread needs a
        // looper, as the main thread has.
        new Handler().postDelayed(runnable, waitInMillis);
    }

    protected void showSnackbar(String text, int length) {
        // The OK action has an empty listener, so tapping it only dismisses the snackbar.
        showSnackbarAction(text, length, getString(R.string.app_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    protected void showSnackbarAction(String text, int length, String actionText,
                                      View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(getCoordinatorLayout(), text, length);

        // With an empty action text the snackbar has no action button.
        if (!StringUtils.isEmpty(actionText)) {
            snackbar.setAction(actionText, listener);
            snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        }

        snackbar.show();
    }

    protected void showMessage(String title, String message) {
        // A null listener means OK only closes the dialog, and the empty negative text adds no
        // second button.
        showDialog(title, message, getString(R.string.app_ok), null);
    }

    protected void showPasswordPrompt(final String title, final String message,
                                      final PasswordConfirmedCallback callback) {
        showPasswordDialog(title, message, getString(R.string.auth_password),
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                getString(R.string.app_send),
                new BaseInputDialog.InputCallback() {
                    @Override
                    public void onInput(String value) {
                        // The value is compared as a plain string with the password in the user
                        // context; a mismatch offers Retry, which reopens this prompt with the
                        // same title, message and callback as many times as needed.
                        if (value.equals(ContextRegistry
                                .getInstance().getUserContext().getPassword()))
                            callback.onConfirmed();
                        else
                            showDialog(getString(R.string.app_error),
                                    getString(R.string.app_incorrect_password),
                                    getString(R.string.app_retry),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showPasswordPrompt(title, message, callback);
                                        }
                                    }, getString(R.string.app_cancel));
                    }
                });
    }

    protected void showPasswordDialog(String title, String message, String label, int inputType,
                                      String confirmButtonText,
                                      final BaseInputDialog.InputCallback callback) {
        final BordaInputDialog dialog = new BordaInputDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setLabel(label);
        dialog.setInputType(inputType);
        // The wrapper dismisses the input dialog before passing the value on, so the dialog is
        // closed whichever path the callback takes.
        dialog.setConfirmButton(confirmButtonText, new BaseInputDialog.InputCallback() {
            @Override
            public void onInput(String value) {
                dialog.dismiss();
                callback.onInput(value);
            }
        });

        dialog.show();
    }

    protected void showDialog(String title, String message,
                              String positiveButton, View.OnClickListener listener) {
        // An empty negative text produces a dialog with a single button.
        showDialog(title, message, positiveButton, listener, "", null);
    }

    protected void showDialog(String title, String message, String positiveButton,
                              View.OnClickListener listener, String negativeButton) {
        showDialog(title, message, positiveButton, listener, negativeButton, null);
    }

    protected void showDialog(String title, String message, String positiveButton,
                              View.OnClickListener listener, String negativeButton,
                              View.OnClickListener negativeListener) {
        showDialog(title, message, positiveButton, listener, negativeButton, negativeListener, true);
    }

    protected void showDialog(String title, String message, String positiveButton,
                              final View.OnClickListener listener, String negativeButton,
                              final View.OnClickListener negativeListener,
                              boolean cancelable) {
        // Any alert still showing is dismissed first, so at most one alert opened here is on
        // screen and alertDialog refers to the latest one.
        synchronized (dialogLock) {
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            alertDialog = new BordaMessageDialog(this);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setCancelable(cancelable);
            alertDialog.setPositiveButton(positiveButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before calling the listener matters: a listener that calls
                    // showDialog stores a new alertDialog, which a later dismissAlertDialog would
                    // otherwise close.
                    dismissAlertDialog();

                    if (listener != null)
                        listener.onClick(v);
                }
            });

            // The negative button is added only for non-empty text, and it likewise dismisses
            // before running its listener.
            if (!StringUtils.isEmpty(negativeButton))
                alertDialog.setNegativeButton(negativeButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAlertDialog();

                        if (negativeListener != null)
                            negativeListener.onClick(v);
                    }
                });

            alertDialog.show();
        }
    }

    protected void showDialog(String title, String message, String positiveButton,
                              View.OnClickListener listener, boolean cancelable) {
        showDialog(title, message, positiveButton, listener, "", null, cancelable);
    }

    @Override
    public void showProgress() {
        // The dialog is created once per run of overlapping calls and cannot be cancelled, so it
        // closes only through hideProgress or quitApp.
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        // Incremented on every call, including the one that created the dialog: two calls give a
        // depth of 2.
        progressDepth++;
    }

    // Called from onCreate on first creation when no database check is needed, from checkDatabase
    // when the database is open, or after DatabaseActivity returns RESULT_OK under 1905.
    protected abstract void onDataReady();

    // Subclass layouts must contain these ids, or override these getters, for the snackbar,
    // fragment and floating-menu helpers to find their views.
    protected int getCoordinatorLayoutId() {
        return R.id.activity_base_coordinator;
    }

    protected int getFragmentContainerId() {
        return R.id.activity_base_fragment_container;
    }

    protected int getFloatingMenuId() {
        return R.id.activity_base_floating_action_menu;
    }

    protected void openDatabaseActivity(int requestCode) {
        // Code 1903 picks the upload intent; any other code, such as 1905 from checkDatabase, gets
        // the plain intent.
        Intent intent = requestCode == 1903
                ?
                DatabaseActivity.createUploadIntent(this)
                :
                DatabaseActivity.createIntent(this);
        startActivityForResult(intent, requestCode);
    }

    protected void sendSupportReport(boolean includeAppList) {
        // The request is given this activity and filled with the device time, identifiers, brand,
        // model, OS version and version code, with checkPackages taken from includeAppList.
        ConfigurationRequest request = new ConfigurationRequest(this);
        request.deviceTime = new Date();
        request.deviceId = DeviceInfo.getDeviceId(this);
        request.deviceSerial = DeviceInfo.getSerial();
        request.deviceBrand = DeviceInfo.getBrand();
        request.deviceModel = DeviceInfo.getModel();
        request.operatingSystemVersion = DeviceInfo.getOsVersion();
        request.checkPackages = includeAppList;
        request.applicationVersion = Integer.toString(getVersionCode());

        request.execute();
    }

    // Hook called after a configuration failure, after a configuration response that offers no
    // package, or when the offered update is declined.
    protected void onNoUpdate() {
    }

    protected boolean wasStartedForResult() {
        // The extra is set by startActivityForResult in the launching BaseActivity, so this is
        // false for activities started normally.
        return getIntent().getBooleanExtra("key_started_for_result", false);
    }

    protected void handleDatabaseResult(int result) {
        switch (result) {
            case RESULT_OK:
                openDashboardWithMessage(getString(R.string.app_database_updated_and_waiting_for_process));
                break;
            // onBackPressed sets -100 when the user backs out of an activity started for result,
            // so that result is ignored without an error.
            case -100:
                break;
            default:
                // Any other code, including RESULT_CANCELED, shows the technical error.
                showError(getString(R.string.app_error_technical));
        }
    }

    // Receives true when the device is already connected or when the settings screen returned 447.
    protected void onDeviceSettingsResult(boolean success) {
    }

    @Override
    public void hideFloatingButtons() {
        BordaFloatingActionMenu menu = (BordaFloatingActionMenu)
                findViewById(getFloatingMenuId());

        if (menu != null) {
            // Hides only on the hide that matches the last outstanding show: after two shows, the
            // first hide keeps the menu and drops fabDepth to 1, and the second hides it; without
            // the menu view, even the counter is left unchanged.
            if (fabDepth <= 1)
                menu.setVisibility(View.GONE);

            fabDepth--;
        }
    }

    // Subclasses return true to have onCreate run checkDatabase before onDataReady.
    protected boolean isDatabaseCheckRequired() {
        return false;
    }

    public void finishWithCode(int result) {
        setResult(result);
        finish();
    }

    protected void showInfo(String message) {
        showDialog(getString(R.string.app_info), message,
                getString(R.string.app_ok), null);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing animation, in line with the NO_ANIMATION flag used when
        // activities are started.
        overridePendingTransition(0, 0);
    }

    /**
     * @return Ilość elementów w stosie fragmentów.
     */
    public int getBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * @return Identyfikator zapisanego użytkownika.
     */
    public int getStoredUserId() {
        return ContextRegistry.getInstance().getUserContext().getUserId();
    }

    protected <T extends BordaFragment> T findFragmentByClass(Class<T> clazz) {
        // Finds fragments by the class-name tag set in showFragmentInternal; returns null when
        // none is attached, and the cast is unchecked.
        return (T) getSupportFragmentManager().findFragmentByTag(clazz.getName());
    }

    public int getVersionCode() {
        // Sent as applicationVersion by sendSupportReport.
        return 3034000;
    }

    @Override
    public String getVersionName() {
        return "3.34.0";
    }

    @Override
    public boolean shouldDeliverFailure(DataRequest request, int code, String errorMessage) {
        // Only a 401 whose body equals "TokenChanged", including its double quotes and ignoring
        // case, is intercepted: modules are stopped, a non-cancelable dialog leads to
        // AuthActivity, and false is returned; every other failure returns true.
        if (code == 401 && StringUtils.equalsIgnoreCase(errorMessage, "\"TokenChanged\"")) {
            ContextRegistry.getInstance().stopAll(this);
            showDialog(getString(R.string.app_error),
                    getString(R.string.app_session_invalid),
                    getString(R.string.app_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This startActivity is the override, so this activity finishes as the
                            // sign-in screen opens.
                            startActivity(AuthActivity.createIntent(BaseActivity.this));
                        }
                    }, false);
            return false;
        }

        return true;
    }

    @Override
    public void showFloatingButtons(List<BordaFloatingActionButton> items) {
        BordaFloatingActionMenu menu = (BordaFloatingActionMenu)
                findViewById(getFloatingMenuId());

        // Null or empty lists change nothing, and fabDepth rises only when buttons are actually
        // shown.
        if (menu != null && items != null && items.size() > 0) {
            fabDepth++;

            // The menu is cleared first, so the latest call's buttons replace any earlier set.
            menu.removeAllMenuButtons();
            menu.setVisibility(View.VISIBLE);

            // Buttons are added from the last item to the first, so the menu receives them in
            // reverse list order.
            for (int i = items.size() - 1; i >= 0; i--)
                menu.addMenuButton(items.get(i));
        }
    }

    @Override
    public void showError(String text) {
        showDialog(getString(R.string.app_error), text, getString(R.string.app_ok), null);
    }

    protected void showFatalError(String text) {
        // Not cancelable, and OK finishes the activity, so the user cannot stay on this screen.
        showDialog(getString(R.string.app_error), text, getString(R.string.app_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "", null, false);
    }

    @Override
    public boolean shouldDeliverResponse(DataRequest request, DataResponse response) {
        return true;
    }

    @Override
    public boolean shouldExecute(DataRequest request, boolean silent) {
        boolean canExecute;

        // Zapytania wymagające sieci są wstrzymywane, gdy brak połączenia
        if (request instanceof BaseRequestGroup && !(request instanceof ConfigurationRequest)) {
            // ConfigurationRequest and requests outside BaseRequestGroup skip this check; when the
            // network is down, silent only suppresses the error dialog, and the request is still
            // refused.
            canExecute = NetworkUtils.isNetworkAvailable(this);

            if (!canExecute && !silent)
                showError(getString(R.string.app_error_network));
        } else
            canExecute = true;

        return canExecute;
    }

    protected boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void openDashboardWithMessage(String message) {
        // Goes through the startActivity override, so this activity finishes.
        startActivity(DashboardActivity.createIntent(this, message));
    }

    protected void showSelectionDialog(List<Object> items,
                                 final BordaInputSelectorDialog.OnItemSelectedListener listener) {
        final BordaInputSelectorDialog dialog = new BordaInputSelectorDialog(this);
        dialog.setItems(items);
        dialog.setOnItemSelectedListener(new BordaInputSelectorDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object value, int position) {
                // The selector is dismissed before the chosen value and position are passed on.
                dialog.dismiss();
                listener.onItemSelected(value, position);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        Runnable runnable;

        // For 1902, resultCode and data are ignored: AuthActivity is started and, through the
        // startActivity override, this activity finishes.
        if (requestCode == 1902) {
            startActivity(AuthActivity.createIntent(this));
            return;
        } else if (requestCode == 1907) {
            // The device-settings answer counts as success only for result code 447.
            runnable = new Runnable() {
                @Override
                public void run() {
                    onDeviceSettingsResult(resultCode == 447);
                }
            };
        } else if (requestCode == 1905) {
            if (resultCode == RESULT_OK) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        onDataReady();
                    }
                };
            } else {
                // A failed database run shows its own error extra on the dashboard when one is
                // present, and the technical error otherwise.
                String error = data != null
                        ? data.getStringExtra("key_database_network_error") : null;
                openDashboardWithMessage(
                        StringUtils.isEmpty(error) ? getString(R.string.app_error_technical) :
                                error);
                return;
            }
        } else if (requestCode == 1903) {
            handleDatabaseResult(resultCode);
            return;
        } else {
            // Unknown codes are passed to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // The 1907 and 1905 success callbacks are posted rather than run here, so they run after
        // onActivityResult has returned.
        postToMainThread(runnable);
    }

    @Override
    public void onBackPressed() {
        // Order matters: a fragment is popped first, and only at the root does a for-result
        // activity return -100; any other non-dashboard activity goes to the dashboard and
        // finishes, and only the dashboard falls back to the default back handling.
        if (getBackStackCount() > 1)
            popBackStack();
        else if (wasStartedForResult()) {
            setResult(-100, new Intent());
            finish();
        } else if (!(this instanceof DashboardActivity)) {
            openDashboard();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        coordinatorLayout = (CoordinatorLayout)
                findViewById(getCoordinatorLayoutId());

        ContextRegistry.getInstance().initModules(this);
        // ButterKnife.bind must follow setContentView, because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        // Runs only on first creation; after a recreation from saved state, neither the database
        // check nor onDataReady runs again.
        if (savedInstanceState == null) {
            if (isDatabaseCheckRequired()) {
                checkDatabase();
            } else {
                onDataReady();
            }
        }
    }

    // Fragments whose isKeptOnPause is false are popped on every pause.
    @Override
    protected void onPause() {
        // Runs on every pause, including when the activity is only partly covered, before any
        // fragment is popped.
        TaskBase.closeDatabase();

        BordaFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && !currentFragment.isKeptOnPause())
            popBackStack();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // A single denial counts as a denial of the whole request; an empty grantResults array
        // leaves the flag true.
        boolean permissionsGranted = true;

        for (int grantResult : grantResults)
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                break;
            }

        // Code 2023 belongs to showFragmentInternal; other codes go to the subclass hooks.
        if (requestCode == 2023) {
            if (!permissionsGranted) {
                pendingPermission = null;
                showError(getString(R.string.app_grant_permissions));
            } else if (pendingPermission != null) {
                // The replay passes checkPermissions as false so it cannot ask again, and it runs
                // after 100 ms; pendingPermission is read when the runnable runs, not when it is
                // posted.
                postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragmentInternal(pendingPermission.containerId,
                                pendingPermission.fragment, pendingPermission.addToBackStack, false);
                    }
                }, 100);
            }
        } else if (!permissionsGranted)
            onPermissionsDenied(requestCode, permissions);
        else
            onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResponseFailure(DataRequest request, int code, String errorMessage) {
        // Each failure is logged to analytics before the dialog text is chosen.
        AnalyticsReporter.getInstance()
                .logException(new DataException(code, errorMessage));

        // A 401 with text shows the server text alone; otherwise the technical error is shown,
        // followed after a blank line by the server text if there is any.
        if (code == 401 && !StringUtils.isEmpty(errorMessage)) {
            showError(errorMessage);
        } else
            showError(StringUtils.isEmpty(errorMessage) ?
                    getString(R.string.app_error_technical) :
                    getString(R.string.app_error_technical) + "\n\n" + errorMessage);
    }

    // This overload is chosen only when the static argument type is ConfigurationRequest, and it
    // skips the error dialog; a call typed as DataRequest reaches the general onResponseFailure
    // instead.
    public void onResponseFailure(ConfigurationRequest request, int code, String errorMessage) {
        onNoUpdate();
    }

    public void onResponseSuccess(final ConfigurationResponse response) {
        // The application context is refreshed before the time check, so this happens even when
        // the device clock is rejected.
        ContextRegistry.getInstance().getApplicationContext().refresh();

        // A wrong device time ends handling here: the non-cancelable dialog leads to the
        // dashboard, and onNoUpdate is not called.
        if (!response.isTimeCorrect) {
            showDialog(getString(R.string.app_error),
                    getString(R.string.app_wrong_time),
                    getString(R.string.app_ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToDashboard();
                        }
                    }, "", null, false);
        } else {
            // A received configuration list replaces the stored one, and the registry's modules
            // are then cleared for this activity.
            if (response.configurationList != null) {
                ContextRegistry.getInstance().getConfigurationContext()
                        .setConfigurations(response.configurationList);

                ContextRegistry.getInstance().clearModules(this);
            }

            if (response.packageList != null && !response.packageList.isEmpty()) {
                // An update is offered only when the package list is non-empty and
                // findPrimaryPackage returns a package.
                final ConfigurationResponse.PackageInfo packageInfo = response.findPrimaryPackage();

                if (packageInfo != null) {
                    showDialog(getString(R.string.app_info),
                            getString(R.string.app_update_found_update_now_confirmation),
                            getString(R.string.app_yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The progress dialog stays up until onApkReady calls quitApp,
                                    // which dismisses it and ends the process.
                                    showProgress();

                                    ApkInstaller.install(getApplicationContext(),
                                            packageInfo.fileName, "packages",
                                            getString(R.string.app_update),
                                            FileProviderNames.getProviderAuthority(getApplicationContext()),
                                            new ApkInstaller.InstallCallback() {
                                                @Override
                                                public void onApkReady(String filePath) {
                                                    quitApp();
                                                }
                                            });
                                }
                            }, getString(R.string.app_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onNoUpdate();
                                }
                            }, false);

                    // Returning here keeps onNoUpdate from running while the offer is open;
                    // declining calls it from the Cancel button.
                    return;
                }
            }

            onNoUpdate();
        }
    }

    // Used by confirmPassword and showPasswordPrompt; onConfirmed runs only after a matching
    // password.
    public interface PasswordConfirmedCallback {
        void onConfirmed();
    }

    /**
     * Wewnętrzna klasa wykorzystywana do przechowywania fragmentu tymczasowo,
     * aby wykorzystać go po wywołaniu zdarzenia {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    class PendingFragmentTransaction {
        public int containerId;
        public androidx.fragment.app.Fragment fragment;
        public boolean addToBackStack;

        public PendingFragmentTransaction(int containerId, androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
            this.containerId = containerId;
            this.fragment = fragment;
            this.addToBackStack = addToBackStack;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The application is notified after super.onStart and before super.onStop, so it sees the
        // activity only between those calls.
        HandheldApplication.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onStop() {
        HandheldApplication.getInstance().onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each activity's base context is wrapped by LocalizedContext before the framework uses
        // it.
        super.attachBaseContext(LocalizedContext.wrap(newBase));
    }

    @Override
    public void startActivity(Intent intent) {
        // Each plain startActivity call from a BaseActivity finishes the caller;
        // startActivityInternal with false keeps the caller open.
        startActivityInternal(intent, true);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Here too, the intent's flags are replaced by FLAG_ACTIVITY_NO_ANIMATION.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Any code except RESULT_OK (-1) marks the started activity, so its wasStartedForResult
        // returns true and a back press at its root answers -100.
        if (requestCode != RESULT_OK)
            intent.putExtra("key_started_for_result", true);

        super.startActivityForResult(intent, requestCode);
    }
}
