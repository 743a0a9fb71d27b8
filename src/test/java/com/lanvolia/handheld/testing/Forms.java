package com.lanvolia.handheld.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;
import com.lanvolia.core.data.database.TaskBase;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.symbol.emdk.barcode.Scanner;

import java.io.File;
import java.time.Duration;

/**
 * A finger on the form screens: a screen opened with its database, labelled fields, spinner
 * touches, floating buttons, and the asset search and barcode screens they start for a result.
 */
public final class Forms {

    private Forms() {
    }

    /**
     * Signs demo in, opens the drawer entry and lets the screen's database check download the
     * database. The device is in touch mode, as after any tap, and holds no database handle of an
     * earlier test (the app keeps one in a static field, which a new process would not have).
     */
    public static <T extends Activity> T open(Backend backend, String entry, Class<T> type) {
        TaskBase.closeDatabase();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        SignIn.openDrawer(dashboard);
        SignIn.click(dashboard, entry);
        T screen = Views.start(dashboard, type).get();
        Activity database = SignIn.started(screen);
        SignIn.await("the downloaded database", () -> database.isFinishing() ? true : null);
        Views.returnResult(database, screen);
        return screen;
    }

    /**
     * Signs demo in, taps the dashboard's Asset tile and lets the database check download the
     * database; returns the Asset screen once its search form shows (touch mode and no earlier
     * database handle, as {@link #open}).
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

    /** Waits for the text, lets a frame be drawn (a list lays out its new rows), then clicks it (or the row around it). */
    public static void click(Activity activity, String text) {
        SignIn.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> SignIn.shown(activity, text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        SignIn.click(activity, text);
    }

    /** Waits for the text, lets a frame be drawn, then long-clicks the row around it. */
    public static void longClick(Activity activity, String text) {
        View view = SignIn.await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> SignIn.shown(activity, text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        SignIn.idle();
    }

    public static void click(Activity activity, int id) {
        SignIn.await("view " + activity.getResources().getResourceEntryName(id), () -> SignIn.find(activity, id)).performClick();
        SignIn.idle();
    }

    /** Presses the screen's floating button with this label (its drawer or parallax menu). */
    public static void fab(Activity activity, String label) {
        SignIn.await("the floating button \"" + label + "\"", () -> fab(activity.getWindow().getDecorView(), label)).performClick();
        SignIn.idle();
    }

    public static void fab(Activity activity, int label) {
        fab(activity, activity.getString(label));
    }

    private static View fab(View view, String label) {
        if (view instanceof FloatingActionButton && label.equals(((FloatingActionButton) view).getLabelText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = fab(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the shown field with this label (the first, in a list of rows). */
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
        View field = ((BordaSpinner) SignIn.await("spinner", () -> SignIn.find(activity, spinnerId))).getEditText();
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        SignIn.idle();
    }

    /** Waits until the screen shows this text (texts " | " apart, as {@link #texts}); returns them. */
    public static String await(Activity activity, String part) {
        return SignIn.await("\"" + part + "\" on " + activity.getClass().getSimpleName() + ", which shows " + texts(activity),
                () -> texts(activity).contains(part) ? texts(activity) : null);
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The barcode screen the caller started reads this code with the EMDK scanner; its result goes back. */
    public static void scan(Activity caller, String code) {
        BarcodeActivity barcode = Views.start(caller, BarcodeActivity.class).get();
        assertTrue("the scanner reads", Scanner.deliver(code));
        SignIn.await("the scan's result", () -> barcode.isFinishing() ? true : null);
        Views.returnResult(barcode, caller);
    }

    /** In the asset search the caller started, the asset with this code is searched and picked. */
    public static void pickAsset(Activity caller, String code, String name) {
        AssetActivity search = Views.start(caller, AssetActivity.class).get();
        type(search, "Code", code);
        click(search, R.id.fragment_asset_search_send_button);
        click(search, name);
        SignIn.await("the picked asset", () -> search.isFinishing() ? true : null);
        Views.returnResult(search, caller);
    }

    /** The rows of a query on the app's open database, columns " " apart, rows "; " apart. */
    public static String query(String sql) {
        return query(new File(ContextRegistry.getInstance().getDatabaseContext().getName()), sql);
    }

    /** The rows of a query on this SQLite file, as {@link #query(String)}. */
    public static String query(File file, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    rows.append(i == 0 ? (rows.length() == 0 ? "" : "; ") : " ").append(cursor.getString(i));
                }
            }
        } finally {
            db.close();
        }
        return rows.toString();
    }
}
