// Stand-in for the asset-management server: the handheld database service (download, upload, state).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;

/**
 * Keeps each user's handheld database (per firm and branch) as a real SQLite file in a folder
 * (-Dbackend.databases=DIR, else a new temporary folder), built on the first download from the
 * schema and the rows the data file names ("DatabaseSchema", "DatabaseRows": SQL files, relative
 * to the data file's folder or absolute). An upload (the zipped file) is queued and processed once
 * "DatabaseProcessingSeconds" have passed, at the user's next request: a file holding every schema
 * table becomes the user's current database, anything else is refused with a message; either way
 * it joins the processed list.
 */
final class DatabaseEndpoints {

    static final String SERVICE = "/mobile/LighthouseMobileSyncService.svc/mobile/";

    private static final Pattern TABLE = Pattern.compile("CREATE TABLE (\\w+)", Pattern.CASE_INSENSITIVE);

    /** One user's database: the current file, the upload waiting to be processed, the processed uploads (newest first). */
    private static final class Store {
        File current;
        File queued;
        long queuedAt;
        final List<JsonObject> processed = new ArrayList<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final File folder;
    private final String schema;
    private final String rows;
    private final List<String> tables = new ArrayList<>();
    private final long processingMs;
    private final boolean recoveryEnabled;

    private DatabaseEndpoints(File folder, String schema, String rows, long processingMs, boolean recoveryEnabled) {
        this.folder = folder;
        this.schema = schema;
        this.rows = rows;
        this.processingMs = processingMs;
        this.recoveryEnabled = recoveryEnabled;
        for (Matcher m = TABLE.matcher(schema); m.find(); ) {
            tables.add(m.group(1));
        }
    }

    static DatabaseEndpoints register(Router router, Data data, File dataFile) throws IOException {
        File dir = dataFile.getAbsoluteFile().getParentFile();
        String folder = System.getProperty("backend.databases");
        DatabaseEndpoints db = new DatabaseEndpoints(
                folder == null ? Files.createTempDirectory("backend-databases").toFile() : new File(folder),
                read(dir.toPath().resolve(data.databaseSchema).toFile()), read(dir.toPath().resolve(data.databaseRows).toFile()),
                data.databaseProcessingSeconds * 1000L, data.databaseRecoveryEnabled);
        db.folder.mkdirs();
        router.add("GET", SERVICE + "GetHandheldDatabaseFileState", db::state);
        router.add("GET", SERVICE + "GetDatabaseRecoveryState", call -> {
            call.branchSession();
            JsonObject reply = new JsonObject();
            reply.addProperty("IsRecoveryEnabled", db.recoveryEnabled);
            return reply;
        });
        router.add("GET", SERVICE + "DownloadHandheldDatabaseFile", db::download);
        router.add("POST", SERVICE + "UploadHandheldDatabaseFile", db::upload);
        return db;
    }

    /** The session user's current database file, built first when it has none (other services write their rows to it). */
    synchronized File current(Router.Call call) throws Exception {
        download(call);
        return store(call).current;
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The store of the session's user, firm and branch, with any due upload processed. */
    private Store store(Router.Call call) throws Exception {
        Sessions.Login login = call.branchSession();
        Store store = stores.computeIfAbsent(login.user.userName.toLowerCase() + "_" + login.firm.id + "_" + login.branch.id, key -> {
            Store s = new Store();
            s.current = new File(folder, key + ".sqlite");
            return s;
        });
        if (store.queued != null && System.currentTimeMillis() >= store.queuedAt + processingMs) {
            process(store);
        }
        return store;
    }

    /** QueuedFileOfUser (the waiting upload, EstimatedProcessingTime in ms) and ProcessedFileList. */
    private synchronized Object state(Router.Call call) throws Exception {
        Store store = store(call);
        JsonObject reply = new JsonObject();
        if (store.queued != null) {
            JsonObject queued = entry(store.queuedAt, "");
            queued.addProperty("EstimatedProcessingTime", Math.max(0, store.queuedAt + processingMs - System.currentTimeMillis()));
            reply.add("QueuedFileOfUser", queued);
        }
        JsonArray processed = new JsonArray();
        store.processed.forEach(processed::add);
        reply.add("ProcessedFileList", processed);
        return reply;
    }

    /** The bytes of the user's current database, built from the schema and the rows when it has none. */
    private synchronized Object download(Router.Call call) throws Exception {
        Store store = store(call);
        if (!store.current.isFile()) {
            try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + store.current.getPath());
                 Statement s = c.createStatement()) {
                s.executeUpdate(schema);
                s.executeUpdate(rows);
            }
        }
        return Files.readAllBytes(store.current.toPath());
    }

    /** The body is the zipped database file (one entry); it is queued for processing. */
    private synchronized Object upload(Router.Call call) throws Exception {
        Store store = store(call);
        File file = new File(folder, store.current.getName() + ".upload");
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(call.bytes()))) {
            if (zip.getNextEntry() == null) {
                throw new Router.Refused(400, "\"the body is not a zipped file\"");
            }
            Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        store.queued = file;
        store.queuedAt = System.currentTimeMillis();
        if (processingMs == 0) {
            process(store);
        }
        return new JsonObject();
    }

    /** Takes the queued file as the current database when it holds every schema table. */
    private void process(Store store) throws IOException {
        String message = "";
        List<String> missing = new ArrayList<>(tables);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + store.queued.getPath());
             ResultSet names = c.createStatement().executeQuery("select name from sqlite_master where type = 'table'")) {
            while (names.next()) {
                missing.removeIf(names.getString(1)::equalsIgnoreCase);
            }
        } catch (SQLException e) {
            message = "The file is not a database: " + e.getMessage();
        }
        if (message.isEmpty() && !missing.isEmpty()) {
            message = "The database has no table " + String.join(", ", missing) + ".";
        }
        if (message.isEmpty()) {
            Files.move(store.queued.toPath(), store.current.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.deleteIfExists(store.queued.toPath());
        }
        store.processed.add(0, entry(store.queuedAt, message));
        store.queued = null;
    }

    /** ProcessResultMessage (empty = processed without remarks) and UploadStartTime as a WCF date. */
    private static JsonObject entry(long time, String message) {
        JsonObject upload = new JsonObject();
        upload.addProperty("ProcessResultMessage", message);
        upload.addProperty("UploadStartTime", "/Date(" + time + new SimpleDateFormat("Z").format(new Date(time)) + ")/");
        return upload;
    }
}
