// Stand-in for the asset-management server: the logins it issued and their branch sessions.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every login gets a new token. A login becomes a branch session once SetMobileCurrentBranch picks
 * a firm and branch; a user has at most one branch session at a time. Ended logins are forgotten,
 * so their token is unknown from then on.
 */
final class Sessions {

    static final class Login {
        final String token;
        final Data.User user;
        Data.Firm firm;
        Data.Branch branch;

        Login(String token, Data.User user) {
            this.token = token;
            this.user = user;
        }
    }

    private final Map<String, Login> byToken = new HashMap<>();

    synchronized Login open(Data.User user) {
        Login login = new Login(UUID.randomUUID().toString(), user);
        byToken.put(login.token, login);
        return login;
    }

    /** The live login with this token, or null. */
    synchronized Login find(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Another live login of the same user that holds a branch session, or null. */
    synchronized Login otherBranchSession(Login login) {
        for (Login other : byToken.values()) {
            if (other != login && other.user == login.user && other.branch != null) {
                return other;
            }
        }
        return null;
    }

    /** Makes the login a session on this firm and branch; force ends the user's other branch session. */
    synchronized boolean select(Login login, Data.Firm firm, Data.Branch branch, boolean force) {
        Login other = otherBranchSession(login);
        if (other != null) {
            if (!force) {
                return false;
            }
            end(other);
        }
        login.firm = firm;
        login.branch = branch;
        return true;
    }

    synchronized void end(Login login) {
        byToken.remove(login.token);
    }
}
