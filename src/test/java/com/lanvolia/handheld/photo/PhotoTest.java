/*
 * Checks the photo screen against a camera stub. SandriosCamera.setResultFile sets which file the
 * camera yields. The screen, started for a result, then returns that path under "key_file" with
 * RESULT_OK, or finishes with result code -100 when no file is set. The @After method clears the
 * stub so later tests do not inherit a file.
 */
package com.lanvolia.handheld.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.SignIn;
import com.sandrios.sandriosCamera.internal.SandriosCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/** Job H3: the photo screen returns the file the camera took, or -100 when it took none. */
public class PhotoTest extends BackendTest {

    @After
    public void putCameraAway() {
        SandriosCamera.setResultFile(null);
    }

    @Test
    public void theCameraFileIsReturnedAndACancelledCameraGivesMinus100() throws IOException {
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        // A real 800x600 JPEG is written to the cache directory, so the returned path points to an
        // actual image file.
        File photo = new File(dashboard.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SandriosCamera.setResultFile(photo.getPath());
        // as the asset screen asks for a photo
        dashboard.startActivityForResult(PhotoActivity.createIntent(dashboard), 5001);
        // SignIn.started picks up the activity the dashboard just started; its finishing signals
        // that the result has been set.
        Activity screen = SignIn.started(dashboard);
        SignIn.await("the photo", () -> screen.isFinishing() ? screen : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(photo.getPath(), shadowOf(screen).getResultIntent().getStringExtra("key_file"));

        // A null file makes the camera yield nothing, which the screen reports with -100.
        SandriosCamera.setResultFile(null);
        dashboard.startActivityForResult(PhotoActivity.createIntent(dashboard), 5001);
        Activity cancelled = SignIn.started(dashboard);
        SignIn.await("the cancelled camera", () -> cancelled.isFinishing() ? cancelled : null);
        assertEquals(-100, shadowOf(cancelled).getResultCode());
    }
}
