package com.lanvolia.handheld.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanvolia.core.lifecycle.Module;
import com.lanvolia.core.ui.BaseMessageDialog;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.auth.AuthActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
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
            if (auth.getString(R.string.auth_session_already_exists).equals(dialogMessage())) {
                answerDialog(true);
            }
            Activity next = started(auth);
            return next instanceof DashboardActivity && find(next, R.id.fragment_dashboard_home_username_text) != null
                    ? (DashboardActivity) next : null;
        });
    }

    /** Starts the launcher activity and runs the splash until the sign-in button shows. */
    public static AuthActivity launch() {
        AuthActivity auth = start();
        await("the sign-in screen", () -> find(auth, R.id.fragment_auth_sign_in_continue_button));
        return auth;
    }

    /** Starts the launcher activity from the launcher intent and lets its splash run (3 s). */
    public static AuthActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", intent);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return auth;
    }

    /**
     * A process restart for the contexts: each one forgets its values in memory and loads what
     * is stored, as ContextRegistry.initModules does once per process.
     */
    public static void restart() {
        ContextRegistry registry = ContextRegistry.getInstance();
        for (Module<?> module : new Module<?>[] {registry.getAuthContext(), registry.getApplicationContext(),
                registry.getUserContext(), registry.getDatabaseContext(), registry.getCountingContext(),
                registry.getConfigurationContext()}) {
            module.reset();
            module.load(RuntimeEnvironment.getApplication());
        }
    }

    /** Types into the sign-in fields (the server field only while it shows) and presses "Sign in" if enabled. */
    public static void submit(AuthActivity auth, String server, String user, String password) {
        BordaFloatEditText serverField = auth.findViewById(R.id.fragment_auth_sign_in_server_edittext);
        if (serverField.isShown()) {
            serverField.getEditText().setText(server);
        }
        ((BordaFloatEditText) auth.findViewById(R.id.fragment_auth_sign_in_username_edittext)).getEditText().setText(user);
        ((BordaFloatEditText) auth.findViewById(R.id.fragment_auth_sign_in_password_edittext)).getEditText().setText(password);
        View button = auth.findViewById(R.id.fragment_auth_sign_in_continue_button);
        if (button.isEnabled()) {
            button.performClick();
        }
        idle();
    }

    /**
     * The next activity {@code from} started (in start order, from the intent the app built),
     * created and resumed; null when it started no other. Each started intent is taken once.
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
     * Runs the main looper (replies arrive on OkHttp threads and are posted to it), its clock
     * going on as the wall clock does, until the supplier gives a non-null value, for at most 20
     * seconds.
     */
    public static <T> T await(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** The message of the app's message dialog that shows, or null when none shows. */
    public static String dialogMessage() {
        Dialog dialog = messageDialog();
        return dialog == null ? null : text(dialog.findViewById(R.id.layout_borda_dialog_message_text));
    }

    /** The last shown message dialog (BaseMessageDialog) still showing, or null. */
    private static Dialog messageDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof BaseMessageDialog && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Presses the shown dialog's yes (positive) or other (negative) button. */
    public static void answerDialog(boolean positive) {
        Dialog dialog = messageDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(positive ? R.id.layout_borda_dialog_positive_button : R.id.layout_borda_dialog_negative_button).performClick();
        idle();
    }

    /**
     * Opens the navigation drawer with the toolbar's menu button, as a user does, and draws frames
     * (its slide runs as it is drawn) until it is open.
     */
    public static void openDrawer(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.activity_base_drawer_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        View drawer = toolbar;
        while (!(drawer instanceof DrawerLayout)) {
            drawer = (View) drawer.getParent();
        }
        for (int frame = 0; frame < 100 && !((DrawerLayout) drawer).isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        idle();
    }

    /** The shown view that displays exactly this text, or null. */
    public static View shown(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown view that displays exactly this text (or its nearest clickable parent). */
    public static void click(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
