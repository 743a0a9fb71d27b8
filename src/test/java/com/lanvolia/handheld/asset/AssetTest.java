/*
 * Drives the Asset screens under Robolectric against a Backend started for each test with the
 * sample data plus one unlabelled asset. Each test checks what the screens show, the dialog
 * messages they raise, and the rows that end up in the server's and the local SQLite files. Every
 * test begins on the Asset screen that Forms.assets opens. Screens the Asset screen launches
 * (barcode, NFC, photo, merge tag, database) are taken from the intent it queued, driven, and
 * their result handed back with Views.returnResult. Each asserted dialog message is answered with
 * SignIn.answerDialog before the flow goes on.
 */
package com.lanvolia.handheld.asset;

import static com.lanvolia.handheld.testing.Forms.await;
import static com.lanvolia.handheld.testing.Forms.click;
import static com.lanvolia.handheld.testing.Forms.fab;
import static com.lanvolia.handheld.testing.Forms.touch;
import static com.lanvolia.handheld.testing.Forms.type;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.barcode.BarcodeActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.database.DatabaseActivity;
import com.lanvolia.handheld.mergeTag.MergeTagActivity;
import com.lanvolia.handheld.nfc.NfcActivity;
import com.lanvolia.handheld.photo.PhotoActivity;
import com.lanvolia.handheld.tag.TagActivity;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Forms;
import com.lanvolia.handheld.testing.SensorTag;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;
import com.sandrios.sandriosCamera.internal.SandriosCamera;
import com.symbol.emdk.barcode.Scanner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs S1-S11: the Asset screens from the dashboard, on the downloaded sample database and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SensorTag.Link.class)
public class AssetTest {

    /**
     * Started fresh in open() and stopped in stopBackend(), so no test sees another's server-side
     * changes.
     */
    private Backend backend;
    /**
     * The Asset screen every test starts on; helpers read its views, dialogs and started intents.
     */
    private AssetActivity asset;

    @Before
    public void open() throws Exception {
        // The backend gets the sample data changed by withOfficeChair, so asset 1000 and the
        // widened LH serial pattern are there for every test.
        backend = Backend.start(withOfficeChair());
        asset = Forms.assets(backend);
    }

    @After
    public void stopBackend() {
        // Open screens are closed before the backend goes down.
        Views.closeAll();
        // The camera result is set through a static call in takePhoto, so it is cleared here to
        // keep it from reaching the next test.
        SandriosCamera.setResultFile(null);
        backend.stop();
    }

    /** S1 and S3, S10: criteria → list → details; the details hand the asset's RFID to the tag screen. */
    @Test
    public void searchByCriteriaListsAndShowsDetails() {
        // A spinner is opened by touch and its entry picked by its text; text fields are filled by
        // their label.
        touch(asset, R.id.fragment_asset_search_category_spinner);
        click(asset, "IT Equipment");
        type(asset, "Name", "Laptop");
        click(asset, R.id.fragment_asset_search_send_button);
        // await returns the screen's visible texts joined by " | ". The two hits are FA-1001 and
        // FA-1005, both matching the name "Laptop".
        assertThat(await(asset, "2 assets found"), containsString("Laptop Deniz | Code: FA-1001 | F-1001 | Serial no: SN-LAT-1001"
                + " | MAC ID: 00:1A:2B:3C:4D:01 | HQ-F1-101 - Room 101 | Last read: - | Spare Laptop | Code: FA-1005"));

        // Clicking a listed asset's name opens its details.
        click(asset, "Laptop Deniz");
        assertThat(await(asset, "Assigned to:"), containsString("Laptop Deniz | Code: FA-1001 | Latitude 5440 Dell | BDBD013400000000000003E9"
                + " | F-1001 | HQ-F1-101 - Room 101 | Serial no: SN-LAT-1001 | LH serial no: R01-000001 | MAC ID: 00:1A:2B:3C:4D:01"
                + " | Assigned to: Deniz Demir | Condition: Good"));
        // The floating button is found by its label string.
        fab(asset, asset.getString(R.string.asset_test_tag));
        // getNextStartedActivity takes the queued intent off the list, so the tag screen is
        // checked without being launched.
        Intent tag = shadowOf(asset).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), tag.getComponent().getClassName());
        // The key_rfid extra carries the same RFID value the details showed above.
        assertEquals("BDBD013400000000000003E9", tag.getStringExtra("key_rfid"));
    }

    /**
     * S6: a new asset with its category's custom fields from the server (a required one left empty
     * is refused), brand → model, location and personnel picked from lists; saved on the server (so
     * in the next download) and in the local file; then edited (the LH serial number must match the
     * configured pattern).
     */
    @Test
    public void addAndEditAnAsset() throws Exception {
        fab(asset, asset.getString(R.string.asset_add_asset));
        touch(asset, R.id.fragment_add_asset_category_spinner);
        click(asset, "IT Equipment");
        // Picking the category loads its custom fields from the server; the asterisk marks
        // Inventory number as required.
        await(asset, "Custom fields | Inventory number* | Warranty note");
        touch(asset, R.id.fragment_add_asset_brand_spinner);
        click(asset, "Dell");
        touch(asset, R.id.fragment_add_asset_model_spinner);
        click(asset, "Latitude 5440");
        touch(asset, R.id.fragment_add_asset_default_location_spinner);
        click(asset, "Head Office");
        touch(asset, R.id.fragment_add_asset_personnel_spinner);
        // The personnel spinner opens a keyword search: type, search, then pick the person from
        // the hits.
        type(asset, "Keyword", "Mehmet");
        click(asset, "Search");
        click(asset, "Mehmet Kaya");
        type(asset, "Name", "Laptop Mehmet");
        type(asset, "Serial no", "SN-NEW-1");
        // This first save must fail because the required Inventory number is still empty; the
        // dialog is dismissed before filling it.
        click(asset, R.id.fragment_add_asset_save_button);
        assertEquals(asset.getString(R.string.asset_custom_fields_invalid), message());
        SignIn.answerDialog(true);

        type(asset, "Inventory number*", "INV-77");
        click(asset, R.id.fragment_add_asset_save_button);
        // The server gives the new asset the next code, FA-1007; LH serial no and MAC ID are still
        // unset, shown as "-".
        assertThat(await(asset, "Code: FA-1007"), containsString("Laptop Mehmet | Code: FA-1007 | Latitude 5440 Dell | Head Office"
                + " | Serial no: SN-NEW-1 | LH serial no: - | MAC ID: - | Assigned to: Mehmet Kaya"));
        // Columns follow row(): ID 1007, BranchID 11, name, code, CategoryID 11, ModelID 31,
        // DefaultLocationID 1, DebitPersonnelID 103, serial no, and an empty LH serial no.
        String row = "1007,11,Laptop Mehmet,FA-1007,11,31,1,103,SN-NEW-1,";
        assertEquals(row, row(backend.database("demo", 1, 11)));
        // The local copy differs only in BranchID, 0 instead of 11. An empty row is mapped to null
        // so SignIn.await keeps polling until the local file has it.
        assertEquals(row.replace(",11,L", ",0,L"), SignIn.await("the local row", () -> row(localDatabase()).isEmpty() ? null : row(localDatabase())));

        fab(asset, asset.getString(R.string.asset_edit));
        // "R01-1" has one digit after the dash, so it fails the ^[RL][0-9]{2}-[0-9]{6}$ pattern
        // set in withOfficeChair.
        type(asset, "LH serial no", "R01-1");
        click(asset, R.id.fragment_add_asset_save_button);
        assertEquals(asset.getString(R.string.asset_value_not_lh_serial_no), message());
        SignIn.answerDialog(true);
        // "L01-000007" matches the widened pattern; with the R-only sample pattern this save would
        // be refused.
        type(asset, "LH serial no", "L01-000007");
        touch(asset, R.id.fragment_add_asset_default_location_spinner);
        click(asset, "Warehouse");
        click(asset, R.id.fragment_add_asset_save_button);
        assertThat(await(asset, asset.getString(R.string.asset_updated)), containsString("Laptop Mehmet | Code: FA-1007 | Latitude 5440 Dell | Warehouse"));
        // Moving to Warehouse changes DefaultLocationID from 1 to 7, and the LH serial no is now
        // stored on the server.
        assertEquals("1007,11,Laptop Mehmet,FA-1007,11,31,7,103,SN-NEW-1,L01-000007", row(backend.database("demo", 1, 11)));
    }

    /**
     * S2: one asset found by its tag code, by a scanned QR/RFID label, by serial number and by a
     * scanned LH serial number (a code that is not one is refused) with a scanned location code.
     */
    @Test
    public void findByCodeRfidSerialAndLhSerial() {
        type(asset, "Asset tag code", "1002");
        click(asset, R.id.fragment_asset_search_tag_code_send_button);
        await(asset, "Desktop PC | Code: FA-1002 | OptiPlex");
        // Going back returns to the search form so the next way of finding an asset starts from
        // it.
        asset.onBackPressed();

        click(asset, R.id.fragment_asset_search_read_barcode_button);
        // The barcode screen returns "1003", which finds FA-1003 the same way the typed tag code
        // found FA-1002.
        scan(asset, "1003");
        assertThat(await(asset, "Printer Floor 1 | Code: FA-1003 | LaserJet"), containsString("Assigned to: -"));
        asset.onBackPressed();

        type(asset, "Serial no", "SN-HP-1006");
        click(asset, R.id.fragment_asset_search_send_button);
        assertThat(await(asset, "1 assets found"), containsString("Old Printer"));
        asset.onBackPressed();
        // The serial field is cleared so it does not narrow the LH serial and location search that
        // follows.
        type(asset, "Serial no", "");

        click(asset, R.id.fragment_asset_search_read_lh_serial_button);
        scan(asset, "X01-000005");
        // "X01-000005" starts with neither R nor L, so the scanned value is refused.
        assertEquals(asset.getString(R.string.asset_qr_not_lh_serial_no), message());
        SignIn.answerDialog(true);
        click(asset, R.id.fragment_asset_search_read_lh_serial_button);
        scan(asset, "R01-000005");
        click(asset, R.id.fragment_asset_search_read_location_button);
        // A scanned location code fills the Location field with that location's name, here Store
        // Room.
        scan(asset, "HQ-F2-ST");
        await(asset, "Location | Store Room");
        click(asset, R.id.fragment_asset_search_send_button);
        // LH serial R01-000005 together with Store Room leaves exactly one hit, FA-1005.
        assertThat(await(asset, "1 assets found"), containsString("Spare Laptop | Code: FA-1005"));
    }

    /**
     * S4, S5: photos taken with the camera are uploaded and listed, shown in the photo screen, one
     * made the thumbnail (the details load it from the server's http:// image URL), one deleted.
     */
    @Test
    public void photosAreUploadedListedMadeThumbnailAndDeleted() throws Exception {
        // A real 1600x1200 JPEG is written so the photo screen has a file to upload and the grid
        // an image to decode.
        File photo = new File(asset.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        type(asset, "Asset tag code", "1001");
        click(asset, R.id.fragment_asset_search_tag_code_send_button);
        await(asset, "Laptop Deniz | Code: FA-1001 | Latitude");
        click(asset, R.id.fragment_asset_detail_load_photos_button);
        // Before any upload the server has no photos for FA-1001, so loading them shows this
        // message.
        assertEquals(asset.getString(R.string.asset_no_photo_found), message());
        SignIn.answerDialog(true);

        takePhoto(photo);
        click(asset, R.id.fragment_asset_detail_load_photos_button);
        // Loading after the first upload lists that one photo.
        SignIn.await("the listed photo", () -> photos(1));
        takePhoto(photo);
        RecyclerView grid = SignIn.await("the added photo", () -> photos(2));
        // Polls until the second tile's image view has a drawable, meaning its picture has loaded.
        SignIn.await("its image", () -> ((ImageView) grid.getChildAt(1).findViewById(R.id.layout_entity_file_preview_image)).getDrawable());

        grid.getChildAt(1).performClick();
        fab(asset, asset.getString(R.string.asset_photo_set_thumbnail));
        // Making a photo the thumbnail is confirmed from the backend's request log rather than the
        // screen.
        SignIn.await("the thumbnail", () -> backend.requests().contains("GET /Misc/Thumbnail.ashx -> 200") ? true : null);
        // The grid is reloaded, and its first photo is opened for deletion.
        SignIn.await("the photos again", () -> photos(2)).getChildAt(0).performClick();
        fab(asset, asset.getString(R.string.asset_photo_delete));
        SignIn.await("one photo left", () -> photos(1));
        asset.onBackPressed();
        type(asset, "Asset tag code", "1001");
        click(asset, R.id.fragment_asset_search_tag_code_send_button);
        click(asset, R.id.fragment_asset_detail_load_photos_button);
        // Reopening the asset and loading again shows the deletion was made on the server, not
        // only in the list.
        SignIn.await("the photo kept on the server", () -> photos(1));
    }

    /** The details' photo grid when it shows this many photos, else null. */
    private RecyclerView photos(int count) {
        // Returns null unless the grid is visible with exactly count children, so SignIn.await
        // polls until the list settles at that size.
        RecyclerView grid = asset.findViewById(R.id.fragment_asset_detail_photo_recycler_view);
        return grid != null && grid.isShown() && grid.getChildCount() == count ? grid : null;
    }

    /**
     * S7, S8 and S2 by active tag: an NFC sensor tag assigned to an asset (refused while its battery
     * is low), the asset then found by it, and the tag removed and put to sleep.
     */
    @Test
    public void activeTagIsAssignedFoundRemovedAndClosed() {
        // The tag's ID is fixed here; holdTag delivers it to the NFC screen through
        // sensor.discovered().
        SensorTag sensor = new SensorTag("04A1B2C3D4E5F6");
        SensorTag.phone();
        type(asset, "Asset tag code", "1002");
        click(asset, R.id.fragment_asset_search_tag_code_send_button);
        await(asset, "Desktop PC | Code: FA-1002 | OptiPlex");
        fab(asset, asset.getString(R.string.asset_edit));
        click(asset, R.id.fragment_add_asset_active_tag_button);

        // At battery 30 the tag is refused with the low-battery message; at 90 the same hold
        // succeeds.
        sensor.battery = 30;
        holdTag(sensor, 4002);
        assertEquals(asset.getString(R.string.asset_nfc_tag_low_battery), message());
        SignIn.answerDialog(true);
        sensor.battery = 90;
        holdTag(sensor, 4002);
        // The tag's address appears in the form before saving; the save then writes it to the
        // server as DeviceID.
        SignIn.await("the tag's address", () -> Forms.texts(asset).contains("NFC tag | 00123456") ? true : null);
        click(asset, R.id.fragment_add_asset_save_button);
        await(asset, asset.getString(R.string.asset_updated));
        assertEquals("00123456", deviceId(backend.database("demo", 1, 11)));
        assertTrue(sensor.awake);
        asset.onBackPressed();

        click(asset, R.id.fragment_asset_search_tag_active_button);
        click(asset, R.id.fragment_asset_search_read_active_tag_button);
        // Searching by active tag uses the same sensor, and it leads back to FA-1002.
        holdTag(sensor, 4001);
        await(asset, "Desktop PC | Code: FA-1002 | OptiPlex");
        fab(asset, asset.getString(R.string.asset_edit));
        click(asset, R.id.fragment_add_asset_active_tag_button);
        click(asset, R.id.fragment_add_asset_remove_nfc_button);
        assertEquals(asset.getString(R.string.asset_nfc_tag_removed_close), message());
        // Removing the tag clears DeviceID on the server at once, while the dialog still asks for
        // the tag to be closed.
        assertEquals("", deviceId(backend.database("demo", 1, 11)));
        SignIn.answerDialog(true);
        holdTag(sensor, 4003);
        assertEquals(asset.getString(R.string.asset_nfc_tag_closed), message());
        // Holding the tag after that dialog puts it to sleep, so awake goes back to false.
        assertFalse(sensor.awake);
    }

    /**
     * Returns asset 1002's DeviceID, or null when there is no such row.
     */
    private static String deviceId(File database) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select DeviceID from FixedAssets where ID = 1002", null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // The try-with-resources closes only the cursor, so the database is closed here.
            db.close();
        }
    }

    /**
     * S9: an RFID label merged to one asset from its details, then labels merged to a list of two,
     * one already merged: replacing its label and taking a label of another asset are confirmed.
     * S11: the floating button sends the merges up with the database.
     */
    @Test
    public void labelsAreMergedToOneAssetAndToSeveralAndUploaded() {
        // The Furniture category holds Meeting Desk and the added Office Chair, the list the
        // multiple merge later works through.
        touch(asset, R.id.fragment_asset_search_category_spinner);
        click(asset, "Furniture");
        click(asset, R.id.fragment_asset_search_send_button);
        await(asset, "2 assets found");
        click(asset, "Meeting Desk");
        fab(asset, asset.getString(R.string.asset_add_change_tag));
        // The merge screen for the single asset is started from the intent the button queued.
        MergeTagActivity single = start(asset, MergeTagActivity.class);
        click(single, R.id.fragment_merge_tag_type_selection_rfid_button);
        scan(single, "2001");
        SignIn.await("the merge", () -> single.isFinishing() ? single : null);
        Views.returnResult(single, asset);
        // After the merge the details show the new RFID and its human-readable form, F-2001.
        assertThat(await(asset, "BDBD013400000000000007D1"), containsString("BDBD013400000000000007D1 | F-2001"));
        asset.onBackPressed();

        fab(asset, asset.getString(R.string.asset_merge_asset_multiple));
        assertEquals(asset.getString(R.string.asset_merge_multiple_list_contains_already_merged_warning), message());
        // The already-merged warning is answered with false, and the merge screen still opens
        // afterwards.
        SignIn.answerDialog(false);
        MergeTagActivity several = start(asset, MergeTagActivity.class);
        click(several, R.id.fragment_merge_tag_type_selection_rfid_button);
        await(several, "Meeting Desk");
        click(several, R.id.fragment_merge_tag_multiple_asset_merge_next_asset_button);
        // Label 2002 is first offered to Meeting Desk, which already has a label; replacing it
        // needs confirmation.
        scan(several, "2002");
        assertEquals(several.getString(R.string.merge_tag_already_merged_with_tag), message());
        SignIn.answerDialog(true);
        await(several, "Office Chair");
        click(several, R.id.fragment_merge_tag_multiple_asset_merge_next_asset_button);
        // The same label is then offered to Office Chair while another asset holds it; taking it
        // over needs a second confirmation.
        scan(several, "2002");
        assertEquals(several.getString(R.string.merge_tag_already_merged_with_asset), message());
        SignIn.answerDialog(true);
        SignIn.await("the merges", () -> several.isFinishing() ? several : null);
        Views.returnResult(several, asset);
        assertEquals(asset.getString(R.string.asset_merge_multiple_completed), message());
        // After both merges the local merges table holds a single row, asset 1000 with label
        // F-2002.
        assertEquals("1000 BDBD013400000000000007D2 F-2002;", merges(localDatabase()));
        SignIn.answerDialog(true);

        // S11: the local changes go up with the database from the floating button
        fab(asset, asset.getString(R.string.asset_upload_merge));
        // The upload runs in the database screen; when it finishes, the app returns to the
        // dashboard.
        Activity upload = start(asset, DatabaseActivity.class);
        SignIn.await("the upload", () -> upload.isFinishing() ? upload : null);
        Views.returnResult(upload, asset);
        assertTrue(SignIn.started(asset) instanceof DashboardActivity);
        assertEquals(asset.getString(R.string.app_database_updated_and_waiting_for_process), message());
        // The server's copy of the database now holds the same merge row as the local file.
        assertEquals("1000 BDBD013400000000000007D2 F-2002;", merges(backend.database("demo", 1, 11)));
    }

    /**
     * Formats each merge as "ID RFID HumanReadableRFID;" in ID order; the result is empty when
     * there are none.
     */
    private static String merges(File database) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery("select ID, RFID, HumanReadableRFID from FixedAssetMerges order by ID", null)) {
            while (c.moveToNext()) {
                rows.append(c.getInt(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(';');
            }
        } finally {
            db.close();
        }
        return rows.toString();
    }

    /** Holds the sensor tag to the phone on the NFC screen the Asset screen opens for this request. */
    private void holdTag(SensorTag sensor, int request) {
        // Only request 4002 needs the read-NFC button and a confirmation first; for the others the
        // Asset screen opens the NFC screen on its own.
        if (request == 4002) {
            click(asset, R.id.fragment_add_asset_read_nfc_button);
            SignIn.answerDialog(true);
        }
        // Waits for the queued intent without consuming it, then starts the NFC screen from it.
        SignIn.await("the NFC screen", () -> shadowOf(asset).peekNextStartedActivity());
        ActivityController<NfcActivity> nfc = Views.start(asset, NfcActivity.class);
        // The tag arrives as a new intent between pause and resume, which is how Android hands a
        // new intent to a running activity.
        nfc.pause().newIntent(sensor.discovered()).resume();
        Views.returnResult(nfc.get(), asset);
    }

    /** The details' "Add photo" opens the photo screen, whose camera returns this file. */
    private void takePhoto(File photo) {
        // The camera returns this file's path through a static result, which stopBackend() resets.
        SandriosCamera.setResultFile(photo.getPath());
        fab(asset, asset.getString(R.string.asset_add_photo));
        Activity camera = start(asset, PhotoActivity.class);
        SignIn.await("the photo", () -> camera.isFinishing() ? camera : null);
        Views.returnResult(camera, asset);
        // The upload count is taken before waiting, so an earlier photo's upload already in the
        // log does not end the wait; for the second photo it must reach 2.
        int uploads = count(backend, "POST /MobileServices/MobileLighthouseGeneralService.svc/mobile/UploadFile -> 200");
        SignIn.await("the upload", () -> count(backend, "POST /MobileServices/MobileLighthouseGeneralService.svc/mobile/UploadFile -> 200") > uploads ? true : null);
    }

    private static int count(Backend backend, String request) {
        // Counts exact matches of the request line in the backend's log.
        return java.util.Collections.frequency(backend.requests(), request);
    }

    /** The barcode screen the Asset screen opened reads this code with the scanner and returns it. */
    private static void scan(Activity from, String code) {
        Activity barcode = start(from, BarcodeActivity.class);
        // Scanner.deliver is polled until it returns true, meaning the barcode screen has a
        // scanner ready to take the code.
        SignIn.await("an armed scanner", () -> Scanner.deliver(code) ? code : null);
        SignIn.await("the code", () -> barcode.isFinishing() ? barcode : null);
        Views.returnResult(barcode, from);
    }

    /**
     * The sample data with one more asset without a label, 1000 "Office Chair" (furniture) in the
     * Warehouse, and LH serial numbers configured to start with R or L.
     */
    private static File withOfficeChair() throws Exception {
        // The inserted asset has empty SerialNo and RFID, which makes it the one without a label,
        // in category 15 at location 7. The last two arguments replace the R-only LH serial
        // pattern with one that also allows L.
        return Backend.sampleData("INSERT INTO FixedAssets (ID, BranchID, Name, Code, CategoryID, SerialNo, RFID, ModelID, DefaultLocationID)"
                + " VALUES (1000, 11, 'Office Chair', 'FA-1000', 15, '', '', 34, 7);",
                "\"^R[0-9]{2}-[0-9]{6}$\"", "\"^[RL][0-9]{2}-[0-9]{6}$\"");
    }

    /** The screen that {@code from} starts (once it has), opened so that the test closes it. */
    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // peekNextStartedActivity returns null until the intent is queued, so SignIn.await waits
        // for the screen to be requested.
        SignIn.await(type.getSimpleName() + " started", () -> shadowOf(from).peekNextStartedActivity());
        return Views.start(from, type).get();
    }

    /** The message the screen shows (once it does). */
    private static String message() {
        // dialogMessage returns null until a dialog is up, so this waits for it.
        return SignIn.await("a message", SignIn::dialogMessage);
    }

    private File localDatabase() {
        // The local database file is found by the name of the database context held in
        // ContextRegistry.
        return new File(ContextRegistry.getInstance().getDatabaseContext().getName());
    }

    /** ID, BranchID, Name, Code, CategoryID, ModelID, DefaultLocationID, DebitPersonnelID, SerialNo, LHSerialNo of asset 1007. */
    private static String row(File file) {
        // Joins asset 1007's columns with commas; a NULL column would appear as the word null, and
        // the result is empty when the row is missing.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select ID, BranchID, Name, Code, CategoryID, ModelID, DefaultLocationID, DebitPersonnelID, SerialNo"
                + ", LHSerialNo from FixedAssets where ID = 1007", null)) {
            StringBuilder row = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : ",").append(c.getString(i));
                }
            }
            return row.toString();
        } finally {
            db.close();
        }
    }
}
