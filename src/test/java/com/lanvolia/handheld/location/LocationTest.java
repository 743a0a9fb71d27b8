/*
 * Drives the Location screen against the test backend, the simulated reader and the scanner. Each
 * test checks what the screens show and also the rows the app writes to its own SQLite database.
 * Helpers open the screen from the dashboard and wait out the database download, type a search,
 * read a view's text, connect the reader through the settings screen, and dump the LocationMerges
 * table as one string. Each test signs in first, and a search must be made before any detail is
 * awaited. Reader tags are set up before the trigger is pressed, because the reads come from them.
 */
package com.lanvolia.handheld.location;

import static com.lanvolia.handheld.testing.SignIn.await;
import static com.lanvolia.handheld.testing.SignIn.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.LoadingDialog;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.tag.TagActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.Forms;
import com.lanvolia.handheld.testing.Reader;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;
import com.symbol.emdk.barcode.Scanner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs L1-L4: find a location, merge a label the reader reads to it, test it, write a new label for it. */
public class LocationTest extends BackendTest {

    /** A label of the firm's location layout that no location carries yet (shown L-50). */
    private static final String LABEL = "BDBD01320000000000000032";

    /** The Location screen opened from the dashboard, once the database is downloaded for it (the first time). */
    private static LocationActivity open(Activity dashboard) {
        // The dashboard entry starts a LocationActivity. If that activity starts another one (the
        // database download), the test waits for it to finish and hands its result back, so the
        // search screen appears only after the download. The branch is skipped when no activity
        // was started.
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_location));
        LocationActivity location = Views.start(dashboard, LocationActivity.class).get();
        Activity database = SignIn.started(location);
        if (database != null) {
            await("the database download", () -> database.isFinishing() ? database : null);
            Views.returnResult(database, location);
        }
        // Waiting for the search button means callers can type a keyword as soon as open returns.
        return await("the search screen", () -> SignIn.find(location, R.id.fragment_location_search_button) != null ? location : null);
    }

    /** Back from a location: the dashboard again, then the Location screen once more. */
    private static LocationActivity again(LocationActivity location) {
        // Leaving the location goes back to the dashboard, and the Location screen is started anew
        // from there. The returned activity is therefore a new instance, not the one passed in.
        location.onBackPressed();
        return open(Views.start(location, DashboardActivity.class).get());
    }

    private static void search(Activity screen, String keyword) {
        ((BordaFloatEditText) screen.findViewById(R.id.fragment_location_search_keyword_text)).getEditText().setText(keyword);
        screen.findViewById(R.id.fragment_location_search_button).performClick();
    }

    private static String shownText(Activity screen, int id) {
        View view = SignIn.find(screen, id);
        // Returns null while the view is not found, so await lambdas can poll before the view
        // exists without throwing.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The location detail shows this name. */
    private static void awaitDetail(Activity screen, String name) {
        // The await passes only once the name view holds exactly this name; the name itself serves
        // as the non-null result.
        await("the detail of " + name, () -> name.equals(shownText(screen, R.id.fragment_location_detail_location_name)) ? name : null);
    }

    /** The reader is asked for: connect to it on the settings screen and go back. */
    private static void connect(Activity screen) {
        ActivityController<DeviceSettingsActivity> settings = Views.start(screen, DeviceSettingsActivity.class);
        // Clicking the reader's entry by its listed name connects it. The settings screen then
        // finishes, and its result is delivered back so the calling screen continues.
        SignIn.click(settings.get(), "RFD8500-17021523100021");
        await("the connected reader", () -> settings.get().isFinishing() ? settings : null);
        Views.returnResult(settings.get(), screen);
    }

    /** The LocationMerges rows of the app's database: "id rfid humanReadable" each. */
    private static String merges() {
        // Opens the app's database file by name, read-only, on a connection separate from the
        // app's own. The finally block closes it even when the query fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ContextRegistry.getInstance().getDatabaseContext().getName(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT ID, RFID, HumanReadableRFID FROM LocationMerges ORDER BY ID", null)) {
            while (c.moveToNext()) {
                // Each row becomes "id rfid humanReadable;", so an empty table gives "" and a
                // single row gives, for example, "4 BDBD01320000000000000032 L-50;".
                rows.append(c.getInt(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(';');
            }
        } finally {
            db.close();
        }
        return rows.toString();
    }

    @Test
    public void findsALocationByTextAndByQrCode() {
        // Searching for "Room" lists the matching rooms; choosing one shows its detail, including
        // its code.
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        LocationActivity location = open(dashboard);

        search(location, "Room");
        await("the rooms", () -> SignIn.shown(location, "Store Room"));
        SignIn.click(location, "Room 102");
        awaitDetail(location, "Room 102");
        assertEquals("Code: HQ-F1-102", shownText(location, R.id.fragment_location_detail_location_code));

        // another search: nothing matches; then the QR code of the location, read by the scanner
        LocationActivity again = again(location);
        search(again, "Nowhere");
        // The not-found dialog must be answered before the QR button on the same screen can be
        // used.
        await("not found", () -> again.getString(R.string.location_search_not_found).equals(dialogMessage()) ? again : null);
        SignIn.answerDialog(true);
        again.findViewById(R.id.fragment_location_search_read_qr_button).performClick();
        ActivityController<BarcodeActivity> scan = Views.start(again, BarcodeActivity.class);
        // The await retries until the scanner is armed and accepts the code. The BarcodeActivity's
        // finishing result then carries the code back to the search screen.
        await("the armed scanner", () -> Scanner.deliver("HQ-F2-ST") ? scan : null);
        await("the scanned code", () -> scan.get().isFinishing() ? scan : null);
        Views.returnResult(scan.get(), again);
        awaitDetail(again, "Store Room");
        // The scanned code opens the Store Room, and its stored label is shown in the RFID field.
        assertEquals("BDBD01320000000000000006", shownText(again, R.id.fragment_location_detail_location_rfid));
    }

    @Test
    public void mergesTheLabelTheReaderReadsAsksWhenItIsMergedElsewhereAndTestsIt() {
        // The label gets five reads before any screen asks for it, so the first trigger press
        // already finds it.
        Reader reader = Reader.bond();
        reader.tag(LABEL).reads(5);
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        LocationActivity location = open(dashboard);
        search(location, "HQ-F1-102");
        awaitDetail(location, "Room 102");

        // The merge action is chosen while no reader is connected, so the settings screen comes up
        // first; connect handles it.
        Forms.fab(location, R.string.location_tag_merge);
        connect(location);
        await("the read screen", () -> SignIn.shown(location, location.getString(R.string.asset_scan_location)));
        reader.pressTrigger();
        await("the merged label", () -> LABEL.equals(shownText(location, R.id.fragment_location_detail_location_merge_rfid)) ? LABEL : null);
        // A single comparison pins the row's ID, the label and its human-readable form.
        assertEquals("4 " + LABEL + " L-50;", merges());

        // the same label read for another location: it moves there once confirmed
        LocationActivity store = again(location);
        search(store, "HQ-F2-ST");
        awaitDetail(store, "Store Room");
        Forms.fab(store, R.string.location_tag_merge);
        reader.pressTrigger();
        await("the question", () -> store.getString(R.string.location_merge_already_merged_with_location).equals(dialogMessage()) ? store : null);
        SignIn.answerDialog(true);
        await("the label merged here", () -> LABEL.equals(shownText(store, R.id.fragment_location_detail_location_merge_rfid)) ? LABEL : null);
        // After the move is confirmed, the table still holds one row for the label, but its ID has
        // changed from 4 to 6.
        assertEquals("6 " + LABEL + " L-50;", merges());

        // and read once more: it is this location's already
        Forms.fab(store, R.string.location_tag_merge);
        // No connect call is needed for this merge or the earlier one; the connection made for
        // Room 102 is still in use.
        reader.pressTrigger();
        await("the error", () -> store.getString(R.string.location_merge_already_merged).equals(dialogMessage()) ? store : null);
        SignIn.answerDialog(true);

        // L4: the merged label tested on the tag screen, which reads only that label
        Forms.fab(store, R.string.location_merge_tag_test);
        // The tag test screen is started from the detail. The await passes once a read count
        // appears, and the filter text names the label by its human-readable form.
        TagActivity test = Views.start(store, TagActivity.class).get();
        reader.pressTrigger();
        await("the label's reads", () -> SignIn.find(test, R.id.layout_entity_read_data_read_count));
        assertTrue(SignIn.shown(test, "Filter: L-50") != null);
    }

    @Test
    public void writesANewLabelRollsItBackWhenTheWriteFailsAndCommitsAndMergesItWhenWritten() {
        Reader reader = Reader.bond();
        // a label locked under someone else's password: the reader cannot write it
        Reader.Tag locked = reader.tag("E20034120000000000000001").reads(5);
        // These RESV bank contents and the two lock states make the simulated reader refuse the
        // write, so the write below fails.
        locked.banks.put("RESV", new byte[] {0, 0, 0, 0, 0x12, 0x34, 0x56, 0x78});
        locked.locks.put("epc", "SECURED_ACCESSIBLE");
        locked.locks.put("accesspassword", "SECURED_ACCESSIBLE");
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        LocationActivity location = open(dashboard);
        search(location, "HQ-F1-102");
        awaitDetail(location, "Room 102");

        Forms.fab(location, R.string.location_tag_write_merge);
        connect(location);
        reader.pressTrigger();
        // The await returns the write button as soon as it is shown, so it can be clicked in the
        // same step.
        await("the write screen", () -> SignIn.find(location, R.id.fragment_location_write_button)).performClick();
        // The failure counts as settled once exactly two reader commands carry the new label
        // number and no loading dialog is still showing. Without the second check, the assertions
        // could run while the app is still handling the failure.
        await("the failed write", () -> reader.commands.stream().filter(c -> c.contains("data:BDBD01320000000000000065")).count() == 2
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()) ? reader : null);
        // The write button is still present, so the user can try again.
        assertTrue(SignIn.find(location, R.id.fragment_location_write_button) != null);
        location.onBackPressed();
        awaitDetail(location, "Room 102");
        // The tag kept its EPC and no merge row exists, so nothing from the failed attempt was
        // stored.
        assertEquals("E20034120000000000000001", locked.epc());
        assertEquals("", merges());

        // a blank label: the label number the rollback freed is written, committed and merged
        reader.tags.clear();
        Reader.Tag blank = reader.tag("E20034120000000000000002").reads(5);
        Forms.fab(location, R.string.location_tag_write_merge);
        reader.pressTrigger();
        await("the write screen", () -> SignIn.find(location, R.id.fragment_location_write_button)).performClick();
        await("the message", () -> location.getString(R.string.location_write_success).equals(dialogMessage()) ? location : null);
        // The same label number as in the failed attempt is written, along with an access
        // password. The detail and the LocationMerges row then show it, with L-101 as its
        // human-readable form.
        assertEquals("BDBD01320000000000000065", blank.epc());
        assertEquals(0xFE1A5C7EL, blank.accessPassword());
        assertEquals("BDBD01320000000000000065", shownText(location, R.id.fragment_location_detail_location_merge_rfid));
        assertEquals("4 BDBD01320000000000000065 L-101;", merges());
    }
}
