/*
 * Exercises the sign-in screen against the test backend. The cases are choosing a firm and branch,
 * taking over an open session, a wrong password, a malformed server address, input checks, and
 * starting with a stored session. Before each test, freshInstall resets the context modules, so no
 * earlier sign-in carries over. The backend's request log holds entries such as "POST path ->
 * status", and the tests count or compare these entries to prove what was sent. The configuration
 * call serves as a probe: posted with a session's headers, its status shows whether that session
 * is still accepted.
 */
package com.lanvolia.handheld.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.api.HeaderProvider;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;
import com.lanvolia.handheld.dashboard.DashboardActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.SignIn;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs A1 and A2: the start, sign-in, firm and branch choice, against the backend stand-in. */
public class SignInTest extends BackendTest {

    /**
     * Path of the configuration call. A 200 or 401 reply to it shows whether a set of session
     * headers is still valid, and it is also the last request a sign-in makes.
     */
    private static final String CONFIGURATION = "/Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration";

    @Before
    public void freshInstall() {
        // The second test also calls this partway through, to act as a new install while the
        // backend keeps its sessions.
        ContextRegistry.getInstance().stopModules(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void severalFirmsAndBranchesAreChosen() {
        // With several firms, the screen shows a firm list and then a branch list before it
        // reaches the dashboard.
        AuthActivity auth = SignIn.launch();
        SignIn.submit(auth, backend.serverAddress(), "Demo", "demo1234");
        SignIn.await("the firm list", () -> SignIn.shown(auth, auth.getString(R.string.auth_select_firm)));
        SignIn.click(auth, "Lanvolia Demo");
        SignIn.await("the branch list", () -> SignIn.shown(auth, auth.getString(R.string.auth_select_branch)));
        // A branch where the user has no personnel record is refused.
        SignIn.click(auth, "Warehouse");
        // The refusal is a dialog, and it must be answered before another branch can be picked.
        assertEquals(auth.getString(R.string.auth_no_personnel), SignIn.await("the error", SignIn::dialogMessage));
        SignIn.answerDialog(true);
        SignIn.click(auth, "Head Office");
        DashboardActivity dashboard = (DashboardActivity) SignIn.await("the dashboard", () -> SignIn.started(auth));

        assertEquals("demo", text(dashboard, R.id.fragment_dashboard_home_username_text));
        SignIn.openDrawer(dashboard);
        assertNotNull(SignIn.shown(dashboard, "Deniz Demir (-)"));
        UserContext user = ContextRegistry.getInstance().getUserContext();
        // The chosen firm, branch and level 101 are read back as the user context's user name,
        // role and level.
        assertEquals("Lanvolia Demo/Head Office/101", user.getUserName() + "/" + user.getRole() + "/" + user.getLevel());
    }

    @Test
    public void oneFirmAndBranchAreSkippedAndAnOpenSessionIsTakenOver() throws Exception {
        // The headers of this first session are kept so they can be tested after a second device
        // takes over.
        SignIn.signIn(backend, "ayse", "ayse1234");
        Map<String, String> first = HeaderProvider.instance.buildHeaders();
        assertEquals(200, backend.post(CONFIGURATION, first));

        // Only local state is reset here, while the backend still holds the first session, so the
        // next sign-in finds that session already open.
        freshInstall();
        AuthActivity auth = SignIn.launch();
        SignIn.submit(auth, backend.serverAddress(), "ayse", "ayse1234");
        // With one firm and one branch, no lists appear. Instead, the open session is reported,
        // and accepting takes it over.
        assertEquals(auth.getString(R.string.auth_session_already_exists), SignIn.await("the question", SignIn::dialogMessage));
        SignIn.answerDialog(true);
        Activity dashboard = SignIn.await("the dashboard", () -> SignIn.started(auth));

        assertEquals("ayse", text(dashboard, R.id.fragment_dashboard_home_username_text));
        // The takeover ends the old session: its headers now get 401, while the new headers get
        // 200.
        assertEquals(401, backend.post(CONFIGURATION, first));
        assertEquals(200, backend.post(CONFIGURATION, HeaderProvider.instance.buildHeaders()));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        AuthActivity auth = SignIn.launch();
        SignIn.submit(auth, backend.serverAddress(), "ayse", "wrong");

        assertEquals(auth.getString(R.string.auth_wrong_username_or_password), SignIn.await("the error", SignIn::dialogMessage));
        // A wrong password keeps the form on screen, starts no activity and stores no token.
        assertTrue(auth.findViewById(R.id.fragment_auth_sign_in_continue_button).isShown());
        assertNull(SignIn.started(auth));
        assertNull(ContextRegistry.getInstance().getUserContext().getToken());
    }

    @Test
    public void aMalformedServerShowsAnErrorAndSendsNothing() {
        AuthActivity auth = SignIn.launch();
        // The request count is taken here so that only the requests sent by this test are
        // inspected.
        int before = backend.requests().size();
        // An address containing a space fails before any request is made, and the technical error
        // is shown.
        SignIn.submit(auth, "my server", "ayse", "ayse1234");
        assertTrue(SignIn.await("the error", SignIn::dialogMessage).startsWith(auth.getString(R.string.app_error_technical)));
        SignIn.answerDialog(true);
        SignIn.submit(auth, backend.serverAddress(), "ayse", "wrong");
        assertEquals(auth.getString(R.string.auth_wrong_username_or_password), SignIn.await("the answer", SignIn::dialogMessage));

        // The first request the stand-in got is the second sign-in's: nothing went to the server used before.
        List<String> log = SignIn.await("the log", () -> backend.requests().size() > before ? backend.requests() : null);
        // The entry at index before is the first request logged after the count was taken. It is
        // also passed as the failure message, so a failed assertion shows what was actually sent.
        assertTrue(log.get(before), log.get(before).startsWith("POST /loginservice/api/v0/login/LoginMobileClient"));
    }

    @Test
    public void emptyOrNonAsciiFieldsSendNoRequest() {
        AuthActivity auth = SignIn.launch();
        // Only login requests are counted, found by filtering the log for LoginMobileClient.
        int before = logins();
        SignIn.submit(auth, backend.serverAddress(), "ayse", "");
        // With an empty password, the continue button stays disabled.
        assertFalse(auth.findViewById(R.id.fragment_auth_sign_in_continue_button).isEnabled());
        // A non-ASCII user name or password gets the wrong-credentials message at once, so the
        // dialog is read without awaiting.
        SignIn.submit(auth, backend.serverAddress(), "ayşe", "ayse1234");
        assertEquals(auth.getString(R.string.auth_wrong_username_or_password), SignIn.dialogMessage());
        SignIn.answerDialog(true);
        SignIn.submit(auth, backend.serverAddress(), "ayse", "şifre");
        assertEquals(auth.getString(R.string.auth_wrong_username_or_password), SignIn.dialogMessage());
        SignIn.answerDialog(true);

        // A good sign-in afterwards: its login is the only one the stand-in received.
        SignIn.submit(auth, backend.serverAddress(), "ayse", "ayse1234");
        SignIn.await("the dashboard", () -> SignIn.started(auth));
        // Exactly one more login than before proves that the three bad attempts sent no login
        // request.
        assertEquals(before + 1, logins());
    }

    @Test
    public void signedInAtStartGoesToTheDashboard() {
        SignIn.signIn(backend, "ayse", "ayse1234");
        SignIn.restart();
        // Waits until the sign-in's closing configuration call is logged, so that the snapshot
        // taken here includes it.
        List<String> before = SignIn.await("the sign-in's last request in the log", () -> {
            List<String> log = backend.requests();
            return log.get(log.size() - 1).contains(CONFIGURATION) ? log : null;
        });

        AuthActivity auth = SignIn.start();
        Activity dashboard = SignIn.await("the dashboard", () -> SignIn.started(auth));

        assertEquals("ayse", text(dashboard, R.id.fragment_dashboard_home_username_text));
        List<String> after = SignIn.await("the log", () -> backend.requests().size() > before.size() ? backend.requests() : null);
        // A start with a stored session sends exactly one request, a configuration call answered
        // with 200, and no login.
        assertEquals("POST " + CONFIGURATION + " -> 200", String.join(",", after.subList(before.size(), after.size())));
    }

    private static int logins() {
        // The log is read fresh on every call, so each count reflects all requests received up to
        // that moment.
        return (int) backend.requests().stream().filter(line -> line.contains("LoginMobileClient")).count();
    }

    private static String text(Activity activity, int id) {
        // The view with this id is cast to TextView, so an id that names another kind of view
        // fails with an exception.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
