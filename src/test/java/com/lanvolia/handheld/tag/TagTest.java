package com.lanvolia.handheld.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.SeekBar;

import at.grabner.circleprogress.CircleProgressView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Reader;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs T1 and T2: read the tags around with the reader's trigger, locate one. */
@RunWith(RobolectricTestRunner.class)
public class TagTest {

    /** Asset 1001 "Laptop Deniz" (F-1001) and location 1 "Head Office" (L-1) of the sample data. */
    private static final String ASSET = "BDBD013400000000000003E9", LOCATION = "BDBD01320000000000000001";

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void leave() {
        Views.closeAll();
        DeviceManager.getInstance().disconnect();
        SignIn.idle();
    }

    /** The tag screen asks for the reader first: connect to it and come back. */
    private static Activity connected(ActivityController<TagActivity> tag) {
        ActivityController<DeviceSettingsActivity> settings = Views.start(tag.get(), DeviceSettingsActivity.class);
        Views.tap(settings.get(), "RFD8500-17021523100021");
        SignIn.await("the connected reader", () -> settings.get().isFinishing() ? settings : null);
        Views.returnResult(settings.get(), tag.get());
        return tag.get();
    }

    @Test
    public void locateShowsTheProximityOfTheTagAndLeavingRestoresTheReader() {
        Reader reader = Reader.bond();
        reader.beeper = 2;
        Reader.Tag laptop = reader.tag(ASSET).proximity(40);
        reader.tag(LOCATION).proximity(90);
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        // as the asset screen asks to locate its tag
        dashboard.startActivityForResult(TagActivity.createIntent(dashboard, 2, ASSET), 2002);
        ActivityController<TagActivity> controller = Views.start(dashboard, TagActivity.class);
        Activity locate = connected(controller);

        CircleProgressView proximity = (CircleProgressView) SignIn.await("the locate screen", () -> SignIn.find(locate, R.id.fragment_tag_locate_progress));
        SignIn.await("the tag's proximity", () -> proximity.getCurrentValue() == 40 ? proximity : null);
        assertEquals(1, ((SeekBar) locate.findViewById(R.id.fragment_tag_locate_beeper_seek_bar)).getProgress());
        assertFalse(reader.dynamicPower);
        reader.move(laptop, 75);
        SignIn.await("the new proximity", () -> proximity.getCurrentValue() == 75 ? proximity : null);

        controller.pause();
        SignIn.await("dynamic power back on", () -> reader.dynamicPower ? reader : null);
        assertEquals(2, reader.beeper);
    }
}
