/*
 * Checks the asset set-up screens against a Backend started for each test, with codes fed in
 * through Scanner.deliver and saved rows read back with Forms.query. In set-up by location plan,
 * the location summary counts set-up assets against planned ones per model as "done/planned". In
 * set-up by asset, the asset's checklist is filled in and saved. A saved checklist is loaded again
 * when the asset is rescanned, and setting up an asset again at another location needs
 * confirmation and starts from a blank checklist.
 */
package com.lanvolia.handheld.assetSetup;

import static com.lanvolia.handheld.testing.Forms.await;
import static com.lanvolia.handheld.testing.Forms.click;
import static com.lanvolia.handheld.testing.Forms.query;
import static com.lanvolia.handheld.testing.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Forms;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;
import com.symbol.emdk.barcode.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs U1-U3: asset set-up by location plan and by asset, checklists filled and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AssetSetupTest {

    /**
     * Started in startBackend() and stopped after each test, once the screens are closed.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        Views.closeAll();
        backend.stop();
    }

    @Test
    public void aLocationPlanCountsEachModelAndASavedChecklistIsReadBack() {
        AssetSetupActivity setup = plan("IT Equipment", "Room 101");
        // Room 101 plans two Latitude 5440 and one OptiPlex 7010; one of each is already set up.
        await(setup, "Laptops | Dell | Latitude 5440 | 1/2 | Computers | Dell | OptiPlex 7010 | 1/1");

        // An unknown code raises a not-found dialog, which must be dismissed before the next scan.
        assertTrue(Scanner.deliver("9999"));
        assertEquals("The asset was not found.", SignIn.await("not found", SignIn::dialogMessage));
        SignIn.answerDialog(true);

        assertTrue(Scanner.deliver("1005"));
        await(setup, "Spare Laptop | Code: FA-1005 | Dell Latitude 5440");
        // The location field is filled with the plan's location.
        assertEquals("Room 101", ((BordaFloatEditText) setup.findViewById(R.id.fragment_asset_setup_checklist_setup_location_spinner)).getText());
        await(setup, "Laptop setup | Asset label attached | Windows version | Value | Dell Latitude checks | Battery health % | Value | Save");
        row(setup, "Asset label attached").findViewById(R.id.layout_entity_checklist_result_check_box).performClick();
        // setText goes to the inner EditText that value() returns.
        value(setup, "Windows version").setText("Windows 11");
        value(setup, "Battery health %").setText("92");
        click(setup, "Save");

        // Saving Spare Laptop moves the Latitude count from 1/2 to 2/2.
        await(setup, "Laptops | Dell | Latitude 5440 | 2/2 | Computers | Dell | OptiPlex 7010 | 1/1");
        await(setup, "The checklist was saved.");
        // Room 101 is LocationID 3.
        assertEquals("1005 3", query("select FixedAssetID, LocationID from FixedAssetSetups"));
        // Each result is "ItemID AssetID IsChecked Value", separated by "; ". The checkbox-only
        // item has an empty value, and the value items stay unchecked.
        assertEquals("1 1005 1 ; 2 1005 0 Windows 11; 3 1005 0 92",
                query("select ChecklistItemID, FixedAssetID, IsChecked, Value from ChecklistResults order by ChecklistItemID"));

        // Rescanning the same asset loads the saved answers back into the checklist.
        assertTrue(Scanner.deliver("1005"));
        await(setup, "Spare Laptop");
        assertTrue(((CheckBox) row(setup, "Asset label attached").findViewById(R.id.layout_entity_checklist_result_check_box)).isChecked());
        assertFalse(((CheckBox) row(setup, "Windows version").findViewById(R.id.layout_entity_checklist_result_check_box)).isChecked());
        assertEquals("Windows 11", value(setup, "Windows version").getText().toString());
        assertEquals("92", value(setup, "Battery health %").getText().toString());

        // Set-up assets of two models at the location count each under its own model.
        click(setup, "Save");
        // A second save of the same asset leaves the count at 2/2.
        await(setup, "Laptops | Dell | Latitude 5440 | 2/2");
        assertTrue(Scanner.deliver("1002"));
        // Setting up 1002 at this location counts under OptiPlex 7010, which stays 1/1.
        await(setup, "Desktop PC | Code: FA-1002");
        click(setup, "Save");
        await(setup, "The checklist was saved.");
        await(setup, "Laptops | Dell | Latitude 5440 | 2/2 | Computers | Dell | OptiPlex 7010 | 1/1");
    }

    @Test
    public void byAssetItIsSetUpAtItsLocationAndMovedElsewhereOnlyWhenConfirmedWithABlankChecklist() {
        AssetSetupActivity setup = Forms.open(backend, "Asset setup", AssetSetupActivity.class);
        click(setup, "Set up by asset");
        Forms.pickAsset(setup, "FA-1003", "Printer Floor 1");
        await(setup, "Printer Floor 1 | Code: FA-1003 | HP LaserJet M404");
        // By asset, the location defaults to the asset's own location, Room 102, which is
        // LocationID 4.
        assertEquals("HQ-F1-102 - Room 102", ((BordaFloatEditText) setup.findViewById(R.id.fragment_asset_setup_checklist_setup_location_spinner)).getText());
        row(setup, "Toner installed").findViewById(R.id.layout_entity_checklist_result_check_box).performClick();
        click(setup, "Save");
        await(setup, "Set up by asset | Set up by location plan");
        assertEquals("1003 4", query("select FixedAssetID, LocationID from FixedAssetSetups"));
        // Only item 4 was checked.
        assertEquals("4 1", query("select ChecklistItemID, IsChecked from ChecklistResults"));

        click(setup, "Set up by location plan");
        choose(setup, "Printers", "Room 101");
        // Room 101 has no Printers plan.
        await(setup, "No asset or plan found for this location.");
        assertTrue(Scanner.deliver("1003"));
        assertEquals("This asset has already been set up. Do you want to set it up again?",
                SignIn.await("the warning", SignIn::dialogMessage));
        // Declining the warning leaves the asset unset, so it is scanned again and this time
        // confirmed.
        SignIn.answerDialog(false);
        assertTrue(Scanner.deliver("1003"));
        SignIn.await("the warning again", SignIn::dialogMessage);
        SignIn.answerDialog(true);
        await(setup, "Printer Floor 1");
        // The checklist starts blank; the earlier answer is not carried over.
        assertFalse(((CheckBox) row(setup, "Toner installed").findViewById(R.id.layout_entity_checklist_result_check_box)).isChecked());
        click(setup, "Save");
        // "1/0" means one printer is set up here against none planned.
        await(setup, "Printers | HP | LaserJet M404 | 1/0");
        // Only the new row at location 3 is listed.
        assertEquals("1003 3", query("select FixedAssetID, LocationID from FixedAssetSetups"));
    }

    /** The set-up by location plan for a category and a location, as far as the location's summary. */
    private AssetSetupActivity plan(String category, String location) {
        AssetSetupActivity setup = Forms.open(backend, "Asset setup", AssetSetupActivity.class);
        click(setup, "Set up by location plan");
        choose(setup, category, location);
        return setup;
    }

    /** Each searched by its first four letters (the whole name would also match the keyword field) and picked. */
    private static void choose(AssetSetupActivity setup, String category, String location) {
        // Only the first four letters are typed, so names must have at least four characters.
        for (String name : new String[] {category, location}) {
            type(setup, "Keyword", name.substring(0, 4));
            click(setup, "Search");
            click(setup, name);
        }
    }

    /** The checklist row of the item with this name. */
    private static View row(AssetSetupActivity setup, String item) {
        // The row is the parent of the view that shows the item's name.
        return (View) SignIn.await(item, () -> SignIn.shown(setup, item)).getParent();
    }

    private static TextView value(AssetSetupActivity setup, String item) {
        // The value field is looked up one level above the row; getEditText returns the inner
        // field used for reading and writing.
        return ((BordaFloatEditText) ((View) row(setup, item).getParent()).findViewById(R.id.layout_entity_checklist_result_value_edit_text)).getEditText();
    }
}
