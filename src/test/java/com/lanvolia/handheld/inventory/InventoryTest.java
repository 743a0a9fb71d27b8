/*
 * Tests the asset count screen in Robolectric at the h1600dp height qualifier, with a local
 * Backend, the Reader object for the reader and Scanner.deliver for the barcode scanner. open()
 * signs in, starts Asset count, lets the DatabaseActivity it starts download the data and hands
 * that result back, leaving the assignment list on screen; pick() then chooses an assignment.
 * Tests act through clicks, the reader's trigger and scans. They check screen text through shows,
 * page and pageStarts, and the app's own database through holds and query, each polling until the
 * expected value appears. After each test, leave() closes every activity and stops the backend.
 */
package com.lanvolia.handheld.inventory;

import static com.lanvolia.handheld.testing.Forms.fab;
import static com.lanvolia.handheld.testing.Forms.query;
import static com.lanvolia.handheld.testing.SignIn.answerDialog;
import static com.lanvolia.handheld.testing.SignIn.await;
import static com.lanvolia.handheld.testing.SignIn.click;
import static com.lanvolia.handheld.testing.SignIn.dialogMessage;
import static com.lanvolia.handheld.testing.SignIn.idle;
import static com.lanvolia.handheld.testing.SignIn.signIn;
import static com.lanvolia.handheld.testing.SignIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.tag.TagActivity;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Reader;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;
import com.symbol.emdk.barcode.Scanner;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs I1-I5: an inventory count from the dashboard's "Asset count" on the downloaded sample database
 * (count 1: assignment 1 = Floor 1 with Rooms 101/102, all categories and roles; 2 = Floor 2 with the
 * Store Room, IT Equipment and below, role IT), with the reader and scanner stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class InventoryTest {

    /** EPCs: assets 1001, 1005, the test's chair 1000 (furniture, role Administration), an unknown asset; the Store Room's tag. */
    private static final String LAPTOP = "BDBD013400000000000003E9", SPARE = "BDBD013400000000000003ED",
            CHAIR = "BDBD013400000000000003E8", UNKNOWN = "BDBD01340000000000000457", STORE_ROOM = "BDBD01320000000000000006";

    /**
     * Assigned by the first statement of every test; leave() stops it.
     */
    private Backend backend;

    @After
    public void leave() {
        // Activities are closed before the backend stops.
        Views.closeAll();
        backend.stop();
    }

    @Test
    public void anAssignmentShowsItsLocationsCategoriesAndRolesAndItsAssetsAreListedForCounting() throws Exception {
        backend = Backend.start();
        InventoryActivity inventory = open("demo");
        // Rows are zero-based, so row 1 is assignment 2: Floor 2, with role IT.
        pick(inventory, 1);
        // The trailing two spaces mark the end of the Locations tab's texts, so only Floor 2 is
        // listed.
        shows(inventory, "Locations  Categories  Roles  Keyword    Search  Floor 2  HQ-F2  ");
        click(inventory, "Categories");
        assertEquals("IT Equipment  Computers  Laptops  Printers  ", page(inventory, R.id.activity_base_parallax_fragment_container));
        click(inventory, "Roles");
        assertEquals("IT  ", page(inventory, R.id.activity_base_parallax_fragment_container));
        // Picking creates the count rows: only asset 1005, expected at location 6, with Result 0
        // and no count location yet ("null").
        holds("select FixedAssetID, ExpectedLocationID, Result, CountLocationID from CountDetails", "1005 6 0 null");
        // Tracked keys are present while a count is open; the finish test expects them cleared
        // after the upload.
        assertTrue(ContextRegistry.getInstance().getDatabaseContext().hasTrackedKeys());
    }

    @Test
    public void readsAtALocationLandAsExpectedIrrelevantOrExtraAndAreSavedAndIgnoringTakesThemBack() throws Exception {
        // withChair adds asset 1000, which lies outside this assignment's category and role and
        // should land in Irrelevant.
        backend = Backend.start(withChair());
        Reader reader = Reader.bond();
        // The first trigger press reads only the Store Room's tag.
        reader.tag(STORE_ROOM);
        InventoryActivity inventory = open("demo");
        click(inventory, "Connect");
        ActivityController<DeviceSettingsActivity> settings = Views.start(inventory, DeviceSettingsActivity.class);
        click(settings.get(), "RFD8500-17021523100021");
        await("the connected reader", () -> settings.get().isFinishing() ? settings : null);
        // The settings screen finishes once connected, and its result goes back to the inventory
        // screen by hand.
        Views.returnResult(settings.get(), inventory);
        pick(inventory, 1);
        shows(inventory, "Search  Floor 2  HQ-F2");
        // the location's tag narrows the tree to it
        reader.pressTrigger();
        shows(inventory, "Search  Store Room  HQ-F2-ST  IT Equipment");
        reader.releaseTrigger();
        click(inventory, "Store Room");

        // The location tag is cleared, so the next trigger press reads only assets.
        reader.tags.clear();
        reader.tag(SPARE);
        reader.tag(LAPTOP).reads(2);
        reader.tag(CHAIR);
        reader.tag(UNKNOWN);
        reader.pressTrigger();
        shows(inventory, "Spare Laptop");
        reader.releaseTrigger();
        // The last command sent to the reader is "abort" once the trigger is released. The scan
        // below waits for this, because reads from the scanner are counted only while the reader
        // is not reading.
        await("the reading stopped", () -> reader.commands.get(reader.commands.size() - 1).equals("abort") ? true : null);
        // the scanner counts too, unless the reader is reading
        scan("1003");
        // Result 1 marks an asset found where expected (1005 at 6) and Result 2 one moved here
        // (1001, 1003); all three rows record the Store Room, location 6.
        holds("select FixedAssetID, Result, CountLocationID from CountDetails order by 1", "1001 2 6; 1003 2 6; 1005 1 6");
        // The app bar's legend shows the same split: one correct, two moved.
        pageStarts(inventory, R.id.activity_base_parallax_fragment_container_parallax, "Correct location (1)  Moved to this location (2)  ");
        String expected = page(inventory, R.id.activity_base_parallax_fragment_container);
        for (String name : new String[] {"Printer Floor 1", "Laptop Deniz", "Spare Laptop"}) {
            assertTrue(expected, expected.contains(name));
        }
        assertFalse(expected, expected.contains("Office Chair"));
        click(inventory, "Irrelevant");
        // The chair, read but outside the assignment, is listed under Irrelevant.
        pageStarts(inventory, R.id.activity_base_parallax_fragment_container, "Office Chair  Code: FA-1000");
        click(inventory, "Extra");
        // A tag with no known asset is listed under Extra with its readable tag.
        pageStarts(inventory, R.id.activity_base_parallax_fragment_container, UNKNOWN + "  F-1111");
        longPress(inventory, UNKNOWN, R.string.inventory_asset_locate_tag);
        // Locating the unknown tag starts an activity whose extras carry its EPC.
        assertTrue(shadowOf(inventory).getNextStartedActivityForResult().intent.getExtras().toString().contains(UNKNOWN));

        click(inventory, "Assets");
        longPress(inventory, "Laptop Deniz", R.string.inventory_asset_ignore);
        longPress(inventory, "Spare Laptop", R.string.inventory_asset_ignore);
        // Ignoring removes the moved laptop's row and sets Result 5 and a null count location on
        // the correctly placed spare; the scanned 1003 is unchanged.
        holds("select FixedAssetID, Result, CountLocationID from CountDetails order by 1", "1003 2 6; 1005 5 null");
        assertFalse(page(inventory, R.id.activity_base_parallax_fragment_container).contains("Laptop Deniz"));

        // the legend's list handed over again while the asset list is not resumed leaves no reader listener behind it
        click(inventory, "Moved to this location (1)");
        FragmentManager fragments = inventory.getSupportFragmentManager();
        Fragment list = fragments.findFragmentByTag(AssetListFragment.class.getName());
        // Capping the list at STARTED keeps it from being resumed while the same legend row is
        // handed over again.
        fragments.beginTransaction().setMaxLifecycle(list, Lifecycle.State.STARTED).commitNow();
        // Baseline number of reader listeners while the list is not resumed.
        int listening = readerListeners();
        click(inventory, "Moved to this location (1)");
        fragments.beginTransaction().setMaxLifecycle(list, Lifecycle.State.RESUMED).commitNow();
        fragments.beginTransaction().remove(list).commitNow();
        // After the list is resumed and removed, the count must be back at the baseline, so the
        // second hand-over left no listener registered.
        assertEquals(listening, readerListeners());
    }

    @Test
    public void aSearchedAssetGetsANoteAndAPhysicalConditionAndOffersEditAndLocate() throws Exception {
        backend = Backend.start();
        InventoryActivity inventory = open("demo");
        // Row 0 is assignment 1: Floor 1 with Rooms 101 and 102.
        pick(inventory, 0);
        shows(inventory, "Floor 1  HQ-F1");
        // a location code from the scanner
        scan("HQ-F9");
        // A location code the tree lacks brings the not-found dialog, which must be dismissed
        // before the next scan.
        asks(inventory, R.string.inventory_location_code_not_found);
        answerDialog(true);
        scan("HQ-F1-101");
        // A known location code opens that location's tabs directly.
        shows(inventory, "Room 101  Assets  Irrelevant  Extra");

        fab(inventory, R.string.inventory_asset_search);
        search(inventory, "Printer");
        // No asset matches this keyword here, which brings the no-asset dialog.
        asks(inventory, R.string.inventory_no_asset_found);
        answerDialog(true);
        search(inventory, "Desktop");
        shows(inventory, "Desktop PC  Code: FA-1002");
        click(inventory, "Desktop PC");
        // The desktop has not been counted, so its card shows under Missing.
        shows(inventory, "Room 101  Missing  Desktop PC  Code: FA-1002");

        fab(inventory, R.string.inventory_asset_add_note);
        choose("Label damaged");
        shows(inventory, "Note: Label damaged");
        // Adding a note sets Result 5 and StateID 61 on the asset's count row.
        holds("select Result, StateID from CountDetails where FixedAssetID = 1002", "5 61");
        fab(inventory, R.string.inventory_asset_update_physical_condition);
        choose("Poor");
        shows(inventory, "Condition: Poor");
        // Condition Poor sets PhysicalConditionID 53 on the asset and adds the row (1002, 53),
        // checked as one joined string.
        assertEquals("53; 1002 53", query("select PhysicalConditionID from FixedAssets where ID = 1002")
                + "; " + query("select * from FixedAssetPhysicalConditions"));

        fab(inventory, R.string.inventory_asset_edit);
        Intent edit = shadowOf(inventory).getNextStartedActivityForResult().intent;
        assertEquals(AssetActivity.class.getName(), edit.getComponent().getClassName());
        fab(inventory, R.string.inventory_asset_locate);
        Intent locate = shadowOf(inventory).getNextStartedActivityForResult().intent;
        assertEquals(TagActivity.class.getName(), locate.getComponent().getClassName());
        // Locate passes the asset's own EPC in the started intent's extras.
        assertTrue(locate.getExtras().toString().contains("BDBD013400000000000003EA"));
    }

    @Test
    public void abortLeavesTheCountOpenToContinueOrToRestartWithThePassword() throws Exception {
        backend = Backend.start();
        InventoryActivity inventory = open("demo");
        pick(inventory, 0);
        countLaptopInRoom101(inventory);
        Activity dashboard = abort(inventory);
        // Aborting leaves the assignment incomplete (0) and keeps the earlier scan of 1001 with
        // Result 1.
        assertEquals("0; 1001 1", query("select IsCompleted from CountAssignments where ID = 1")
                + "; " + query("select FixedAssetID, Result from CountDetails where Result > 0"));

        InventoryActivity continued = reopen(dashboard);
        // true continues the count, so the earlier read is still there.
        answerDialog(true);
        openRoom101(continued);
        // One correct (the laptop) and one missing (the desktop).
        pageStarts(continued, R.id.activity_base_parallax_fragment_container_parallax, "Correct location (1)  Missing (1)  ");

        InventoryActivity restarted = reopen(abort(continued));
        // false restarts, which asks for the password before clearing anything.
        answerDialog(false);
        password("wrong");
        // A wrong password is refused with a dialog and clears nothing; the prompt is answered
        // again afterwards.
        asks(restarted, R.string.app_incorrect_password);
        answerDialog(true);
        password("demo1234");
        // With the right password every read is cleared, so the query returns no rows ("").
        holds("select FixedAssetID from CountDetails where Result > 0", "");
        openRoom101(restarted);
        // After the restart both Room 101 assets are Missing again.
        pageStarts(restarted, R.id.activity_base_parallax_fragment_container_parallax, "Missing (2)  ");
        // the legend row lists the assets behind it
        click(restarted, "Missing (2)");
        shows(restarted, "Room 101  Laptop Deniz  Code: FA-1001");
        shows(restarted, "Desktop PC  Code: FA-1002");
    }

    @Test
    public void finishCompletesTheAssignmentAndUploadsTheDatabase() throws Exception {
        backend = Backend.start();
        InventoryActivity inventory = open("demo");
        pick(inventory, 0);
        countLaptopInRoom101(inventory);
        fab(inventory, R.string.inventory_finish_counting);
        assertEquals(inventory.getString(R.string.inventory_count_finish_confirmation), dialogMessage());
        answerDialog(true);
        // Finishing starts the database screen to upload the changed file.
        Activity upload = await("the upload screen", () -> started(inventory));
        assertTrue(upload instanceof DatabaseActivity);
        // The backend's copy, which changes only after the upload is processed.
        File held = backend.database("demo", 1, 11);
        // Polls until assignment 1 is completed with a non-empty CountDate (the comparison gives
        // 1) and the laptop's Result 1 has arrived.
        await("the uploaded count", () -> {
            try {
                return "1 1 1; 1001 1".equals(
                        query(held, "select ID, IsCompleted, CountDate <> '' from CountAssignments where IsCompleted = 1")
                        + "; " + query(held, "select FixedAssetID, Result from CountDetails where Result > 0")) ? true : null;
            } catch (RuntimeException notYetInPlace) { // the stand-in replaces the file when the upload is processed
                // Returning null makes await try again once the file has been replaced.
                return null;
            }
        });
        // After a finished and uploaded count, no tracked keys remain.
        assertFalse(ContextRegistry.getInstance().getDatabaseContext().hasTrackedKeys());
    }

    /** How many listeners the app's reader manager holds (it keeps them private). */
    private static int readerListeners() throws ReflectiveOperationException {
        // Reads the private "listeners" field of the DeviceManager singleton by reflection, so it
        // depends on that field's name and on it being a List.
        Field listeners = DeviceManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        return ((List<?>) listeners.get(DeviceManager.getInstance())).size();
    }

    /** Signs in, opens "Asset count" from the dashboard and lets it download the database; the assignment list shows. */
    private InventoryActivity open(String user) {
        // The password is the user name plus "1234", for example "demo" gives "demo1234".
        DashboardActivity dashboard = signIn(backend, user, user + "1234");
        click(dashboard, dashboard.getString(R.string.dashboard_asset_count));
        InventoryActivity inventory = Views.start(dashboard, InventoryActivity.class).get();
        // Starting the count with no local database first starts the download screen.
        Activity database = started(inventory);
        assertTrue(database instanceof DatabaseActivity);
        await("the downloaded database", () -> database.isFinishing() ? true : null);
        // Hands the download screen's result to the inventory screen by hand, as
        // DatabaseTest.returnResult does.
        shadowOf(inventory).receiveResult(database.getIntent(), shadowOf(database).getResultCode(), shadowOf(database).getResultIntent());
        // The assignment selection prompt shows only after the downloaded data has been accepted.
        shows(inventory, inventory.getString(R.string.inventory_assignment_select));
        return inventory;
    }

    /** Taps the assignment row (rows show the count's name, alike for all). */
    private static void pick(InventoryActivity inventory, int row) {
        // The child index is the row's position among the laid-out rows, which matches the row
        // number only while every row is on screen.
        ViewGroup list = inventory.findViewById(R.id.fragment_base_recycler_item_recycler);
        list.getChildAt(row).performClick();
        // Lets the click's navigation run before the caller checks the screen.
        idle();
    }

    /** Room 101 from the location tree (Floor 1 opened with its arrow). */
    private static void openRoom101(InventoryActivity inventory) {
        shows(inventory, "Floor 1  HQ-F1");
        // The arrow expands Floor 1; tapping its name instead would select the floor.
        inventory.findViewById(R.id.layout_entity_location_with_inventory_summary_child_navigation_icon).performClick();
        idle();
        click(inventory, "Room 101");
        shows(inventory, "Room 101  Assets");
    }

    /** Asset 1001 scanned in Room 101. */
    private static void countLaptopInRoom101(InventoryActivity inventory) {
        openRoom101(inventory);
        scan("1001");
        // Result 1 at count location 3, the room the scan was made in.
        holds("select FixedAssetID, Result, CountLocationID from CountDetails where Result > 0", "1001 1 3");
    }

    /** The scanner reads the code once a screen has armed it. */
    private static void scan(String code) {
        // deliver returns false until some screen has armed the scanner, so await retries it until
        // the code is taken.
        await("the scanner armed", () -> Scanner.deliver(code) ? true : null);
    }

    /** Back from the count tabs to the assignment, back again: the abort question, answered yes; the dashboard. */
    private static Activity abort(InventoryActivity inventory) {
        // The first back press leaves the count tabs for the assignment; the second asks whether
        // to abort.
        inventory.onBackPressed();
        idle();
        inventory.onBackPressed();
        idle();
        assertEquals(inventory.getString(R.string.inventory_count_abort_confirmation), dialogMessage());
        answerDialog(true);
        // Confirming the abort leaves for the dashboard.
        Activity dashboard = started(inventory);
        assertTrue(dashboard instanceof DashboardActivity);
        return dashboard;
    }

    /** "Asset count" again (the database is open) and assignment 1, whose earlier reads bring the continue-or-restart question. */
    private static InventoryActivity reopen(Activity dashboard) {
        click(dashboard, dashboard.getString(R.string.dashboard_asset_count));
        InventoryActivity inventory = Views.start(dashboard, InventoryActivity.class).get();
        pick(inventory, 0);
        // The question appears only because assignment 1 already has reads from before the abort.
        asks(inventory, R.string.inventory_count_continue_or_resart);
        return inventory;
    }

    /** Long press on the card showing this text, then the entry of its menu. */
    private static void longPress(InventoryActivity inventory, String text, int entry) {
        View card = SignIn.shown(inventory, text);
        // The long-click handler sits on the card, so the walk climbs from the text view through
        // its parents to the first long-clickable one.
        while (!card.isLongClickable()) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        idle();
        // Picks the named entry from the menu dialog that the long press opened.
        Views.tapInDialog(inventory.getString(entry));
    }

    /** The floating button with this label. */
    private static void search(InventoryActivity inventory, String keyword) {
        // Types the keyword into the asset search field and taps its search button; idle lets the
        // results or the no-asset dialog appear.
        BordaFloatEditText field = (BordaFloatEditText) await("the search field", () -> SignIn.find(inventory, R.id.fragment_inventory_asset_search_keyword_text));
        field.getEditText().setText(keyword);
        inventory.findViewById(R.id.fragment_inventory_asset_search_button).performClick();
        idle();
    }

    /** In the parameter dialog: touches its field, picks the value from the list, saves. */
    private static void choose(String value) {
        // Waits for a dialog that has the parameter spinner, so an earlier dialog is never taken
        // by mistake.
        android.app.Dialog dialog = await("the parameter dialog", () -> ShadowDialog.getLatestDialog().findViewById(
                R.id.layout_borda_dialog_input_selector_parameter_spinner) != null ? ShadowDialog.getLatestDialog() : null);
        View field = ((BordaFloatEditText) dialog.findViewById(R.id.layout_borda_dialog_input_selector_parameter_spinner)).getEditText();
        long now = SystemClock.uptimeMillis();
        // A touch down and up on the field opens the list of values.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        Views.tapInDialog(value);
        // Saving stores the chosen value and closes the dialog.
        dialog.findViewById(R.id.layout_borda_dialog_input_selector_parameter_save_button).performClick();
        idle();
    }

    /** Types into the password prompt and sends it. */
    private static void password(String value) {
        // The latest dialog must be the password prompt; this method does not wait for it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((BordaFloatEditText) dialog.findViewById(R.id.layout_borda_dialog_input_value)).getEditText().setText(value);
        dialog.findViewById(R.id.layout_borda_dialog_input_send_button).performClick();
        idle();
    }

    /** Waits until the tab page on screen under the container starts with this text. */
    private static void pageStarts(Activity activity, int container, String start) {
        try {
            await(start, () -> page(activity, container).startsWith(start) ? true : null);
        } catch (AssertionError e) {
            // Adds the page's actual text to the timeout message to show what was on screen
            // instead.
            throw new AssertionError(e.getMessage() + " on: " + page(activity, container));
        }
    }

    /** Waits until the screen shows this text. */
    private static void shows(Activity activity, String part) {
        try {
            await("\"" + part + "\"", () -> text(activity).contains(part) ? true : null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on: " + text(activity));
        }
    }

    /** Waits until the message dialog shows this text. */
    private static void asks(Activity activity, int message) {
        try {
            await(activity.getString(message), () -> activity.getString(message).equals(dialogMessage()) ? true : null);
        } catch (AssertionError e) {
            // The failure message includes the dialog actually shown and the screen text.
            throw new AssertionError(e.getMessage() + ", shown: " + dialogMessage() + " on: " + text(activity));
        }
    }

    /** Waits until the query on the app's database gives these rows. */
    private static void holds(String sql, String expected) {
        try {
            await(expected, () -> expected.equals(query(sql)) ? true : null);
        } catch (AssertionError e) {
            // On timeout, assertEquals reports the SQL with the expected and actual rows.
            assertEquals(sql, expected, query(sql));
        }
    }

    /** The texts of the tab page on screen in the pager under this container (the app bar's or the main one). */
    private static String page(Activity activity, int container) {
        // frames drawn for the pager's scroll to the selected tab
        View decor = activity.getWindow().getDecorView();
        // Sixty 16 ms frames, about a second of looper time, are drawn so the pager's scroll to
        // the selected tab finishes before its pages are read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        ViewPager pager = activity.findViewById(container).findViewById(R.id.fragment_base_tab_pager);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The ViewPager keeps neighbouring pages as children; only the one whose left edge
            // equals the scroll position is on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                text.append(Views.text(pager.getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The texts the screen shows, in order, two spaces apart. */
    private static String text(Activity activity) {
        return Views.text(activity.getWindow().getDecorView());
    }

    /** The sample data with one more asset: 1000 "Office Chair" (furniture, role Administration) in the Warehouse, tagged CHAIR. */
    private static File withChair() throws Exception {
        // The 1000 row uses the CHAIR tag, and the second statement gives the asset its role.
        return Backend.sampleData("INSERT INTO FixedAssets (ID, BranchID, Name, Code, CategoryID, RFID, HumanReadableRFID, ModelID, DefaultLocationID)"
                + " VALUES (1000, 11, 'Office Chair', 'FA-1000', 15, '" + CHAIR + "', 'F-1000', 34, 7);"
                + "\nINSERT INTO FixedAssetRoles VALUES (1000, 92);");
    }
}
