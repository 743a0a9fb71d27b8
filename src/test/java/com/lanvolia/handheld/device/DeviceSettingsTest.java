/*
 * Tests the reader settings screen opened from the dashboard's reader shortcut, on top of the
 * backend that BackendTest provides. A Reader object models the bonded reader: the test sets its
 * fields before connecting, then checks that the screen's controls show them and that moving the
 * controls writes new values back to it. Disconnecting must copy the values into reader.saved and
 * return to the dashboard. The second test closes the reader first, so the connection fails and an
 * error dialog appears.
 */
package com.lanvolia.handheld.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.Switch;

import com.lanvolia.core.ui.BordaBatteryBar;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.Reader;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;

import java.io.IOException;

import org.junit.Test;

/** Job R1: connect to the RFD8500 reader and change its settings from the dashboard's shortcut. */
public class DeviceSettingsTest extends BackendTest {

    @Test
    public void theReaderKeepsPowerBeeperAndDynamicPowerAndSavesThemOnDisconnect() {
        // bond() makes the reader known to the app; fields set before the tap are what the
        // connection reads.
        Reader reader = Reader.bond();
        reader.battery = 64;
        reader.beeper = 1;
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_rfid_reader));
        // Builds the settings activity from the intent the dashboard just started.
        Activity settings = Views.start(dashboard, DeviceSettingsActivity.class).get();
        // Tapping the listed reader name starts the connection.
        SignIn.click(settings, "RFD8500-17021523100021");

        // find returns null until the status screen exists, so await waits for the connection to
        // finish.
        SeekBar power = (SeekBar) SignIn.await("the status screen", () -> SignIn.find(settings, R.id.fragment_device_status_beeper_power_seeker));
        SeekBar beeper = settings.findViewById(R.id.fragment_device_status_beeper_volume_seeker);
        Switch dynamicPower = settings.findViewById(R.id.fragment_device_status_dynamic_power_switch);
        // the connect sets 300 (tenths of dBm): the slider shows power - 120; beeper level = 3 - reader's value
        SignIn.await("the reader's settings", () -> power.getProgress() == 180 ? power : null);
        // Beeper 1 on the reader gives level 3 - 1 = 2 on the slider.
        assertEquals(2, beeper.getProgress());
        assertTrue(dynamicPower.isChecked());
        BordaBatteryBar battery = settings.findViewById(R.id.fragment_device_status_battery_bar);
        assertEquals(64, battery.getPercentage());
        // Reports a new battery level from the reader side; the bar must follow it without
        // reconnecting.
        reader.battery(30, true);
        SignIn.await("the reported battery", () -> battery.getPercentage() == 30 ? battery : null);

        // Dragging the power slider to the middle is expected to give reader power 210, which is
        // slider 90 under the same offset of 120.
        Views.drag(power, 0.5f);
        // Dragging the beeper slider to the end gives level 3, which is reader value 3 - 3 = 0.
        Views.drag(beeper, 1);
        // One click turns dynamic power off.
        dynamicPower.performClick();
        SignIn.await("the new settings on the reader", () -> reader.power == 210 && reader.beeper == 0 && !reader.dynamicPower ? reader : null);

        // After disconnecting, saved holds the values the reader keeps, which must match the last
        // ones sent.
        SignIn.click(settings, settings.getString(R.string.label_disconnect));
        SignIn.await("the dashboard", () -> SignIn.started(settings) instanceof DashboardActivity ? settings : null);
        assertFalse(DeviceManager.getInstance().isConnected());
        assertEquals(210, reader.saved.power);
        assertEquals(0, reader.saved.beeper);
        assertFalse(reader.saved.dynamicPower);
    }

    @Test
    public void aReaderThatIsOffCannotBeConnected() throws IOException {
        // The reader is bonded but closed, so it is listed yet cannot answer.
        Reader.bond().close();
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_rfid_reader));
        Activity settings = Views.start(dashboard, DeviceSettingsActivity.class).get();
        SignIn.click(settings, "RFD8500-17021523100021");
        // dialogMessage returns null until a dialog shows, so await returns the first message that
        // appears.
        assertEquals(settings.getString(R.string.settings_device_unable_to_connect), SignIn.await("the error", SignIn::dialogMessage));
        assertFalse(DeviceManager.getInstance().isConnected());
    }
}
