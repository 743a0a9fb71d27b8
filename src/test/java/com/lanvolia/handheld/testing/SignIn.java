package com.lanvolia.handheld.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.auth.AuthActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app's own screens in Robolectric the way a user does: the launcher intent, typing,
 * clicks, the activities the screens start. {@link #signIn} reaches the dashboard for other tests.
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * A fresh start (no stored contexts), the sign-in screen filled with the backend's address and
     * these credentials, the first firm and branch chosen where lists are shown, a
     * SessionAlreadyExists question answered yes; returns the dashboard once it shows the home screen.
     */
    public static DashboardActivity signIn(Backend backend, String user, String password) {
        ContextRegistry.getInstance().stopModules(RuntimeEnvironment.getApplication(), true);
        AuthActivity auth = launch();
        submit(auth, backend.serverAddress(), user, password);
        Set<Integer> chosen = new HashSet<>();
        return await("the dashboard after signing in as " + user, () -> {
            for (int list : new int[] {R.string.auth_select_firm, R.string.auth_select_branch}) {
                View row = firstRowUnder(auth, auth.getString(list));
                if (row != null && chosen.add(list)) {
                    row.performClick();
                }
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && text(dialog.findViewById(R.id.layout_borda_dialog_message_text))
                    .equals(auth.getString(R.string.auth_session_already_exists))) {
                dialog.findViewById(R.id.layout_borda_dialog_positive_button).performClick();
            }
            Activity next = started(auth);
            return next instanceof DashboardActivity && find(next, R.id.fragment_dashboard_home_username_text) != null
                    ? (DashboardActivity) next : null;
        });
    }

    /** Starts the launcher activity and runs the splash until the sign-in button shows. */
    public static AuthActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await("the sign-in screen", () -> find(auth, R.id.fragment_auth_sign_in_continue_button));
        return auth;
    }

    /** Types into the sign-in fields (the server field only while it shows) and presses "Sign in". */
    public static void submit(AuthActivity auth, String server, String user, String password) {
        BordaFloatEditText serverField = auth.findViewById(R.id.fragment_auth_sign_in_server_edittext);
        if (serverField.isShown()) {
            serverField.getEditText().setText(server);
        }
        ((BordaFloatEditText) auth.findViewById(R.id.fragment_auth_sign_in_username_edittext)).getEditText().setText(user);
        ((BordaFloatEditText) auth.findViewById(R.id.fragment_auth_sign_in_password_edittext)).getEditText().setText(password);
        auth.findViewById(R.id.fragment_auth_sign_in_continue_button).performClick();
        idle();
    }

    /**
     * The activity that {@code from} started last (its intent as built by the app), created and
     * resumed; null when it started none. Each started intent is taken once.
     */
    public static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (replies arrive on OkHttp threads and are posted to it) until the
     * supplier gives a non-null value, for at most 20 seconds.
     */
    public static <T> T await(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id in the activity, or null. */
    public static View find(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown() ? view : null;
    }

    /** The text of the shown dialog's message, or null when none shows. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? text(dialog.findViewById(R.id.layout_borda_dialog_message_text)) : null;
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The first row of the list whose title text is shown, or null. */
    private static View firstRowUnder(Activity activity, String title) {
        View titleView = find(activity, R.id.fragment_base_recycler_title_text);
        if (titleView == null || !title.equals(text(titleView))) {
            return null;
        }
        ViewGroup list = activity.findViewById(R.id.fragment_base_recycler_item_recycler);
        return list.getChildCount() > 0 ? list.getChildAt(0) : null;
    }
}
