/*
 * Drives the app's database screen end to end in Robolectric, from sign-in to download, upload and
 * recovery, against a local Backend that each test starts and stopBackend stops afterwards. Each
 * test signs in, clicks dashboard entries and follows the activities each screen starts through
 * started(). returnResult hands a finished child's result code and intent to its parent
 * explicitly, since the child and parent are only linked through their shadows here. Screens are
 * checked through text(), which joins visible texts with two spaces, and await keeps polling while
 * its lambda returns null. After an upload, the backend's own copy of the database file is opened
 * read-only to check the merged row.
 */
package com.lanvolia.handheld.database;

import static com.lanvolia.handheld.testing.SignIn.answerDialog;
import static com.lanvolia.handheld.testing.SignIn.await;
import static com.lanvolia.handheld.testing.SignIn.click;
import static com.lanvolia.handheld.testing.SignIn.dialogMessage;
import static com.lanvolia.handheld.testing.SignIn.idle;
import static com.lanvolia.handheld.testing.SignIn.signIn;
import static com.lanvolia.handheld.testing.SignIn.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.WindowManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.location.LocationActivity;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Views;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Job B1 (the Database screen: download, state, upload, recovery) and the database check of the
 * screens that need the database, against the backend stand-in's handheld database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Tag written onto Room 102 by mergeTagOfRoom102; the tests look for it in the location list
     * and in the uploaded LocationMerges row.
     */
    private static final String TAG_OF_ROOM_102 = "BDBD01320000000000000004";

    /**
     * Assigned by the first statement of every test and stopped after it by stopBackend.
     */
    private Backend backend;

    @After
    public void stopBackend() {
        // Runs after every test, so no later test starts while an earlier backend is still
        // running.
        backend.stop();
    }

    @Test
    public void aScreenThatNeedsTheDatabaseHasItDownloadedFirst() throws Exception {
        backend = Backend.start();
        DashboardActivity dashboard = signIn(backend, "demo", "demo1234");
        click(dashboard, dashboard.getString(R.string.dashboard_location));
        // started(x) is the next activity x has started, so each call walks one step down the
        // chain dashboard → location → database.
        LocationActivity location = (LocationActivity) started(dashboard);
        Activity database = started(location);
        assertTrue(database instanceof DatabaseActivity);
        assertEquals(Activity.RESULT_OK, returnResult(database, location));

        search(location, "Room");
        // The expected text is the first two result rows joined with two spaces, in screen order.
        await("the rooms of the downloaded file", () -> text(location).contains("Room 101  Code: HQ-F1-101  Room 102") ? true : null);
        // The file name carries the user and the same two numbers that backend.database("demo", 1,
        // 11) takes in the next test.
        assertTrue(new File(location.getExternalFilesDir(null), "demo_1_11.sqlite").isFile());
    }

    @Test
    public void theDatabaseScreenDownloadsAndUploadsALocalChange() throws Exception {
        // With two processing seconds the upload stays queued long enough for the "minutes left"
        // state to be seen.
        backend = Backend.start(dataFile(2));
        DashboardActivity dashboard = signIn(backend, "demo", "demo1234");
        click(dashboard, dashboard.getString(R.string.dashboard_database_settings));
        Activity database = started(dashboard);
        await("no database yet", () -> text(database).contains("Current database: -  Download  Previous uploads  No previous uploads found.") ? true : null);
        // While the database screen is open it holds a wake lock and keeps the screen on; the
        // check after leave() shows that pausing releases the lock.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue((database.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        click(database, "Download");
        await("the downloaded database", () -> text(database).matches(".*Current database: [0-9].*  Upload  .*") ? true : null);
        leave(database);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Makes a local change, so the later upload has something to merge on the backend.
        mergeTagOfRoom102(dashboard);

        click(dashboard, dashboard.getString(R.string.dashboard_database_settings));
        Activity upload = started(dashboard);
        await("the open database", () -> text(upload).matches(".*Current database: [0-9].*  Upload  .*") ? true : null);
        click(upload, "Upload");
        // The queued upload reports its remaining time before the backend has processed it.
        await("the queued upload", () -> text(upload).contains("about 1 minutes left to process") ? true : null);
        // The real sleep covers the two processing seconds on the backend's clock; idleFor then
        // advances the paused main looper by 30 seconds, so the screen's pending checks run.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Once processed, the open database is gone ("Current database: -") and the upload is
        // listed as Synchronized.
        await("the processed upload", () -> text(upload).matches(".*Current database: -  Download  Previous uploads  .+  Synchronized.*") ? true : null);

        // Reads the backend's file for user demo, not the device copy, so the row proves the
        // upload arrived.
        SQLiteDatabase held = SQLiteDatabase.openDatabase(backend.database("demo", 1, 11).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor merge = held.rawQuery("select ID, RFID, HumanReadableRFID from LocationMerges", null)) {
            assertTrue(merge.moveToFirst());
            // ID, tag and readable tag are compared as one string, so a mismatch shows all three
            // fields at once.
            assertEquals("4 " + TAG_OF_ROOM_102 + " L-4", merge.getInt(0) + " " + merge.getString(1) + " " + merge.getString(2));
        } finally {
            held.close();
        }
    }

    @Test
    public void withoutNetworkTheScreensGetTheNetworkError() throws Exception {
        backend = Backend.start();
        DashboardActivity dashboard = signIn(backend, "demo", "demo1234");
        // Clearing the active network makes the app see no connection, and the database screen
        // shows the generic network error dialog.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(dashboard, dashboard.getString(R.string.dashboard_database_settings));
        started(dashboard);
        assertEquals(dashboard.getString(R.string.app_error_network), dialogMessage());

        // Second half: the backend is down, so the connection itself is refused rather than
        // skipped for lack of a network.
        backend.stop();
        click(dashboard, dashboard.getString(R.string.dashboard_location));
        LocationActivity location = (LocationActivity) started(dashboard);
        Activity database = started(location);
        // The database screen finishes with code 4000, not RESULT_OK, and puts the connection
        // message in the "key_database_network_error" extra.
        assertEquals(4000, returnResult(database, location));
        String error = shadowOf(database).getResultIntent().getStringExtra("key_database_network_error");
        assertTrue(error, error.startsWith("Failed to connect to /127.0.0.1:"));
        // The location screen passes the failure on by going back to the dashboard, which shows
        // the same message in a dialog.
        assertTrue(started(location) instanceof DashboardActivity);
        assertEquals(error, dialogMessage());
    }

    @Test
    public void aLocalFileThatIsNotOpenIsMergedOrReplacedByADownload() throws Exception {
        backend = Backend.start();
        DashboardActivity dashboard = signIn(backend, "demo", "demo1234");
        click(dashboard, dashboard.getString(R.string.dashboard_location));
        LocationActivity location = (LocationActivity) started(dashboard);
        // The first session downloads the file. The merge then changes it locally, and leaving
        // without uploading keeps that change on the device.
        returnResult(started(location), location);
        leave(location);
        mergeTagOfRoom102(dashboard);

        // A new session: the file stays on the device, the database context no longer has it open.
        for (boolean merge : new boolean[] {true, false}) {
            // Each pass signs in again, giving a new session that finds the file on disk but not
            // open, and so asks the recovery question.
            DashboardActivity home = signIn(backend, "demo", "demo1234");
            click(home, home.getString(R.string.dashboard_location));
            LocationActivity again = (LocationActivity) started(home);
            Activity database = started(again);
            await("the recovery question", () -> home.getString(R.string.database_merge_existing_database_warning).equals(dialogMessage()) ? true : null);
            // true keeps and merges the local file; false replaces it with a fresh download.
            answerDialog(merge);
            assertEquals(Activity.RESULT_OK, returnResult(database, again));
            search(again, "Room 102");
            await("Room 102", () -> text(again).contains("Room 102  Code: HQ-F1-102") ? true : null);
            // The merged tag survives only when the local file was kept. On the second pass
            // (false) the download replaces the file, even though the first pass kept it.
            assertEquals(merge, text(again).contains(TAG_OF_ROOM_102));
            leave(again);
        }
    }

    /** From the dashboard, Locations, Room 102, then the merge step the tag-read screen starts. */
    private static void mergeTagOfRoom102(DashboardActivity dashboard) {
        click(dashboard, dashboard.getString(R.string.dashboard_location));
        LocationActivity location = (LocationActivity) started(dashboard);
        // The database is already open in this session, so the location screen starts no download
        // screen and started() returns null.
        assertNull("the database is open: no download", started(location));
        search(location, "Room 102");
        await("Room 102", () -> text(location).contains("Room 102  Code: HQ-F1-102") ? true : null);
        // Calls the merge entry directly with the tag, in place of a read from the tag screen.
        location.requestMergeTag(TAG_OF_ROOM_102);
        await("the merged tag", () -> text(location).contains(TAG_OF_ROOM_102) ? true : null);
        // Pausing only, without finishing, matches what navigating away from the screen does.
        leave(location);
    }

    /** Pauses the screen, as going to another one does. */
    private static void leave(Activity activity) {
        // Only onPause runs; the activity is neither stopped nor finished.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    private static void search(LocationActivity location, String keyword) {
        // await returns the view once findViewById stops returning null, so the field is used only
        // after it is laid out.
        BordaFloatEditText field = await("the search field", () -> location.findViewById(R.id.fragment_location_search_keyword_text));
        field.getEditText().setText(keyword);
        location.findViewById(R.id.fragment_location_search_button).performClick();
        // Runs the queued main-looper work, so the search results are laid out before the caller
        // reads the text.
        idle();
    }

    /** Waits until the screen started for a result finishes and hands its result to the caller. */
    private static int returnResult(Activity child, Activity parent) {
        // The child calls finish() when it is done, so isFinishing marks the point where its
        // result is final.
        await("the result of " + child, () -> child.isFinishing() ? true : null);
        int code = shadowOf(child).getResultCode();
        // The child's own intent serves as the request, and the parent's onActivityResult receives
        // the child's code and result intent. For example, RESULT_OK (-1) or the 4000 seen in the
        // network test.
        shadowOf(parent).receiveResult(child.getIntent(), code, shadowOf(child).getResultIntent());
        // Lets the parent finish handling the result before the caller inspects it.
        idle();
        return code;
    }

    /** The texts the screen shows, in order, two spaces apart. */
    private static String text(Activity activity) {
        // Concatenated text of the whole window, so checks can match several views in order with
        // one contains or matches.
        return Views.text(activity.getWindow().getDecorView());
    }

    /** The sample data with uploads kept queued for some seconds. */
    private static File dataFile(int processingSeconds) throws Exception {
        // Swaps the zero processing setting in the sample data for the given value. For example,
        // dataFile(2) yields "DatabaseProcessingSeconds": 2.
        return Backend.sampleData("", "\"DatabaseProcessingSeconds\": 0", "\"DatabaseProcessingSeconds\": " + processingSeconds);
    }
}
