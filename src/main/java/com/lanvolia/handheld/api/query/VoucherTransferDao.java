/*
 * Stores and reads voucher transfers, each joined to its location for the location's name and
 * code. The class is its own statement binder: insert passes this to the base class, which fills
 * insertSql's placeholders through bind. Reads go through the base class's query helpers over the
 * joined table and voucherColumns, mapped by fromCursor, while deleteByLhSerialNo works on
 * VoucherTransfers alone.
 */
package com.lanvolia.handheld.api.query;

import android.database.Cursor;

import com.lanvolia.core.data.database.DatabaseTable;
import com.lanvolia.handheld.model.VoucherTransfer;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

public class VoucherTransferDao extends DatabaseTable implements DatabaseTable.StatementBinder<VoucherTransfer> {
	private static final String[] voucherColumns = new String[] {
		"VoucherTransfers.VoucherItemID",
		"VoucherTransfers.FixedAssetID",
		"Locations.ID as LocationID",
		"Locations.Name as LocationName",
		"Locations.Code as LocationCode",
		"VoucherTransfers.RFID",
		"VoucherTransfers.HumanReadableRFID",
		"VoucherTransfers.SerialNo",
		"VoucherTransfers.LHSerialNo",
		"VoucherTransfers.Name",
	};

	public VoucherTransferDao(SQLiteDatabase database) {
		super(database);
	}

	@Override
	protected String insertSql() {
		// The eight placeholders are filled by bind in this column order.
		return "insert into \nVoucherTransfers (VoucherItemID, FixedAssetID, LocationID, RFID, HumanReadableRFID, SerialNo, LHSerialNo, Name)\nvalues (?, ?, ?, ?, ?, ?, ?, ?)";
	}

	public List<VoucherTransfer> findByVoucherItemId(int id) {
		// The order clause is carried inside the selection, so results come with the highest
		// LocalVoucherTransferID first.
		return queryAll("VoucherItemID = ? order by LocalVoucherTransferID desc", Integer.toString(id));
	}

	public void insert(VoucherTransfer voucherTransfer) {
		insert(voucherTransfer, this);
	}

	@Override
	public void bind(VoucherTransfer voucherTransfer, SQLiteStatement statement) {
		statement.bindString(1, Integer.toString(voucherTransfer.voucherItemId));
		statement.bindString(2, Integer.toString(voucherTransfer.fixedAssetId));
		statement.bindString(3, Integer.toString(voucherTransfer.locationId));
		statement.bindString(4, voucherTransfer.rfid);
		statement.bindString(5, voucherTransfer.humanReadableRfid);
		statement.bindString(6, voucherTransfer.serialNo);
		statement.bindString(7, voucherTransfer.lhSerialNo);
		statement.bindString(8, voucherTransfer.name);
	}

	public VoucherTransfer findByLhSerialNo(String lhSerialNo) {
		// When several transfers share the serial, only the first match is returned.
		return (VoucherTransfer) queryFirst(
				"LHSerialNo = ?",
				new String[] { lhSerialNo }
		);
	}

	@Override
	protected Object mapRow(Cursor cursor) {
		return fromCursor(cursor);
	}

	@Override
	protected String getTableName() {
		// The inner join leaves out transfers whose LocationID has no Locations row, so such a
		// transfer can be inserted but is not found by the find methods.
		return "VoucherTransfers\ninner join Locations on VoucherTransfers.LocationID = Locations.ID";
	}

	public void deleteByLhSerialNo(String lhSerialNo) {
		// Targets the VoucherTransfers table by name rather than getTableName, which is a join.
		execSql("delete from VoucherTransfers where LHSerialNo = ?", lhSerialNo);
	}

	protected VoucherTransfer fromCursor(Cursor cursor) {
		VoucherTransfer voucherTransfer = new VoucherTransfer();
		// Indexes follow voucherColumns; the location fields come from the joined Locations row.
		voucherTransfer.voucherItemId = cursor.getInt(0);
		voucherTransfer.fixedAssetId = cursor.getInt(1);
		voucherTransfer.locationId = cursor.getInt(2);
		voucherTransfer.locationName = cursor.getString(3);
		voucherTransfer.locationCode = cursor.getString(4);
		voucherTransfer.rfid = cursor.getString(5);
		voucherTransfer.humanReadableRfid = cursor.getString(6);
		voucherTransfer.serialNo = cursor.getString(7);
		voucherTransfer.lhSerialNo = cursor.getString(8);
		voucherTransfer.name = cursor.getString(9);
		return voucherTransfer;
	}

	@Override
	protected String[] getColumns() {
		return voucherColumns;
	}
}
