// Stand-in for the asset-management server: the data it serves, read from a JSON file at start.
package backend;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The data file (see sample-data.json beside this class). Property names follow the server's JSON
 * where the app has one; "${BASE_URL}" anywhere in the file becomes the server's own
 * https://127.0.0.1:PORT/ base before it is read.
 */
final class Data {

    static final String BASE_URL = "${BASE_URL}";

    @SerializedName("Users")
    List<User> users = new ArrayList<>();

    /** GetConfiguration's ConfigurationList: [{"Key": …, "Value": …}] (Value any JSON). */
    @SerializedName("ConfigurationList")
    List<KeyValue> configuration = new ArrayList<>();

    /** GetConfiguration's PackageList (sent when CheckPackages is true): [{"File": …, "Type": 1}]. */
    @SerializedName("PackageList")
    List<AppPackage> packages = new ArrayList<>();

    /** The handheld database (DatabaseEndpoints): its schema and rows (SQL files, relative to this file's folder). */
    @SerializedName("DatabaseSchema") String databaseSchema = "schema.sql";
    @SerializedName("DatabaseRows") String databaseRows = "sample-data.sql";
    /** How long an upload stays queued before it is processed (0 = at once). */
    @SerializedName("DatabaseProcessingSeconds") int databaseProcessingSeconds;
    /** GetDatabaseRecoveryState's IsRecoveryEnabled. */
    @SerializedName("DatabaseRecoveryEnabled") boolean databaseRecoveryEnabled;

    static final class User {
        @SerializedName("UserName") String userName;
        @SerializedName("Password") String password;
        @SerializedName("UserGUID") String userGuid;
        @SerializedName("UserFirstName") String firstName;
        @SerializedName("UserLastName") String lastName;
        @SerializedName("Language") int language;
        @SerializedName("AuthorizedFirmContractList") List<Firm> firms = new ArrayList<>();

        Firm firm(String deploymentGuid) {
            for (Firm firm : firms) {
                if (firm.deploymentGuid.equalsIgnoreCase(String.valueOf(deploymentGuid))) {
                    return firm;
                }
            }
            return null;
        }
    }

    static final class Firm {
        @SerializedName("ID") int id;
        @SerializedName("DeploymentGUID") String deploymentGuid;
        @SerializedName("FirmName") String firmName;
        @SerializedName("LighthouseWCFURL") String url;
        @SerializedName("BranchContractList") List<Branch> branches = new ArrayList<>();

        Branch branch(String branchGuid) {
            for (Branch branch : branches) {
                if (branch.branchGuid.equalsIgnoreCase(String.valueOf(branchGuid))) {
                    return branch;
                }
            }
            return null;
        }
    }

    static final class Branch {
        @SerializedName("ID") int id;
        @SerializedName("BranchGUID") String branchGuid;
        @SerializedName("BranchName") String branchName;
        /** This user's personnel id in this branch; 0 = none (the app then refuses sign-in). */
        @SerializedName("PersonnelID") int personnelId;
    }

    static final class KeyValue {
        @SerializedName("Key") String key;
        @SerializedName("Value") Object value;
    }

    static final class AppPackage {
        @SerializedName("File") String file;
        @SerializedName("Type") int type;
    }

    static Data load(File file, String baseUrl) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        Data data = Router.GSON.fromJson(text.replace(BASE_URL, baseUrl), Data.class);
        if (data == null || data.users == null) {
            throw new IOException(file + ": no \"Users\"");
        }
        return data;
    }

    /** The user with this name (names are not case-sensitive; the app sends them lower-cased). */
    User user(String userName) {
        for (User user : users) {
            if (user.userName.equalsIgnoreCase(String.valueOf(userName))) {
                return user;
            }
        }
        return null;
    }
}
