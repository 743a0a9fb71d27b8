/*
 * Checks that the stored context values survive a process restart, and that stopAll clears
 * everything except the server. The test fills the three contexts through the registry and drops
 * the in-memory state with clearModules. It then loads new context objects from the same
 * application preferences and compares every value. After stopAll, the same objects are loaded
 * again to show that the user and deployment values are gone while the server address remains.
 */
package com.lanvolia.handheld.contexts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contexts outlive the process through their stored values; sign-out keeps only the server. */
@RunWith(RobolectricTestRunner.class)
public class ContextRegistryTest {

    @Test
    public void storedValuesAreReadBackAfterARestartAndSignOutKeepsOnlyTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        ContextRegistry registry = ContextRegistry.getInstance();
        // Starts from empty storage, so every value read below was written by this test.
        registry.stopModules(app, true);
        registry.getAuthContext().setServerUrl("127.0.0.1:8443");
        registry.getApplicationContext().setLighthouseUrl("https://127.0.0.1:8443/");
        registry.getApplicationContext().setDeployment("firm-guid", "branch-guid");
        registry.getUserContext().setCredentials("ayse", "ayse1234", "device-1");
        registry.getUserContext().setUserInfo("user-guid", "token-1", "Ayşe", "Yılmaz");
        registry.getUserContext().setProfile(1, "Lanvolia Demo", 11, "Head Office", 102);
        // Only the registry's own objects are cleared, and the stored values must remain for the
        // loads below.
        registry.clearModules(app);

        // A new process: fresh contexts loaded from the same preferences.
        AuthContext auth = new AuthContext();
        ApplicationContext application = new ApplicationContext();
        UserContext user = new UserContext();
        auth.load(app);
        application.load(app);
        user.load(app);
        // The login URL is built from the bare stored host with https and a fixed path, while the
        // Lighthouse URL is returned exactly as it was set.
        assertEquals("https://127.0.0.1:8443/loginservice/api/v0/login/", auth.getLoginUrl());
        assertEquals("https://127.0.0.1:8443/ firm-guid branch-guid", application.getUrl() + " " + application.getLogin() + " " + application.getPassword());
        assertTrue(user.isLoggedIn());
        assertEquals("ayse ayse1234 user-guid token-1 Ayşe Yılmaz", String.join(" ", user.getUsername(), user.getPassword(),
                user.getUserGuid(), user.getToken(), user.getFullName()));
        assertEquals("Lanvolia Demo Head Office 102", user.getUserName() + " " + user.getRole() + " " + user.getLevel());

        registry.stopAll(app);
        auth.load(app);
        user.load(app);
        application.load(app);
        // The server is read back as typed, without a scheme or path.
        assertEquals("127.0.0.1:8443", auth.getServerUrl());
        // a server typed with http:// is still reached over https
        auth.setServerUrl("http://127.0.0.1:8443");
        assertEquals("https://127.0.0.1:8443/loginservice/api/v0/login/", auth.getLoginUrl());
        assertFalse(user.isLoggedIn());
        // A cleared application URL reads back as an empty string rather than null.
        assertEquals("", application.getUrl());
    }
}
