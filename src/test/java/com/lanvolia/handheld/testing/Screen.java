package com.lanvolia.handheld.testing;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;

/** Works the form screens as a finger does: typing into labelled fields, spinner touches, floating buttons. */
public final class Screen {

    private Screen() {
    }

    /**
     * Signs demo in, taps the dashboard's Asset tile and lets the database check download the
     * database; returns the Asset screen once its search form shows. The device is in touch mode, as
     * after any tap (a view losing focus then passes it to no other), and holds no database handle
     * of an earlier test (the app keeps one in a static field, as a new process would not).
     */
    public static AssetActivity assets(Backend backend) {
        TaskBase.closeDatabase();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_asset));
        AssetActivity asset = (AssetActivity) SignIn.started(dashboard);
        Activity database = SignIn.started(asset);
        if (database instanceof DatabaseActivity) {
            SignIn.await("the downloaded database", () -> database.isFinishing() ? true : null);
            Views.returnResult(database, asset);
        }
        SignIn.await("the asset search", () -> SignIn.find(asset, R.id.fragment_asset_search_send_button));
        return asset;
    }

    /** Waits for the text, then clicks it (or the list row around it). */
    public static void click(Activity activity, String text) {
        SignIn.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> SignIn.shown(activity, text));
        SignIn.click(activity, text);
    }

    public static void click(Activity activity, int id) {
        SignIn.await("view " + activity.getResources().getResourceEntryName(id), () -> SignIn.find(activity, id)).performClick();
        SignIn.idle();
    }

    /** Waits for the screen's floating button with this label, then presses it. */
    public static void fab(Activity activity, String label) {
        SignIn.await("the floating button \"" + label + "\"", () -> {
            FloatingActionMenu menu = (FloatingActionMenu) first(activity.getWindow().getDecorView(), FloatingActionMenu.class);
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) {
                    return child;
                }
            }
            return null;
        }).performClick();
        SignIn.idle();
    }

    /** Types into the shown field with this label. */
    public static void type(Activity activity, String label, String text) {
        View view = SignIn.await("the field \"" + label + "\"", () -> SignIn.shown(activity, label));
        while (!(view instanceof BordaFloatEditText)) {
            view = (View) view.getParent();
        }
        ((BordaFloatEditText) view).getEditText().setText(text);
        SignIn.idle();
    }

    /** A tap on a spinner field, which opens its selection list. */
    public static void touch(Activity activity, int spinnerId) {
        View field = ((BordaSpinner) SignIn.await("the spinner", () -> SignIn.find(activity, spinnerId))).getEditText();
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        SignIn.idle();
    }

    /** Waits until the screen shows a text containing this. */
    public static String await(Activity activity, String part) {
        return SignIn.await("\"" + part + "\" on " + activity.getClass().getSimpleName(), () -> texts(activity).contains(part) ? texts(activity) : null);
    }

    /** The texts the screen shows, in order, " | " apart. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static View first(View root, Class<?> type) {
        if (type.isInstance(root) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = first(((ViewGroup) root).getChildAt(i), type);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
