/*
 * Drives the consumable voucher screen from choosing a voucher kind, through adding items, to
 * upload, and checks the rows the server stores. A voucher is made either between two picked
 * locations or for a scanned asset, whose room then appears as the target location. Items are
 * added and corrected on the screen, and the upload is answered with the number the server gives
 * the voucher. The server helper queries one of the backend's databases and returns null for no
 * rows, so SignIn.await keeps polling until the uploaded data appears.
 */
package com.lanvolia.handheld.consumableVoucher;

import static com.lanvolia.handheld.testing.Forms.await;
import static com.lanvolia.handheld.testing.Forms.click;
import static com.lanvolia.handheld.testing.Forms.fab;
import static com.lanvolia.handheld.testing.Forms.touch;
import static com.lanvolia.handheld.testing.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Forms;
import com.lanvolia.handheld.testing.SignIn;
import com.lanvolia.handheld.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job C1: consumable vouchers made on the handheld and uploaded to the server, which numbers them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ConsumableVoucherTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new backend is started for each test, so the voucher IDs and counts below start from
        // the same seeded data.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        Views.closeAll();
        backend.stop();
    }

    @Test
    public void aVoucherBetweenLocationsIsUploadedWithItsItemsAndAnsweredWithItsNumber() {
        ConsumableVoucherActivity voucher = Forms.open(backend, "Consumable voucher", ConsumableVoucherActivity.class);
        click(voucher, "Voucher between locations");
        // Each location field is opened by a touch, which shows a list whose entry is then
        // clicked.
        touch(voucher, R.id.fragment_consumable_voucher_add_with_location_source_location);
        click(voucher, "Warehouse");
        touch(voucher, R.id.frament_consumable_voucher_add_with_location_target_location);
        click(voucher, "Head Office");
        await(voucher, "Source location | Warehouse | Target location | Head Office");
        click(voucher, R.id.fragment_consumable_voucher_add_with_location_create_button);

        type(voucher, "Invoice number", "INV-9001");
        // A ten-digit package count is refused on submit as too large. The nine-digit value typed
        // next is accepted.
        type(voucher, "Package count", "1234567890");
        touch(voucher, R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm);
        click(voucher, "Ofis Market Ltd.");
        click(voucher, "Submit");
        refused("A custom field value is too large.");
        type(voucher, "Package count", "123456789");
        click(voucher, "Submit");
        // After submit, the header shows the movement type and kind and names both locations by
        // code and name.
        await(voucher, "Movement type: Entry | Movement kind: Purchase | Source location: WH - Warehouse | Target location: HQ - Head Office");

        addToner(voucher, "1", "10");
        await(voucher, "Consumables | HP CF259A Toner | Item no: 1 | Unit: 10");
        // a second item, listed on top, corrected after it was added
        addToner(voucher, "2", "1");
        click(voucher, "HP CF259A Toner");
        type(voucher, "Count", "3");
        click(voucher, "Submit");
        // The newer item is listed on top, and after the edit its count reads 3.
        await(voucher, "Consumables | HP CF259A Toner | Item no: 2 | Unit: 3 | Consumables | HP CF259A Toner | Item no: 1 | Unit: 10");
        fab(voucher, "Upload voucher");

        // Polls the server until the voucher with ID 4 exists, because the upload is not complete
        // when the button press returns.
        String number = SignIn.await("the voucher number", () -> server("select VoucherNo from Vouchers where ID = 4"));
        assertEquals("The voucher was uploaded with number " + number + ".", SignIn.await("the upload", SignIn::dialogMessage));
        // The stored voucher holds the target and source location IDs, the firm, and both custom
        // fields written as one XML fragment.
        assertEquals("1 7 82 SUP-02 <InvoiceNo>INV-9001</InvoiceNo><PackageCount>123456789</PackageCount> 1",
                server("select TargetLocationID, SourceLocationID, FirmID, FirmCode, CustomFieldDictionary, VoucherMovementDefinitionID from Vouchers where ID = 4"));
        // Rows are joined by "; ". Item 2 with count 3 was saved as ID 5, before item 1 with count
        // 10 as ID 6, which matches the on-screen order.
        assertEquals("5 4 2 3 16 35 0; 6 4 1 10 16 35 0", server("select * from VoucherItems where VoucherID = 4"));
        SignIn.answerDialog(true);
        // Confirming the upload message starts the dashboard.
        assertTrue(SignIn.started(voucher) instanceof DashboardActivity);
    }

    @Test
    public void aVoucherForAScannedAssetNeedsItemNumbersAndShowsTheServersRefusalLineByLine() {
        ConsumableVoucherActivity voucher = Forms.open(backend, "Consumable voucher", ConsumableVoucherActivity.class);
        click(voucher, "Voucher for an asset");
        click(voucher, R.id.frament_consumable_voucher_add_with_fixed_asset_read_asset_button);
        Forms.scan(voucher, "1003");
        // Scanning the asset fills the target location with its room, while the source location
        // stays empty.
        await(voucher, "FA-1003-Printer Floor 1 | Scan | Source location | Target location | Room 102");
        click(voucher, R.id.fragment_consumable_voucher_add_with_fixed_asset_create_button);
        // Without a source location, no voucher definition matches, so creating the voucher is
        // refused until a source is picked.
        refused("No voucher definition matches the selection.");
        touch(voucher, R.id.fragment_consumable_voucher_add_with_fixed_asset_source_location);
        click(voucher, "Warehouse");
        click(voucher, R.id.fragment_consumable_voucher_add_with_fixed_asset_create_button);

        click(voucher, "Submit");
        await(voucher, "Asset: FA-1003 - Printer Floor 1 | Source location: WH - Warehouse | Target location: HQ-F1-102 - Room 102 | "
                + "Consumables | HP CF259A Toner | Item no: - | Unit: 0");
        fab(voucher, "Upload voucher");
        // The upload is refused while any item has no item number.
        refused("The item number of a voucher item is not set.");
        click(voucher, "HP CF259A Toner");
        type(voucher, "Item no", "1");
        type(voucher, "Count", "2");
        click(voucher, "Submit");
        await(voucher, "Item no: 1 | Unit: 2");
        fab(voucher, "Upload voucher");
        // Each reason the server gives for its refusal appears on its own line under the first
        // line of the message.
        refused("The voucher was not created:\nInvoice number is mandatory.");
        // The server still has three vouchers, so the refused upload created none.
        assertEquals("3", server("select count(*) from Vouchers"));
    }

    /** Adds an HP toner line from the item form (the model list offers HP's models only). */
    private static void addToner(ConsumableVoucherActivity voucher, String itemNo, String count) {
        fab(voucher, "Add voucher item");
        touch(voucher, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_category);
        click(voucher, "Consumables");
        touch(voucher, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_brand);
        click(voucher, "HP");
        touch(voucher, R.id.fragment_consumable_voucher_voucher_item_edit_voucher_item_model);
        // The model list must end with exactly these two entries after its search field.
        assertTrue(await(voucher, "Search | LaserJet M404 | CF259A Toner | ").endsWith("Search | LaserJet M404 | CF259A Toner | "));
        click(voucher, "CF259A Toner");
        type(voucher, "Item no", itemNo);
        type(voucher, "Count", count);
        click(voucher, "Submit");
    }

    private String server(String sql) {
        // Queries the backend database selected by "demo", 1 and 11. An empty result becomes null
        // so that a polling await treats it as not there yet.
        String rows = Forms.query(backend.database("demo", 1, 11), sql);
        return rows.isEmpty() ? null : rows;
    }

    private static void refused(String message) {
        // Asserts that the dialog carries exactly this message, then confirms it.
        assertEquals(message, SignIn.await(message, SignIn::dialogMessage));
        SignIn.answerDialog(true);
    }
}
