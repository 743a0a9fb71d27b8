// Stand-in for the asset-management server: sign-in, branch choice and log-off.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * LoginMobileClient (under the login base URL), then SetMobileCurrentBranch and LogOff (under the
 * firm's LighthouseWCFURL), as the app's LoginService calls them.
 */
final class LoginEndpoints {

    static final String LOGIN = "/loginservice/api/v0/login/LoginMobileClient";
    static final String SET_BRANCH = "/Main/LighthouseLoginService.svc/mobile/SetMobileCurrentBranch";
    static final String LOG_OFF = "/Main/LighthouseLoginService.svc/mobile/LogOff";

    private LoginEndpoints() {
    }

    static void register(Router router, Data data, Sessions sessions) {
        router.add("POST", LOGIN, call -> login(call, data, sessions));
        router.add("POST", SET_BRANCH, call -> setBranch(call, sessions));
        router.add("POST", LOG_OFF, call -> {
            sessions.end(call.login());
            return new JsonObject();
        });
    }

    /** Credentials come in the username/password headers (no body); a new token per login. */
    private static Object login(Router.Call call, Data data, Sessions sessions) throws Router.Failed {
        Data.User user = data.user(call.header("username"));
        if (user == null || !user.password.equals(call.header("password"))) {
            throw new Router.Failed("Invalid user name or password.");
        }
        Sessions.Login login = sessions.open(user);

        JsonArray firms = new JsonArray();
        for (Data.Firm firm : user.firms) {
            JsonArray branches = new JsonArray();
            for (Data.Branch branch : firm.branches) {
                JsonObject b = new JsonObject();
                b.addProperty("ID", branch.id);
                b.addProperty("BranchGUID", branch.branchGuid);
                b.addProperty("BranchName", branch.branchName);
                branches.add(b);
            }
            JsonObject f = new JsonObject();
            f.addProperty("ID", firm.id);
            f.addProperty("DeploymentGUID", firm.deploymentGuid);
            f.addProperty("FirmName", firm.firmName);
            f.addProperty("LighthouseWCFURL", firm.url);
            f.add("BranchContractList", branches);
            firms.add(f);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Token", login.token);
        reply.addProperty("UserGUID", user.userGuid);
        reply.addProperty("UserFirstName", user.firstName);
        reply.addProperty("UserLastName", user.lastName);
        reply.addProperty("Language", user.language);
        reply.add("AuthorizedFirmContractList", firms);
        return reply;
    }

    /**
     * Token/userguid must name a live login; ApplicationDeploymentGUID and
     * ApplicationDeploymentEntityGUID one of that user's firms and one of its branches. A branch
     * session of the same user under another login gives SessionAlreadyExists unless ForceLogin,
     * which ends that login (its token then gets "TokenChanged").
     */
    private static Object setBranch(Router.Call call, Sessions sessions) throws Exception {
        Sessions.Login login = call.login();
        JsonElement force = call.json().get("ForceLogin");
        Data.Firm firm = login.user.firm(call.header("ApplicationDeploymentGUID"));
        Data.Branch branch = firm == null ? null : firm.branch(call.header("ApplicationDeploymentEntityGUID"));
        if (branch == null) {
            throw new Router.Failed("The user is not authorized for this firm and branch.");
        }
        if (!sessions.select(login, firm, branch, force != null && !force.isJsonNull() && force.getAsBoolean())) {
            throw new Router.Failed("SessionAlreadyExists");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("PersonnelID", branch.personnelId);
        return reply;
    }
}
