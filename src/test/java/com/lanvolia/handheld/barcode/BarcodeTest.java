package com.lanvolia.handheld.barcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;
import com.symbol.emdk.barcode.Scanner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job H1: the barcode screen returns the codes read, one per request, by the scanner or the camera; D1: the dashboard search opens the scanned asset. */
public class BarcodeTest extends BackendTest {

    @After
    public void putScannerBack() {
        Scanner.setPresent(true);
    }

    /** The barcode screen needs the database: it has the Database screen download it first. */
    private static Activity withDatabase(Activity barcode) {
        Activity database = SignIn.started(barcode);
        SignIn.await("the downloaded database", () -> database.isFinishing() ? database : null);
        Views.returnResult(database, barcode);
        return barcode;
    }

    /** Scans with the Zebra scanner once the screen has armed a read. */
    private static void scan(String code) {
        SignIn.await("an armed scanner", () -> Scanner.deliver(code) ? code : null);
    }

    private static List<?> codes(Activity screen) {
        SignIn.await("the codes", () -> screen.isFinishing() ? screen : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("key_barcode_list");
    }

    @Test
    public void theScannerReadsOneCodePerRequest() {
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.click(dashboard, dashboard.getString(R.string.label_search));
        Activity search = withDatabase(Views.start(dashboard, BarcodeActivity.class).get());
        scan("1001");
        assertEquals(Arrays.asList("1001"), codes(search));
        // D1: the dashboard's search takes the code as the asset number and opens that asset
        Views.returnResult(search, dashboard);
        SignIn.await("the asset screen", () -> shadowOf(dashboard).peekNextStartedActivity());
        Activity asset = Views.start(dashboard, AssetActivity.class).get();
        SignIn.await("the asset's details", () -> SignIn.shown(asset, "Laptop Deniz"));

        // as the merge-tag screen asks for an RFID label and an LH serial number
        dashboard.startActivityForResult(BarcodeActivity.createIntent(dashboard, Arrays.asList(
                new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_rfid_scan, R.string.asset_scan_rfid_tag),
                new BarcodeActivity.BarcodeRequest(R.drawable.img_tag_lh_scan, R.string.asset_scan_lh_serial_no))), 1001);
        Activity merge = Views.start(dashboard, BarcodeActivity.class).get();
        scan("1001");
        // the screen turns to the next request with an animation of about a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignIn.await("the second request", () -> SignIn.shown(merge, merge.getString(R.string.asset_scan_lh_serial_no)));
        scan("R01-000001");
        assertEquals(Arrays.asList("1001", "R01-000001"), codes(merge));
    }

    @Test
    public void withoutAScannerTheCameraReads() throws Exception {
        Scanner.setPresent(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.click(dashboard, dashboard.getString(R.string.label_search));
        Activity search = withDatabase(Views.start(dashboard, BarcodeActivity.class).get());

        // Robolectric has no camera: the decoder's success message goes to the camera view the
        // screen set to decode, as ZXing's decoder thread sends it.
        DecoratedBarcodeView camera = (DecoratedBarcodeView) SignIn.await("the camera view", () -> SignIn.find(search, R.id.fragment_barcode_read_barcode_view));
        Field results = BarcodeView.class.getDeclaredField("resultHandler");
        results.setAccessible(true);
        Result decoded = new Result("1001", null, new ResultPoint[0], BarcodeFormat.QR_CODE);
        Message.obtain((Handler) results.get(camera.getBarcodeView()), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(decoded, null)).sendToTarget();
        assertEquals(Arrays.asList("1001"), codes(search));
    }
}
