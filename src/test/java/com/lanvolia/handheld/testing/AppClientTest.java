package com.lanvolia.handheld.testing;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.core.data.network.HttpClientFactory;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own HTTPS client (HttpClientFactory: platform trust store, OkHttp 3.4.1) reaches the
 * backend stand-in from inside Robolectric, trusting it through -Djavax.net.ssl.trustStore.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClientTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static Response post(HashMap<String, String> headers, String path) throws Exception {
        OkHttpClient client = HttpClientFactory.create(new HeadersInterceptor() {
            @Override
            protected HashMap<String, String> getHeaders() {
                return headers;
            }
        });
        RequestBody empty = RequestBody.create(MediaType.parse("application/json"), new byte[0]);
        return client.newCall(new Request.Builder().url(backend.baseUrl() + path).post(empty).build()).execute();
    }

    @Test
    public void signInAndTokenChangedOverTheAppsClient() throws Exception {
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("username", "demo");
        credentials.put("password", "demo1234");
        try (Response response = post(credentials, "/loginservice/api/v0/login/LoginMobileClient")) {
            assertEquals(200, response.code());
            JsonObject login = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals("926df525-37c3-439a-af5d-0c60517b1534", login.get("UserGUID").getAsString());
        }

        HashMap<String, String> stale = new HashMap<>();
        stale.put("Token", "no-such-token");
        stale.put("userguid", "926df525-37c3-439a-af5d-0c60517b1534");
        try (Response response = post(stale, "/Main/LighthouseLoginService.svc/mobile/LogOff")) {
            assertEquals(401, response.code());
            assertEquals("\"TokenChanged\"", response.body().string());
        }
    }
}
