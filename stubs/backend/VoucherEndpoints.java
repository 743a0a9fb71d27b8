// Stand-in for the asset-management server: the voucher service (consumable vouchers made on the handheld).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * CreateNewConsumableVoucher stores the voucher and its items in the user's handheld database (the
 * Vouchers and VoucherItems tables, so the next download holds them) and answers its new number.
 * The movement definition and target location must exist, there must be items, and the definition's
 * mandatory custom fields must have values; otherwise it answers 400 with the problems, one a line.
 */
final class VoucherEndpoints {

    static final String SERVICE = "/MobileServices/MobileLighthouseVoucherService.svc/mobile/";

    private VoucherEndpoints() {
    }

    static void register(Router router, DatabaseEndpoints databases) {
        router.add("POST", SERVICE + "CreateNewConsumableVoucher", call -> {
            JsonObject body = call.json();
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + databases.current(call).getPath())) {
                return create(c, body);
            }
        });
    }

    private static JsonObject create(Connection c, JsonObject body) throws Exception {
        int definition = number(body, "VoucherMovementDefinitionID");
        int target = number(body, "TargetLocationID");
        List<String> problems = new ArrayList<>();
        if (!exists(c, "select 1 from VoucherMovementDefinitions where ID = ?", definition)) {
            problems.add("The voucher movement definition " + definition + " does not exist.");
        }
        if (!exists(c, "select 1 from Locations where ID = ?", target)) {
            problems.add("The target location " + target + " does not exist.");
        }
        if (!body.has("VoucherItemContractList") || !body.get("VoucherItemContractList").isJsonArray()
                || body.getAsJsonArray("VoucherItemContractList").size() == 0) {
            problems.add("The voucher has no items.");
        }
        StringBuilder fields = new StringBuilder();
        if (body.has("CustomFieldContractList") && body.get("CustomFieldContractList").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("CustomFieldContractList")) {
                JsonObject field = element.getAsJsonObject();
                JsonElement value = field.get("Value");
                if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty()) {
                    String name = text(c, "select FieldName from CustomFieldDefinitions where ID = ?", number(field, "CustomFieldDefinitionID"));
                    fields.append('<').append(name).append('>').append(value.getAsString()).append("</").append(name).append('>');
                }
            }
        }
        try (PreparedStatement s = c.prepareStatement("select FieldName, DisplayLabel from CustomFieldDefinitions where DataType = 2200 and SubDataID = ? and IsMandatory = 1")) {
            s.setInt(1, definition);
            try (ResultSet rows = s.executeQuery()) {
                while (rows.next()) {
                    if (fields.indexOf("<" + rows.getString(1) + ">") < 0) {
                        problems.add(rows.getString(2) + " is mandatory.");
                    }
                }
            }
        }
        if (!problems.isEmpty()) {
            // As the server writes its faults: a JSON string whose line breaks are escaped as u000a.
            problems.add(0, "The voucher was not created:");
            throw new Router.Refused(400, Router.GSON.toJson(String.join("\n", problems)).replace("\\n", "\\u000a"));
        }

        int id = (int) max(c, "Vouchers") + 1;
        String voucherNo = String.format("V-%d-%04d", Calendar.getInstance().get(Calendar.YEAR), id);
        int firm = number(body, "FirmID");
        try (PreparedStatement s = c.prepareStatement("insert into Vouchers values (?, ?, ?, ?, ?, ?, ?, ?)")) {
            s.setInt(1, id);
            s.setString(2, voucherNo);
            s.setInt(3, target);
            s.setInt(4, number(body, "SourceLocationID"));
            s.setInt(5, firm);
            s.setString(6, firm == 0 ? "" : text(c, "select Code from Firms where ID = ?", firm));
            s.setString(7, fields.toString());
            s.setInt(8, definition);
            s.executeUpdate();
        }
        long itemId = max(c, "VoucherItems");
        for (JsonElement element : body.getAsJsonArray("VoucherItemContractList")) {
            JsonObject item = element.getAsJsonObject();
            try (PreparedStatement s = c.prepareStatement("insert into VoucherItems values (?, ?, ?, ?, ?, ?, ?)")) {
                s.setLong(1, ++itemId);
                s.setInt(2, id);
                s.setString(3, item.has("ItemNo") ? item.get("ItemNo").getAsString() : "");
                s.setInt(4, number(item, "Unit"));
                s.setInt(5, number(item, "CategoryID"));
                s.setInt(6, number(item, "ModelID"));
                s.setInt(7, number(item, "WarrantyDuration"));
                s.executeUpdate();
            }
        }

        JsonObject voucher = new JsonObject();
        voucher.addProperty("ID", id);
        voucher.addProperty("VoucherNo", voucherNo);
        voucher.addProperty("TargetLocationID", target);
        voucher.addProperty("SourceLocationID", number(body, "SourceLocationID"));
        voucher.addProperty("FirmID", firm);
        voucher.addProperty("CustomFieldDictionary", fields.toString());
        JsonObject reply = new JsonObject();
        reply.add("VoucherContract", voucher);
        return reply;
    }

    private static int number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean exists(Connection c, String sql, int id) throws SQLException {
        return text(c, sql, id) != null;
    }

    private static String text(Connection c, String sql, int id) throws SQLException {
        try (PreparedStatement s = c.prepareStatement(sql)) {
            s.setInt(1, id);
            try (ResultSet rows = s.executeQuery()) {
                return rows.next() ? rows.getString(1) : null;
            }
        }
    }

    private static long max(Connection c, String table) throws SQLException {
        try (ResultSet rows = c.createStatement().executeQuery("select coalesce(max(ID), 0) from " + table)) {
            return rows.getLong(1);
        }
    }
}
