package com.lanvolia.handheld.asset;

import static com.lanvolia.handheld.testing.Screen.await;
import static com.lanvolia.handheld.testing.Screen.click;
import static com.lanvolia.handheld.testing.Screen.fab;
import static com.lanvolia.handheld.testing.Screen.touch;
import static com.lanvolia.handheld.testing.Screen.type;
import static com.lanvolia.handheld.testing.SignIn.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.tag.TagActivity;
import com.lanvolia.handheld.testing.Backend;
import com.lanvolia.handheld.testing.Screen;
import com.lanvolia.handheld.testing.SignIn;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs S1-S11: the Asset screens from the dashboard, on the downloaded sample database and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AssetTest {

    private Backend backend;
    private AssetActivity asset;

    @Before
    public void open() throws Exception {
        backend = Backend.start();
        asset = Screen.assets(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** S1 and S3, S10: criteria → list → details; the details hand the asset's RFID to the tag screen. */
    @Test
    public void searchByCriteriaListsAndShowsDetails() {
        touch(asset, R.id.fragment_asset_search_category_spinner);
        click(asset, "IT Equipment");
        type(asset, "Name", "Laptop");
        click(asset, R.id.fragment_asset_search_send_button);
        assertThat(await(asset, "2 assets found"), containsString("Laptop Deniz | Code: FA-1001 | F-1001 | Serial no: SN-LAT-1001"
                + " | MAC ID: 00:1A:2B:3C:4D:01 | HQ-F1-101 - Room 101 | Last read: - | Spare Laptop | Code: FA-1005"));

        click(asset, "Laptop Deniz");
        assertThat(await(asset, "Code: FA-1001"), containsString("Laptop Deniz | Code: FA-1001 | Latitude 5440 Dell | BDBD013400000000000003E9"
                + " | F-1001 | HQ-F1-101 - Room 101 | Serial no: SN-LAT-1001 | LH serial no: R01-000001 | MAC ID: 00:1A:2B:3C:4D:01"
                + " | Assigned to: Deniz Demir | Condition: Good"));
        fab(asset, asset.getString(R.string.asset_test_tag));
        Intent tag = shadowOf(asset).getNextStartedActivity();
        assertEquals(TagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("BDBD013400000000000003E9", tag.getStringExtra("key_rfid"));
    }

    /**
     * S6: a new asset with its category's custom fields from the server (a required one left empty
     * is refused), brand → model, location and personnel picked from lists; saved on the server (so
     * in the next download) and in the local file; then edited.
     */
    @Test
    public void addAndEditAnAsset() throws Exception {
        fab(asset, asset.getString(R.string.asset_add_asset));
        touch(asset, R.id.fragment_add_asset_category_spinner);
        click(asset, "IT Equipment");
        await(asset, "Custom fields | Inventory number* | Warranty note");
        touch(asset, R.id.fragment_add_asset_brand_spinner);
        click(asset, "Dell");
        touch(asset, R.id.fragment_add_asset_model_spinner);
        click(asset, "Latitude 5440");
        touch(asset, R.id.fragment_add_asset_default_location_spinner);
        click(asset, "Head Office");
        touch(asset, R.id.fragment_add_asset_personnel_spinner);
        type(asset, "Keyword", "Mehmet");
        click(asset, "Search");
        click(asset, "Mehmet Kaya");
        type(asset, "Name", "Laptop Mehmet");
        type(asset, "Serial no", "SN-NEW-1");
        click(asset, R.id.fragment_add_asset_save_button);
        assertEquals(asset.getString(R.string.asset_custom_fields_invalid), dialogMessage());
        SignIn.answerDialog(true);

        type(asset, "Inventory number*", "INV-77");
        click(asset, R.id.fragment_add_asset_save_button);
        assertThat(await(asset, "Code: FA-1007"), containsString("Laptop Mehmet | Code: FA-1007 | Latitude 5440 Dell | Head Office"
                + " | Serial no: SN-NEW-1 | LH serial no: - | MAC ID: - | Assigned to: Mehmet Kaya"));
        String row = "1007,11,Laptop Mehmet,FA-1007,11,31,1,103,SN-NEW-1,";
        assertEquals(row, row(backend.database("demo", 1, 11)));
        assertEquals(row.replace(",11,L", ",0,L"), SignIn.await("the local row", () -> row(localDatabase()).isEmpty() ? null : row(localDatabase())));

        fab(asset, asset.getString(R.string.asset_edit));
        type(asset, "LH serial no", "R01-1");
        click(asset, R.id.fragment_add_asset_save_button);
        assertEquals(asset.getString(R.string.asset_value_not_lh_serial_no), dialogMessage());
        SignIn.answerDialog(true);
        type(asset, "LH serial no", "R01-000007");
        touch(asset, R.id.fragment_add_asset_default_location_spinner);
        click(asset, "Warehouse");
        click(asset, R.id.fragment_add_asset_save_button);
        assertThat(await(asset, asset.getString(R.string.asset_updated)), containsString("Laptop Mehmet | Code: FA-1007 | Latitude 5440 Dell | Warehouse"));
        assertEquals("1007,11,Laptop Mehmet,FA-1007,11,31,7,103,SN-NEW-1,R01-000007", row(backend.database("demo", 1, 11)));
    }

    private File localDatabase() {
        return new File(ContextRegistry.getInstance().getDatabaseContext().getName());
    }

    /** ID, BranchID, Name, Code, CategoryID, ModelID, DefaultLocationID, DebitPersonnelID, SerialNo, LHSerialNo of asset 1007. */
    private static String row(File file) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select ID, BranchID, Name, Code, CategoryID, ModelID, DefaultLocationID, DebitPersonnelID, SerialNo"
                + ", LHSerialNo from FixedAssets where ID = 1007", null)) {
            StringBuilder row = new StringBuilder();
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : ",").append(c.getString(i));
                }
            }
            return row.toString();
        } finally {
            db.close();
        }
    }
}
