// Stand-in for the asset-management server: the fixed-asset service (save, custom field
// definitions), the RFID service's active-tag check, and the general service's files with the two
// image URLs. Not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Assets are the FixedAssets rows of the session user's database (DatabaseEndpoints), so a saved
 * asset is in the next download; asset custom field definitions are its CustomFieldDefinitions rows
 * with DataType 2001 and SubDataID = a category (they apply to that category and those below it).
 * Active tags are the data file's "ActiveTags". Files live in memory, per firm, while the server runs.
 */
final class AssetEndpoints {

    static final String ASSET = "/MobileServices/MobileLighthouseFixedAssetService.svc/mobile/";
    static final String RFID = "/MobileServices/MobileLighthouseRFIDService.svc/mobile/";
    static final String GENERAL = "/MobileServices/MobileLighthouseGeneralService.svc/mobile/";

    private static final int TAG_PASSIVE = 1001;
    private static final int TAG_ACTIVE = 24;

    /** A stored file: its contract (FileContract JSON with ID) and its bytes. */
    private static final class StoredFile {
        int firmId;
        JsonObject contract;
        byte[] bytes;
    }

    private final Data data;
    private final DatabaseEndpoints db;
    private final Map<Integer, StoredFile> files = new LinkedHashMap<>();
    /** "firm/dataType/dataId" → the file id of its thumbnail. */
    private final Map<String, Integer> thumbnails = new HashMap<>();
    private int lastFileId;

    private AssetEndpoints(Data data, DatabaseEndpoints db) {
        this.data = data;
        this.db = db;
    }

    static void register(Router router, Data data, DatabaseEndpoints db) {
        AssetEndpoints a = new AssetEndpoints(data, db);
        router.add("POST", ASSET + "SaveFixedAsset", a::save);
        router.add("POST", ASSET + "GetFixedAssetCustomFieldDefinitionList", a::customFields);
        router.add("POST", RFID + "DoesActiveTagExist", a::tagExists);
        router.add("POST", GENERAL + "GetFileList", a::fileList);
        router.add("POST", GENERAL + "UploadFile", a::upload);
        router.add("POST", GENERAL + "DeleteFile", a::delete);
        router.add("POST", GENERAL + "SetThumbnailPhoto", a::setThumbnail);
        router.add("GET", "/Misc/Thumbnail.ashx", a::thumbnail);
        router.add("GET", "/Misc/ImageFile.ashx", a::image);
    }

    /**
     * ID (0 = new), Code, Name, SerialNo, LHSerialNo, MacID, Category/DefaultLocation/Model/DebtPersonnel
     * {ID}, MobileDictionaryItemList [{Key, Value}], DataIdentityContractList [{Identity,
     * HumanReadableIdentity, TagTypeID}]: a passive identity sets RFID, an active one DeviceID, a
     * missing one clears it. Every mandatory custom field of the category must have a value. A new
     * asset gets the next ID and, without a code, "FA-<ID>". Reply: ID, Code, DefaultLocation{ID}.
     */
    private Object save(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        JsonObject body = call.json();
        int id = number(body.get("ID"));
        String name = text(body.get("Name"));
        int categoryId = id(body, "Category");
        int locationId = id(body, "DefaultLocation");
        if (name.isEmpty()) {
            throw new Router.Failed("The asset has no name.");
        }
        Map<String, String> values = new HashMap<>();
        for (JsonElement item : array(body.get("MobileDictionaryItemList"))) {
            values.put(text(item.getAsJsonObject().get("Key")), text(item.getAsJsonObject().get("Value")));
        }
        String rfid = "";
        String humanReadable = "";
        String deviceId = "";
        for (JsonElement identity : array(body.get("DataIdentityContractList"))) {
            JsonObject tag = identity.getAsJsonObject();
            if (number(tag.get("TagTypeID")) == TAG_PASSIVE) {
                rfid = text(tag.get("Identity"));
                humanReadable = text(tag.get("HumanReadableIdentity"));
            } else if (number(tag.get("TagTypeID")) == TAG_ACTIVE) {
                deviceId = text(tag.get("Identity"));
            }
        }
        String code = text(body.get("Code"));
        synchronized (db) {
            try (Connection c = connect(call)) {
                if (id == 0) {
                    for (JsonElement field : definitions(c, categoryId)) {
                        JsonObject definition = field.getAsJsonObject();
                        if (definition.get("IsMandatory").getAsBoolean()
                                && values.getOrDefault(definition.get("FieldName").getAsString(), "").isEmpty()) {
                            throw new Router.Failed(definition.get("DisplayLabel").getAsString() + " is required.");
                        }
                    }
                }
                String now = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.US).format(new Date());
                Object[] fields = {name, categoryId, text(body.get("SerialNo")), text(body.get("LHSerialNo")),
                    text(body.get("MacID")), rfid, humanReadable, deviceId, id(body, "Model"), locationId,
                    id(body, "DebtPersonnel"), now};
                String columns = "Name, CategoryID, SerialNo, LHSerialNo, MacID, RFID, HumanReadableRFID, DeviceID, ModelID, "
                        + "DefaultLocationID, DebitPersonnelID, LastUpdatedDate";
                if (id == 0) {
                    try (ResultSet max = c.createStatement().executeQuery("SELECT COALESCE(MAX(ID), 0) + 1 FROM FixedAssets")) {
                        id = max.getInt(1);
                    }
                    code = code.isEmpty() ? "FA-" + id : code;
                    execute(c, "INSERT INTO FixedAssets (ID, BranchID, Code, " + columns + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                            concat(new Object[] {id, login.branch.id, code}, fields));
                } else if (execute(c, "UPDATE FixedAssets SET " + columns.replace(",", " = ?,") + " = ? WHERE ID = ?",
                        concat(fields, new Object[] {id})) == 0) {
                    throw new Router.Failed("There is no asset " + id + ".");
                } else {
                    try (PreparedStatement s = c.prepareStatement("SELECT Code FROM FixedAssets WHERE ID = ?")) {
                        s.setInt(1, id);
                        code = s.executeQuery().getString(1);
                    }
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ID", id);
        reply.addProperty("Code", code);
        JsonObject location = new JsonObject();
        location.addProperty("ID", locationId);
        reply.add("DefaultLocation", location);
        return reply;
    }

    /** CategoryID → CustomFieldDefinitionList [{ID, FieldName, DisplayLabel, FieldType, IsMandatory}]. */
    private Object customFields(Router.Call call) throws Exception {
        call.branchSession();
        int categoryId = number(call.json().get("CategoryID"));
        JsonObject reply = new JsonObject();
        synchronized (db) {
            try (Connection c = connect(call)) {
                reply.add("CustomFieldDefinitionList", definitions(c, categoryId));
            }
        }
        return reply;
    }

    /** The asset custom fields of a category: those defined for it and for the categories above it. */
    private static JsonArray definitions(Connection c, int categoryId) throws SQLException {
        JsonArray list = new JsonArray();
        try (PreparedStatement s = c.prepareStatement("WITH RECURSIVE Up(ID, ParentID) AS (SELECT ID, ParentCategoryID "
                + "FROM FixedAssetCategories WHERE ID = ? UNION ALL SELECT f.ID, f.ParentCategoryID FROM FixedAssetCategories f, Up "
                + "WHERE f.ID = Up.ParentID) SELECT d.ID, d.FieldName, d.DisplayLabel, d.FieldType, d.IsMandatory FROM "
                + "CustomFieldDefinitions d WHERE d.DataType = 2001 AND d.SubDataID IN (SELECT ID FROM Up) ORDER BY d.ID")) {
            s.setInt(1, categoryId);
            ResultSet rows = s.executeQuery();
            while (rows.next()) {
                JsonObject definition = new JsonObject();
                definition.addProperty("ID", rows.getInt(1));
                definition.addProperty("FieldName", rows.getString(2));
                definition.addProperty("DisplayLabel", rows.getString(3));
                definition.addProperty("FieldType", rows.getInt(4));
                definition.addProperty("IsMandatory", rows.getInt(5) == 1);
                list.add(definition);
            }
        }
        return list;
    }

    /**
     * NFCID, ActiveID → Exists (a registered tag; its NFCID must match when one is sent), IsAssignable
     * (no asset of the user's database carries it), BatteryLow (as registered).
     */
    private Object tagExists(Router.Call call) throws Exception {
        call.branchSession();
        JsonObject body = call.json();
        String activeId = text(body.get("ActiveID"));
        String nfcId = text(body.get("NFCID"));
        Data.ActiveTag tag = null;
        for (Data.ActiveTag t : data.activeTags) {
            if (t.activeId.equalsIgnoreCase(activeId) && (nfcId.isEmpty() || t.nfcId.equalsIgnoreCase(nfcId))) {
                tag = t;
            }
        }
        boolean assignable;
        synchronized (db) {
            try (Connection c = connect(call); PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM FixedAssets WHERE DeviceID = ?")) {
                s.setString(1, activeId);
                assignable = s.executeQuery().getInt(1) == 0;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Exists", tag != null);
        reply.addProperty("IsAssignable", tag != null && assignable);
        reply.addProperty("BatteryLow", tag != null && tag.batteryLow);
        return reply;
    }

    /** DataType, DataID, FileCategoryTypeList (empty = all) → FileContractList. */
    private synchronized Object fileList(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        JsonObject body = call.json();
        JsonArray categories = array(body.get("FileCategoryTypeList"));
        JsonArray list = new JsonArray();
        for (StoredFile file : files.values()) {
            if (file.firmId == login.firm.id && same(file.contract, body, "DataType") && same(file.contract, body, "DataID")
                    && (categories.size() == 0 || categories.contains(file.contract.get("Category")))) {
                list.add(file.contract);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("FileContractList", list);
        return reply;
    }

    /** FileContract {Category, DataID, DataType, Size, FileName, Extension}, Data (base64) → FileContract with its new ID. */
    private synchronized Object upload(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        JsonObject body = call.json();
        StoredFile file = new StoredFile();
        try {
            file.bytes = Base64.getMimeDecoder().decode(text(body.get("Data")));
        } catch (IllegalArgumentException e) {
            throw new Router.Failed("The file data is not base64.");
        }
        if (file.bytes.length == 0 || !(body.get("FileContract") instanceof JsonObject)) {
            throw new Router.Failed("No file was sent.");
        }
        file.firmId = login.firm.id;
        file.contract = body.getAsJsonObject("FileContract");
        file.contract.addProperty("ID", ++lastFileId);
        files.put(lastFileId, file);
        JsonObject reply = new JsonObject();
        reply.add("FileContract", file.contract);
        return reply;
    }

    /** DataType, DataID, FileID: removes the file (and the thumbnail it was). */
    private synchronized Object delete(Router.Call call) throws Exception {
        JsonObject body = call.json();
        StoredFile file = file(call, body);
        files.remove(number(body.get("FileID")));
        thumbnails.values().remove(number(file.contract.get("ID")));
        return null;
    }

    /** DataType, DataID, FileID: the file becomes the record's thumbnail. */
    private synchronized Object setThumbnail(Router.Call call) throws Exception {
        JsonObject body = call.json();
        StoredFile file = file(call, body);
        thumbnails.put(file.firmId + "/" + body.get("DataType") + "/" + body.get("DataID"), number(body.get("FileID")));
        return null;
    }

    /** GET ?dataType=&dataID=: the bytes of the record's thumbnail; 404 without one. */
    private synchronized Object thumbnail(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        Integer id = thumbnails.get(login.firm.id + "/" + call.param("dataType") + "/" + call.param("dataID"));
        if (id == null) {
            throw new Router.Refused(404, "\"no thumbnail\"");
        }
        return files.get(id).bytes;
    }

    /** GET ?fileID=: the file's bytes; 404 for an unknown file. */
    private synchronized Object image(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        StoredFile file = files.get(number(new JsonPrimitive(String.valueOf(call.param("fileID")))));
        if (file == null || file.firmId != login.firm.id) {
            throw new Router.Refused(404, "\"no such file\"");
        }
        return file.bytes;
    }

    /** The firm's file named by FileID, which must belong to DataType/DataID. */
    private StoredFile file(Router.Call call, JsonObject body) throws Exception {
        Sessions.Login login = call.branchSession();
        StoredFile file = files.get(number(body.get("FileID")));
        if (file == null || file.firmId != login.firm.id || !same(file.contract, body, "DataType") || !same(file.contract, body, "DataID")) {
            throw new Router.Failed("There is no such file.");
        }
        return file;
    }

    private Connection connect(Router.Call call) throws Exception {
        File file = db.current(call);
        return DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
    }

    private static int execute(Connection c, String sql, Object... values) throws SQLException {
        try (PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                s.setObject(i + 1, values[i]);
            }
            return s.executeUpdate();
        }
    }

    private static Object[] concat(Object[] a, Object[] b) {
        Object[] all = new Object[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    private static boolean same(JsonObject a, JsonObject b, String key) {
        return number(a.get(key)) == number(b.get(key));
    }

    private static int id(JsonObject body, String key) {
        JsonElement holder = body.get(key);
        return holder instanceof JsonObject ? number(((JsonObject) holder).get("ID")) : 0;
    }

    private static int number(JsonElement value) {
        try {
            return value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static JsonArray array(JsonElement value) {
        return value instanceof JsonArray ? (JsonArray) value : new JsonArray();
    }
}
