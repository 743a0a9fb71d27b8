/*
 * Drives the screen that merges assets to a location, using the reader trigger, the barcode
 * scanner and the asset search screen. Results are compared with both the screen and the
 * FixedAssetLocationMerges table. open signs in, opens the drawer entry, waits out the database
 * download and chooses a location. choose then waits until the summary count reads 0. awaitCount
 * polls that count after each change, and merges reads the table directly.
 */
package com.lanvolia.handheld.mergeLocation;

import static com.lanvolia.handheld.testing.SignIn.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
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

/** Job M1: assets merged to a location by the reader's trigger, the scanner and a manual search; removed; opened. */
public class MergeLocationTest extends BackendTest {

    /** The screen opened from the drawer (the database downloaded for it) with this location chosen. */
    private static MergeLocationActivity open(String location) {
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        SignIn.openDrawer(dashboard);
        SignIn.click(dashboard, dashboard.getString(R.string.drawer_asset_merge));
        MergeLocationActivity merge = Views.start(dashboard, MergeLocationActivity.class).get();
        // The download activity is awaited without a null check, so this helper relies on the
        // merge screen starting it each time it is opened.
        Activity database = SignIn.started(merge);
        await("the database download", () -> database.isFinishing() ? database : null);
        Views.returnResult(database, merge);
        choose(merge, location);
        return merge;
    }

    private static void choose(MergeLocationActivity merge, String location) {
        await("the locations", () -> SignIn.shown(merge, location));
        SignIn.click(merge, location);
        // Waiting for a count of 0 ensures the chosen location's summary has loaded before
        // anything is merged into it.
        awaitCount(merge, 0);
    }

    /** The merged-asset count on the summary tab, once it shows this number. */
    private static void awaitCount(Activity screen, int count) {
        // Polls until the count text equals the given number. The text view is null-checked
        // because it can be missing while the summary tab loads.
        await(count + " merged", () -> {
            View text = SignIn.find(screen, R.id.fragment_merge_location_summary_asset_list_asset_count_text);
            return text != null && String.valueOf(count).equals(((TextView) text).getText().toString()) ? text : null;
        });
    }

    /** The FixedAssetLocationMerges rows of the app's database: "asset>location" each. */
    private static String merges() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(ContextRegistry.getInstance().getDatabaseContext().getName(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT ID, LocationID FROM FixedAssetLocationMerges ORDER BY ID", null)) {
            while (c.moveToNext()) {
                // Each row is written as "asset>location;", for example "1001>7;", and an empty
                // table gives "".
                rows.append(c.getInt(0)).append('>').append(c.getInt(1)).append(';');
            }
        } finally {
            db.close();
        }
        return rows.toString();
    }

    @Test
    public void assetsAreMergedByTriggerScannerAndSearchRemovedAndOpenedWithTheCountFollowing() {
        Reader reader = Reader.bond();
        reader.tag("BDBD013400000000000003E9").reads(5); // asset 1001 "Laptop Deniz"
        MergeLocationActivity merge = open("Warehouse");

        // The reader-selection action opens the settings screen. Once connected, the reader status
        // tab appearing shows the screen is ready for the trigger.
        Forms.fab(merge, R.string.merge_location_reader_selection);
        ActivityController<DeviceSettingsActivity> settings = Views.start(merge, DeviceSettingsActivity.class);
        SignIn.click(settings.get(), "RFD8500-17021523100021");
        await("the connected reader", () -> settings.get().isFinishing() ? settings : null);
        Views.returnResult(settings.get(), merge);
        await("the reader status tab", () -> SignIn.find(merge, R.id.fragment_base_reader_status_battery_layout));
        reader.pressTrigger();
        await("the read asset", () -> SignIn.shown(merge, "Laptop Deniz"));
        awaitCount(merge, 1);

        // The await retries until the scanner is armed; the scanned number then merges that asset
        // and raises the count to 2.
        await("the armed scanner", () -> Scanner.deliver("1002") ? merge : null); // the QR code of 1002 "Desktop PC"
        await("the scanned asset", () -> SignIn.shown(merge, "Desktop PC"));
        awaitCount(merge, 2);

        // On the search path, the asset chosen in AssetActivity comes back as its finishing result
        // and is merged.
        Forms.fab(merge, R.string.merge_location_search_merge_asset);
        AssetActivity search = Views.start(merge, AssetActivity.class).get();
        ((BordaFloatEditText) search.findViewById(R.id.fragment_asset_search_keyword_name_text)).getEditText().setText("Spare");
        search.findViewById(R.id.fragment_asset_search_send_button).performClick();
        await("the found asset", () -> SignIn.shown(search, "Spare Laptop"));
        SignIn.click(search, "Spare Laptop");
        await("the chosen asset", () -> search.isFinishing() ? search : null);
        Views.returnResult(search, merge);
        await("the searched asset", () -> SignIn.shown(merge, "Spare Laptop"));
        awaitCount(merge, 3);
        // All three assets are stored against location 7, listed in ID order.
        assertEquals("1001>7;1002>7;1005>7;", merges());

        // The asset's text view is not itself long-clickable, so the loop climbs parents to the
        // row that is. The long click opens an option dialog, and SignIn.idle lets it show before
        // it is read.
        View row = SignIn.shown(merge, "Desktop PC");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        SignIn.idle();
        View remove = ShadowDialog.getLatestDialog().findViewById(R.id.layout_borda_dialog_input_selector_recycler);
        ((ViewGroup) remove).getChildAt(1).performClick();
        awaitCount(merge, 2);
        assertEquals(null, SignIn.shown(merge, "Desktop PC"));
        assertEquals("1001>7;1005>7;", merges());

        // a merged asset opened
        SignIn.click(merge, "Spare Laptop");
        AssetActivity detail = Views.start(merge, AssetActivity.class).get();
        await("its detail", () -> SignIn.shown(detail, "Code: FA-1005"));
    }

    @Test
    public void aTagOfNoAssetOffersASearchAndAnAssetMergedElsewhereMovesOnceConfirmed() {
        MergeLocationActivity merge = open("Warehouse");
        await("the armed scanner", () -> Scanner.deliver("XYZ") ? merge : null);
        // A code that is not an asset tag is refused with a dialog, and the dialog must be
        // answered before the next scan.
        await("not an asset tag", () -> merge.getString(R.string.merge_location_invalid_asset_tag).equals(SignIn.dialogMessage()) ? merge : null);
        SignIn.answerDialog(true);
        await("the armed scanner", () -> Scanner.deliver("9999") ? merge : null);
        await("no asset", () -> merge.getString(R.string.merge_location_no_asset_found).equals(SignIn.dialogMessage()) ? merge : null);
        // After the no-asset dialog is answered with false, the asset search screen is started.
        SignIn.answerDialog(false);
        AssetActivity search = Views.start(merge, AssetActivity.class).get();
        ((BordaFloatEditText) search.findViewById(R.id.fragment_asset_search_keyword_name_text)).getEditText().setText("Meeting");
        search.findViewById(R.id.fragment_asset_search_send_button).performClick();
        await("the found asset", () -> SignIn.shown(search, "Meeting Desk"));
        SignIn.click(search, "Meeting Desk");
        await("the chosen asset", () -> search.isFinishing() ? search : null);
        Views.returnResult(search, merge);
        // an asset without a label: merged, and a label merge is offered
        await("the label question", () -> merge.getString(R.string.merge_location_no_tag_assigned_warning).equals(SignIn.dialogMessage()) ? merge : null);
        // Answering false declines the label merge, but the asset is still merged and counted.
        SignIn.answerDialog(false);
        awaitCount(merge, 1);
        await("the armed scanner", () -> Scanner.deliver("1001") ? merge : null);
        awaitCount(merge, 2);

        Forms.fab(merge, R.string.merge_location_change_location);
        // Changing the location returns to the location list, and choose waits until Head Office
        // shows a count of 0.
        choose(merge, "Head Office");
        await("the armed scanner", () -> Scanner.deliver("1001") ? merge : null);
        // Asset 1001 is already merged to Warehouse, so scanning it asks first; confirming moves
        // it.
        await("the question", () -> merge.getString(R.string.merge_location_asset_already_merged).equals(SignIn.dialogMessage()) ? merge : null);
        SignIn.answerDialog(true);
        await("the moved asset", () -> SignIn.shown(merge, "Laptop Deniz"));
        awaitCount(merge, 1);
        // 1001 now belongs to location 1, and the asset merged through the search stays at
        // location 7.
        assertEquals("1001>1;1004>7;", merges());
    }
}
