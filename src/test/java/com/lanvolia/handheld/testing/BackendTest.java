package com.lanvolia.handheld.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The backend stand-in over HTTPS, trusted through the build's trust store: sign-in, branch
 * sessions, configuration, log-off and "TokenChanged".
 */
public class BackendTest {

    private static final String FIRM = "5048dda9-ad53-4343-9367-1831eb2c02ed";
    private static final String HEAD_OFFICE = "fa4ff91c-c5bf-4b74-9d06-76f437565054";
    private static final String WAREHOUSE = "1b710b4e-0e1f-42ec-94d6-1d750be2fcdb";
    private static final String BRANCH = "/Main/LighthouseLoginService.svc/mobile/SetMobileCurrentBranch";
    private static final String CONFIGURATION = "/Mobile/LighthouseMobileSyncService.svc/Mobile/GetConfiguration";

    private static Backend backend;
    private static final HttpClient http = HttpClient.newHttpClient();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static HttpResponse<String> post(String path, Map<String, String> headers, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.baseUrl() + path))
                .POST(body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .header("Content-Type", "application/json");
        headers.forEach(request::header);
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject json(HttpResponse<String> response) {
        assertEquals(response.body(), 200, response.statusCode());
        return new JsonParser().parse(response.body()).getAsJsonObject();
    }

    private static JsonObject login(String user, String password) throws Exception {
        return json(post("/loginservice/api/v0/login/LoginMobileClient", Map.of("username", user, "password", password), null));
    }

    private static Map<String, String> session(JsonObject login, String branch) {
        return Map.of("Token", login.get("Token").getAsString(), "userguid", login.get("UserGUID").getAsString(),
                "ApplicationDeploymentGUID", FIRM, "ApplicationDeploymentEntityGUID", branch);
    }

    private static String now() {
        return "{\"DeviceId\":\"test\",\"DeviceTime\":\"/Date(" + System.currentTimeMillis() + "+0300)/\",\"CheckPackages\":true}";
    }

    @Test
    public void signInBranchConfigurationAndLogOff() throws Exception {
        assertEquals("Invalid user name or password.", login("demo", "wrong").get("ExceptionMessage").getAsString());

        JsonObject login = login("demo", "demo1234");
        assertNull(login.get("ExceptionMessage"));
        assertEquals("Deniz", login.get("UserFirstName").getAsString());
        JsonObject firm = login.getAsJsonArray("AuthorizedFirmContractList").get(0).getAsJsonObject();
        assertEquals(backend.baseUrl() + "/", firm.get("LighthouseWCFURL").getAsString());
        assertEquals(2, firm.getAsJsonArray("BranchContractList").size());
        assertFalse(firm.getAsJsonArray("BranchContractList").get(0).getAsJsonObject().has("PersonnelID"));

        assertEquals(0, json(post(BRANCH, session(login, WAREHOUSE), "{\"ForceLogin\":false}")).get("PersonnelID").getAsInt());
        assertEquals(101, json(post(BRANCH, session(login, HEAD_OFFICE), "{\"ForceLogin\":false}")).get("PersonnelID").getAsInt());

        JsonObject config = json(post(CONFIGURATION, session(login, HEAD_OFFICE), now()));
        assertTrue(config.get("IsTimeCorrect").getAsBoolean());
        assertEquals("LHSerialNoFormat", config.getAsJsonArray("ConfigurationList").get(0).getAsJsonObject().get("Key").getAsString());
        assertEquals(0, config.getAsJsonArray("PackageList").size());
        String late = "{\"DeviceTime\":\"/Date(" + (System.currentTimeMillis() - 3600_000) + "+0000)/\"}";
        assertFalse(json(post(CONFIGURATION, session(login, HEAD_OFFICE), late)).get("IsTimeCorrect").getAsBoolean());

        assertEquals(200, post("/Main/LighthouseLoginService.svc/mobile/LogOff", session(login, HEAD_OFFICE), null).statusCode());
        HttpResponse<String> ended = post(CONFIGURATION, session(login, HEAD_OFFICE), now());
        assertEquals(401, ended.statusCode());
        assertEquals("\"TokenChanged\"", ended.body());
    }

    @Test
    public void aSecondSignInMustForceTheSessionOut() throws Exception {
        JsonObject first = login("ayse", "ayse1234");
        assertEquals(102, json(post(BRANCH, session(first, HEAD_OFFICE), "{}")).get("PersonnelID").getAsInt());

        JsonObject second = login("AYSE", "ayse1234");
        assertEquals("SessionAlreadyExists", json(post(BRANCH, session(second, HEAD_OFFICE), "{\"ForceLogin\":false}")).get("ExceptionMessage").getAsString());
        assertEquals(102, json(post(BRANCH, session(second, HEAD_OFFICE), "{\"ForceLogin\":true}")).get("PersonnelID").getAsInt());

        assertEquals("\"TokenChanged\"", post(CONFIGURATION, session(first, HEAD_OFFICE), now()).body());
        assertTrue(json(post(CONFIGURATION, session(second, HEAD_OFFICE), now())).get("IsTimeCorrect").getAsBoolean());
        assertEquals("The user is not authorized for this firm and branch.",
                json(post(BRANCH, session(second, WAREHOUSE), "{}")).get("ExceptionMessage").getAsString());
    }
}
