/*
 * Covers the dashboard after sign-in: the home screen, signing out from the drawer, and quitting
 * with back. Sign-out is followed across activities step by step. The sign-out screen is started
 * for a result, that result is handed back to the dashboard, and then the sign-in screen the
 * dashboard starts is checked. The session headers captured before sign-out are posted again
 * afterwards to show that the backend now refuses them.
 */
package com.lanvolia.handheld.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.api.HeaderProvider;
import com.lanvolia.handheld.auth.AuthActivity;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;
import com.lanvolia.handheld.location.LocationActivity;
import com.lanvolia.handheld.testing.BackendTest;
import com.lanvolia.handheld.testing.SignIn;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs D1 (home screen), A3 (sign-out from the drawer) and A4 (quit). */
public class DashboardTest extends BackendTest {

    @Test
    public void homeShowsTheUserAndTheShortcutGrid() {
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");

        assertEquals("ayse", text(dashboard, R.id.fragment_dashboard_home_username_text));
        // The greeting depends on the time of day, so any of the four greetings is accepted.
        assertTrue(Arrays.asList(dashboard.getString(R.string.dashboard_greeting_morning), dashboard.getString(R.string.dashboard_greeting_afternoon),
                dashboard.getString(R.string.dashboard_greeting_evening), dashboard.getString(R.string.dashboard_greeting_night))
                .contains(text(dashboard, R.id.fragment_dashboard_home_greeting_text)));
        RecyclerView grid = dashboard.findViewById(R.id.fragment_base_recycler_item_recycler);
        // The shortcuts are laid out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int title : new int[] {R.string.dashboard_asset, R.string.dashboard_location, R.string.dashboard_asset_count,
                R.string.dashboard_rfid_reader, R.string.dashboard_database_settings}) {
            assertNotNull(SignIn.shown(dashboard, dashboard.getString(title)));
        }
        SignIn.click(dashboard, dashboard.getString(R.string.dashboard_location));
        // getNextStartedActivity removes the intent from Robolectric's queue of started
        // activities, so it is read only once.
        assertEquals(LocationActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutFromTheDrawerReturnsToSignInAndEndsTheSession() throws Exception {
        DashboardActivity dashboard = SignIn.signIn(backend, "demo", "demo1234");
        // Headers of the live session, kept so they can be posted after sign-out.
        Map<String, String> session = HeaderProvider.instance.buildHeaders();

        SignIn.openDrawer(dashboard);
        SignIn.click(dashboard, dashboard.getString(R.string.auth_sign_out));
        assertEquals(dashboard.getString(R.string.auth_sign_out_confirmation), SignIn.dialogMessage());
        SignIn.answerDialog(true);
        // Peeking leaves the intent queued, so SignIn.started can still start the activity. The
        // intent is kept to send the result back later.
        Intent signOut = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        Activity auth = SignIn.started(dashboard);
        // Waits until the sign-out screen is finishing before its result code is read.
        SignIn.await("the log-off", () -> auth.isFinishing() ? 1 : null);
        // Robolectric does not pass results between these activities on its own, so the sign-out
        // result is given to the dashboard here.
        shadowOf(dashboard).receiveResult(signOut, shadowOf(auth).getResultCode(), null);
        Activity signIn = SignIn.await("the sign-in screen", () -> SignIn.started(dashboard));
        SignIn.await("the sign-in button", () -> SignIn.find(signIn, R.id.fragment_auth_sign_in_continue_button));

        assertTrue(signIn instanceof AuthActivity);
        assertTrue(dashboard.isFinishing());
        // The server stays known (its field hidden); the user's session is gone, also from storage.
        assertFalse(signIn.findViewById(R.id.fragment_auth_sign_in_server_edittext).isShown());
        assertFalse(ContextRegistry.getInstance().getUserContext().isLoggedIn());
        UserContext stored = new UserContext();
        stored.load(RuntimeEnvironment.getApplication());
        assertFalse(stored.isLoggedIn());
        // The log-off call must have reached the backend and been answered with 200.
        assertTrue(backend.requests().contains("POST /Main/LighthouseLoginService.svc/mobile/LogOff -> 200"));
        assertEquals(401, backend.post("/Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration", session));
    }

    @Test
    public void backOnTheHomeScreenAsksToQuit() {
        DashboardActivity dashboard = SignIn.signIn(backend, "ayse", "ayse1234");

        dashboard.onBackPressed();
        // Lets the main looper run so that the quit dialog appears before it is read.
        SignIn.idle();

        assertEquals(dashboard.getString(R.string.app_quit_confirmation), SignIn.dialogMessage());
        // Declining the question leaves the dashboard open.
        SignIn.answerDialog(false);
        assertFalse(dashboard.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
