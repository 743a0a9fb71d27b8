/*
 * Checks the NFC screen when it is started for a result. With NFC switched off on the simulated
 * phone, it shows an error dialog. With NFC on, it finishes with RESULT_OK and returns the
 * discovered tag under "key_nfc_tag", and the tag's id matches the sensor's uid.
 */
package com.lanvolia.handheld.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.nfc.Tag;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.SensorTag;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job H2: the NFC screen waits for a tag by foreground dispatch and returns it. */
public class NfcTest extends BackendTest {

    @Test
    public void theTagHeldToThePhoneIsReturnedAndNfcSwitchedOffIsRefused() {
        SensorTag sensor = new SensorTag("04A1B2C3D4E5F6");
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        // Disabling the phone's NFC adapter through its shadow makes the screen refuse and show
        // the not-enabled message.
        shadowOf(SensorTag.phone()).setEnabled(false);
        // as the asset screen asks for an active tag
        dashboard.startActivityForResult(NfcActivity.createIntent(dashboard), 4001);
        Views.start(dashboard, NfcActivity.class);
        assertEquals(dashboard.getString(R.string.nfc_not_enabled), SignIn.await("the error", SignIn::dialogMessage));

        SensorTag.phone();
        dashboard.startActivityForResult(NfcActivity.createIntent(dashboard), 4001);
        ActivityController<NfcActivity> nfc = Views.start(dashboard, NfcActivity.class);
        // The tag intent arrives between pause and resume, which is the order in which onNewIntent
        // reaches a running activity.
        nfc.pause().newIntent(sensor.discovered()).resume();

        Activity screen = nfc.get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The returned Tag is read back from the result intent, and its id must equal the bytes
        // the sensor was built with.
        Tag tag = shadowOf(screen).getResultIntent().getParcelableExtra("key_nfc_tag");
        assertArrayEquals(sensor.uid, tag.getId());
    }
}
