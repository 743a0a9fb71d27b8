/*
 * Drives the asset voucher screen against a backend started fresh for each test, and checks both
 * what the screen shows and the rows in the backend's VoucherTransfers table. Each test opens the
 * screen with Forms.open and looks up a voucher number with search. It then picks a voucher item
 * and either transfers an existing asset or builds a new one from scans. Every refusal is a dialog
 * that refused checks and dismisses, and the dialog must be answered before the next step can run.
 * Table contents are compared as one space-joined string, and an empty string means no rows.
 */
package com.lanvolia.handheld.assetVoucher;

import static com.lanvolia.handheld.testing.Forms.await;
import static com.lanvolia.handheld.testing.Forms.click;
import static com.lanvolia.handheld.testing.Forms.fab;
import static com.lanvolia.handheld.testing.Forms.query;
import static com.lanvolia.handheld.testing.Forms.scan;
import static org.junit.Assert.assertEquals;

import com.lanvolia.handheld.R;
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

/** Job V1: assets registered against a purchase voucher's items, as transfers kept in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AssetVoucherTest {

    /**
     * Columns are named explicitly so the expected strings keep this order: voucher item, asset
     * id, location id, RFID, readable RFID, serial, LH serial and name.
     */
    private static final String TRANSFERS = "select VoucherItemID, FixedAssetID, LocationID, RFID, HumanReadableRFID, SerialNo, LHSerialNo, Name from VoucherTransfers";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new backend is started before every test and stopped after it, so no test sees rows
        // saved by another.
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        // The screens the test opened are closed first, while the backend is still running.
        Views.closeAll();
        backend.stop();
    }

    @Test
    public void anExistingAssetIsTransferredOnlyWhenItMatchesAndTheTransferIsCancelled() {
        // The voucher type is checked before anything else. V-2024-0003 is refused as neither an
        // asset nor a license voucher, an unknown number is refused, and only V-2024-0001 loads
        // its header and its two items.
        AssetVoucherActivity voucher = Forms.open(backend, "Asset voucher", AssetVoucherActivity.class);
        search(voucher, "V-2024-0003");
        refused("Only asset and license vouchers are allowed.");
        search(voucher, "V-2024-0009");
        refused("No voucher found.");
        search(voucher, "V-2024-0001");
        // The expected text is the screen's visible texts joined by " | " in display order, so the
        // whole header and item list are checked in one comparison.
        await(voucher, "Voucher no: V-2024-0001 | Movement type: Entry | Movement kind: Purchase | Exit warehouse: - | Entry warehouse: Room 101 | "
                + "Firm code: SUP-01 | Invoice number | INV-5521 | Select a voucher item | Laptops | Dell Latitude 5440 | Item no: 1 | Unit: 3 | "
                + "Printers | HP LaserJet M404 | Item no: 2 | Unit: 1");

        click(voucher, "Laptops");
        await(voucher, "No asset transfer found.");
        fab(voucher, "Transfer item");
        // A printer asset picked for the laptop item is refused as not matching the voucher.
        Forms.pickAsset(voucher, "FA-1003", "Printer Floor 1");
        refused("The asset does not match the voucher.");
        fab(voucher, "Transfer item");
        Forms.pickAsset(voucher, "FA-1005", "Spare Laptop");
        await(voucher, "Spare Laptop | Category | Laptops | Brand | Dell | Model | Latitude 5440 | Location | Room 101 | Serial no | SN-LAT-1005");
        click(voucher, "Save");
        await(voucher, "Asset transfers | F-1005 | Serial no: SN-LAT-1005 | LH serial no: R01-000005 | Location: Room 101 (HQ-F1-101)");
        // The saved row holds voucher item 1, asset 1005 and location 3, and the asset's own name
        // fills the Name column.
        assertEquals("1 1005 3 BDBD013400000000000003ED F-1005 SN-LAT-1005 R01-000005 Spare Laptop", query(TRANSFERS));

        // Cancelling the transfer from the long-press dialog deletes the row from the table, as
        // the empty query below shows.
        Forms.longClick(voucher, "F-1005");
        Views.tapInDialog("Cancel transfer");
        await(voucher, "No asset transfer found.");
        assertEquals("", query(TRANSFERS));

        // Back returns to the item list so that the printer item can be chosen.
        voucher.onBackPressed();
        click(voucher, "Printers");
        fab(voucher, "Transfer item");
        Forms.pickAsset(voucher, "FA-1006", "Old Printer");
        click(voucher, "Save");
        // The printer transfer is refused only when it is saved, and the table stays empty
        // afterwards, so the refused save wrote nothing.
        refused("The status of this voucher cannot be changed.");
        assertEquals("", query(TRANSFERS));
    }

    @Test
    public void aNewAssetIsAddedFromScansOfItsSerialLhSerialAndQrCode() {
        // This test builds a new asset from three scans, and each scan is armed by pressing its
        // own read button first.
        AssetVoucherActivity voucher = Forms.open(backend, "Asset voucher", AssetVoucherActivity.class);
        search(voucher, "V-2024-0001");
        click(voucher, "Laptops");
        fab(voucher, "Add item");
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_serial_read_button);
        scan(voucher, "SN-NEW-1");
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button);
        scan(voucher, "X-1");
        // X-1 is rejected because it does not have the form of an LH serial number.
        refused("The scanned QR code is not an LH serial number.");
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button);
        scan(voucher, "R01-000001");
        assertEquals("This LH serial number already exists. Do you want to continue?", SignIn.await("the question", SignIn::dialogMessage));
        // A duplicate LH serial only asks for confirmation. After answering no, the test scans
        // again with the unused R01-000009.
        SignIn.answerDialog(false);
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_lh_serial_read_button);
        scan(voucher, "R01-000009");
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_tag_qr_read_button);
        scan(voucher, "1003");
        // QR code 1003 is refused because its RFID tag is already linked to an asset, so the free
        // code 2001 is scanned instead.
        refused("This RFID tag already belongs to another asset.");
        click(voucher, R.id.fragment_asset_voucher_transfer_asset_tag_qr_read_button);
        scan(voucher, "2001");
        // A single QR scan fills both the QR field, shown as F-2001, and the RFID field.
        await(voucher, "Serial no | SN-NEW-1 | Scan | LH serial no | R01-000009 | Scan | QR | F-2001 | Scan | RFID | BDBD013400000000000007D1");

        click(voucher, "Save");
        await(voucher, "Asset transfers | F-2001 | Serial no: SN-NEW-1 | LH serial no: R01-000009 | Location: Room 101 (HQ-F1-101)");
        // The new asset is stored with FixedAssetID 0, and the voucher item's name, Laptops,
        // becomes its Name.
        assertEquals("1 0 3 BDBD013400000000000007D1 F-2001 SN-NEW-1 R01-000009 Laptops", query(TRANSFERS));
    }

    /**
     * Only starts the search. Each caller then waits for the result or the refusal itself.
     */
    private static void search(AssetVoucherActivity voucher, String number) {
        Forms.type(voucher, "Voucher no", number);
        click(voucher, R.id.fragment_asset_voucher_search_button);
    }

    /**
     * Waits for a dialog, asserts that its message is exactly this text, and confirms it so the
     * screen can go on.
     */
    private static void refused(String message) {
        assertEquals(message, SignIn.await(message, SignIn::dialogMessage));
        SignIn.answerDialog(true);
    }
}
