/*
 * Drives the tag-reading screen with a simulated reader. The tests cover listing nearby tags with
 * per-tag read counts and the asset or location each belongs to, focusing on one tag, opening its
 * asset, locating a tag by proximity, and a focus mode that lowers power and offers a tag read
 * more than ten times. Helpers download the database, connect the reader through the settings
 * screen, and find a tag's read count by climbing from its EPC text to its list row. The Config
 * qualifier fixes the screen size for every test.
 */
package com.lanvolia.handheld.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.asset.AssetActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.device.DeviceSettingsActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.Reader;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Jobs T1 and T2: read the tags around with the reader's trigger, locate one. */
@Config(qualifiers = "w411dp-h891dp")
public class TagTest extends BackendTest {

    /** A tag of no format the firm knows. */
    private static final String FOREIGN = "303400000000000000000001";
    /** Asset 1001 "Laptop Deniz" (F-1001) and location 1 "Head Office" (L-1) of the sample data. */
    private static final String ASSET = "BDBD013400000000000003E9", LOCATION = "BDBD01320000000000000001";

    /** Downloads the database from the dashboard's shortcut, as the user does before reading tags. */
    private static void download(DashboardActivity dashboard) {
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_database_settings));
        Activity database = SignIn.started(dashboard);
        SignIn.click(database, "Download");
        // The wait ends when the database context is open, not when the settings activity
        // finishes; that activity is then paused by hand.
        SignIn.await("the downloaded database", () -> ContextRegistry.getInstance().getDatabaseContext().isOpen() ? database : null);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(database);
    }

    /** The tag screen asks for the reader first: connect to it and come back. */
    private static Activity connected(ActivityController<TagActivity> tag) {
        ActivityController<DeviceSettingsActivity> settings = Views.start(tag.get(), DeviceSettingsActivity.class);
        SignIn.click(settings.get(), "RFD8500-17021523100021");
        SignIn.await("the connected reader", () -> settings.get().isFinishing() ? settings : null);
        Views.returnResult(settings.get(), tag.get());
        return tag.get();
    }

    /** The read count shown in the list row of this EPC, or null when it is not listed. */
    private static String count(Activity screen, String epc) {
        // Climbs parents from the EPC text until a view contains the count view. Returns null when
        // the EPC is not shown or no ancestor has a count.
        View row = SignIn.shown(screen, epc);
        while (row != null && row.findViewById(R.id.layout_entity_read_data_read_count) == null) {
            row = (View) row.getParent();
        }
        return row == null ? null : ((TextView) row.findViewById(R.id.layout_entity_read_data_read_count)).getText().toString();
    }

    @Test
    public void theTagsAroundAreListedWithReadCountsOneIsFocusedAndItsAssetOpens() {
        Reader reader = Reader.bond();
        reader.tag(ASSET).reads(3);
        reader.tag(LOCATION).reads(2);
        reader.tag(FOREIGN).reads(1);
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        download(dashboard);
        SignIn.openDrawer(dashboard);
        SignIn.click(dashboard, dashboard.getString(R.string.drawer_tag_reading));
        Activity screen = connected(Views.start(dashboard, TagActivity.class));

        reader.pressTrigger();
        // The read counts set on the three tags (3, 2 and 1) are the numbers each row must show.
        SignIn.await("the tags read", () -> "3".equals(count(screen, ASSET)) && "2".equals(count(screen, LOCATION))
                && "1".equals(count(screen, FOREIGN)) ? screen : null);
        reader.releaseTrigger();
        assertNotNull(SignIn.shown(screen, "Laptop Deniz"));
        assertNotNull(SignIn.shown(screen, "Head Office"));
        // The foreign tag is listed under the unknown-format label, not by a name.
        assertNotNull(SignIn.shown(screen, screen.getString(R.string.tag_unknown_format)));

        SignIn.click(screen, ASSET);
        // Focusing on the asset limits reads to that tag. After another trigger press, the asset
        // still shows 3 and the location and foreign rows are gone.
        Views.tapInDialog(screen.getString(R.string.tag_focus_on_tag));
        reader.pressTrigger();
        SignIn.await("the focused tag alone", () -> "3".equals(count(screen, ASSET)) && count(screen, LOCATION) == null ? screen : null);
        reader.releaseTrigger();
        assertNull(count(screen, FOREIGN));

        SignIn.click(screen, ASSET);
        Views.tapInDialog(screen.getString(R.string.tag_view_asset));
        // Choosing to view the asset opens its detail in AssetActivity.
        Activity asset = Views.start(screen, AssetActivity.class).get();
        SignIn.await("the asset's details", () -> SignIn.shown(asset, "Assigned to: Deniz Demir"));
    }

    @Test
    public void locateShowsTheProximityOfTheTagAndLeavingRestoresTheReader() {
        Reader reader = Reader.bond();
        // The beeper is set to 2 beforehand, so the test can check that locating shows 1 on the
        // seek bar and that leaving restores 2.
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
        // Dynamic power is off while the tag is being located; it comes back on only after the
        // screen is paused.
        assertFalse(reader.dynamicPower);
        // Moving the laptop tag to 75 must update the circle, which shows that proximity is read
        // continuously, not once.
        reader.move(laptop, 75);
        SignIn.await("the new proximity", () -> proximity.getCurrentValue() == 75 ? proximity : null);

        controller.pause();
        SignIn.await("dynamic power back on", () -> reader.dynamicPower ? reader : null);
        assertEquals(2, reader.beeper);
    }

    @Test
    public void inFocusModeTheTagReadMoreThanTenTimesIsOfferedAndFiltered() {
        Reader reader = Reader.bond();
        reader.tag(LOCATION).reads(5);
        reader.tag(ASSET).reads(12);
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.openDrawer(dashboard);
        SignIn.click(dashboard, dashboard.getString(R.string.drawer_tag_reading));
        Activity screen = connected(Views.start(dashboard, TagActivity.class));
        // The await returns the focus switch once it is shown, so it is clicked in the same step,
        // and power then drops to 120.
        SignIn.await("the tag screen", () -> SignIn.find(screen, R.id.fragment_reading_focus_switch)).performClick();
        assertEquals(120, SignIn.await("low power", () -> reader.power == 120 ? reader.power : null).intValue());

        reader.pressTrigger();
        // The asset, read 12 times, passes the limit of ten and is offered by its code F-1001; the
        // location, read 5 times, is not offered.
        assertEquals(screen.getString(R.string.tag_focus_confirmation_format, "F-1001"), SignIn.await("the question", SignIn::dialogMessage));
        reader.releaseTrigger();
        SignIn.answerDialog(true);
        // Confirming sets the filter text to the asset's code and restores full power of 300.
        assertEquals(screen.getString(R.string.tag_filter_format, "F-1001"),
                ((TextView) screen.findViewById(R.id.fragment_reading_filter_text)).getText().toString());
        assertEquals(300, SignIn.await("full power", () -> reader.power == 300 ? reader.power : null).intValue());
    }
}
