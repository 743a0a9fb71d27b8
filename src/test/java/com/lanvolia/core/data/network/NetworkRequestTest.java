/*
 * Runs a full NetworkRequest round trip under Robolectric against an in-process JDK HTTP server
 * bound to 127.0.0.1. The server handler records each request's path, headers and body, and
 * answers with whatever code and body the test stored in replyCode and replyBody. send sets up the
 * reply and the static base URL, runs an EchoRequest, then pumps the main looper until the
 * Recorder reports completion. The tests then check what reached the server and which callback got
 * the outcome: the parsed success object, or the failure code and raw body.
 */
package com.lanvolia.core.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.annotations.SerializedName;
import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.core.data.DataResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A request through NetworkRequest against a JDK HTTP server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    /** The Retrofit interface, as the app's *Service interfaces declare them. */
    public interface EchoService {
        /**
         * Resolved against the base URL, this relative path becomes the /api/Main/... path that
         * the first test expects the server to receive.
         */
        @POST("Main/EchoService.svc/mobile/Echo")
        Call<EchoResponse> echo(@Body EchoRequest request);
    }

    /**
     * Gson fills these fields from the JSON keys named in SerializedName; Created arrives in the
     * WCF date form.
     */
    public static class EchoResponse extends BaseNetworkResponse {
        @SerializedName("Token")
        public String token;
        @SerializedName("Created")
        public Date created;
    }

    /** Passes itself as the body, as SetCurrentBranchRequest does. */
    public static class EchoRequest extends NetworkRequest<EchoService, EchoResponse> {
        /**
         * This is the only serialized field of the request, so the server receives a body that
         * holds exactly one UserName key.
         */
        @SerializedName("UserName")
        public String userName;

        /** Static, as the app reads the URL from its context registry (not part of the body). */
        static String baseUrl;

        EchoRequest(DataCallback callback) {
            super(callback);
        }

        @Override
        protected String getBaseUrl() {
            return baseUrl;
        }

        @Override
        protected HeadersInterceptor getHeaderInterceptor() {
            return HEADERS;
        }

        @Override
        protected Class<EchoService> getApiClass() {
            return EchoService.class;
        }

        @Override
        protected Call<EchoResponse> createCall(EchoService api) {
            // The request object itself is the body, so its own fields become the JSON that is
            // sent.
            return api.echo(this);
        }

        @Override
        protected Class getResponseClass() {
            return EchoResponse.class;
        }
    }

    /**
     * The shared header source. The test expects the null ComputerCode value not to reach the
     * server as a header at all.
     */
    static final HeadersInterceptor HEADERS = new HeadersInterceptor() {
        @Override
        protected HashMap<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Token", "token-1");
            headers.put("ClientVersion", "3.34.0");
            headers.put("ComputerCode", null);
            return headers;
        }
    };

    /** Public, because DataRequest finds onResponseSuccess by reflection. */
    public static class Recorder implements DataCallback {
        /**
         * Set only by onResponseSuccess; it stays null when the request fails.
         */
        EchoResponse success;
        /**
         * Stays 0 unless onResponseFailure runs; the success test relies on this.
         */
        int failureCode;
        String failureBody;
        /**
         * Counts onRequestDone calls. send waits for this to leave 0 and then requires exactly 1.
         */
        int done;

        public void onResponseSuccess(EchoResponse response) {
            success = response;
        }

        @Override
        public boolean shouldExecute(DataRequest request, boolean silent) {
            return true;
        }

        @Override
        public void onRequestStarted(DataRequest request) {
        }

        @Override
        public boolean shouldDeliverFailure(DataRequest request, int code, String body) {
            return true;
        }

        @Override
        public boolean shouldDeliverResponse(DataRequest request, DataResponse response) {
            return true;
        }

        @Override
        public void onRequestDone(DataRequest request) {
            done++;
        }

        @Override
        public void onResponseFailure(DataRequest request, int code, String body) {
            failureCode = code;
            failureBody = body;
        }
    }

    private HttpServer server;
    private String receivedPath;
    private String receivedBody;
    private com.sun.net.httpserver.Headers receivedHeaders;
    private int replyCode;
    private String replyBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which send later reads back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Runs on the server's thread. replyBody must already be set, which send does before it
        // runs the request.
        server.createContext("/", exchange -> {
            receivedPath = exchange.getRequestURI().getPath();
            receivedHeaders = exchange.getRequestHeaders();
            receivedBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            byte[] reply = replyBody.getBytes(StandardCharsets.UTF_8);
            // A positive length fixes the response's Content-Length; every reply in these tests is
            // non-empty.
            exchange.sendResponseHeaders(replyCode, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once with no grace period, so each test starts with a fresh server.
        server.stop(0);
    }

    /**
     * Sets the reply, sends one request and blocks until its callback finishes or ten seconds
     * pass, then returns the recorder for the assertions.
     */
    private Recorder send(int code, String body) throws InterruptedException {
        replyCode = code;
        replyBody = body;
        Recorder callback = new Recorder();
        // No trailing slash: NetworkRequest adds it.
        EchoRequest.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        EchoRequest request = new EchoRequest(callback);
        request.userName = "ayse";
        request.executeRequest();
        // OkHttp answers on its own thread; Retrofit and DataRequest post to the main looper.
        long end = System.currentTimeMillis() + 10_000;
        // Each pass sleeps briefly, then runs the tasks posted to Robolectric's paused main
        // looper; without idle the callbacks would never run.
        while (callback.done == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, callback.done);
        return callback;
    }

    @Test
    public void postsBodyWithHeadersAndDeliversParsedResponse() throws Exception {
        // The date arrives in escaped JSON form with a +0300 offset and is expected to decode to
        // the same instant as its millisecond value.
        Recorder callback = send(200, "{\"Token\":\"abc\",\"Created\":\"\\/Date(1500000000000+0300)\\/\"}");

        assertEquals("/api/Main/EchoService.svc/mobile/Echo", receivedPath);
        assertEquals("{\"UserName\":\"ayse\"}", receivedBody);
        assertEquals("token-1", receivedHeaders.getFirst("Token"));
        assertEquals("3.34.0", receivedHeaders.getFirst("ClientVersion"));
        assertNull(receivedHeaders.getFirst("ComputerCode"));
        // the request log names no header values, so the token stays out of it
        assertTrue(ShadowLog.getLogsForTag("BORDANET").stream().noneMatch(log -> log.msg.contains("token-1")));

        assertEquals("abc", callback.success.token);
        assertEquals(new Date(1500000000000L), callback.success.created);
        // The delivered response holds a reference to the request that produced it.
        assertTrue(callback.success.request instanceof EchoRequest);
        assertEquals(0, callback.failureCode);
    }

    @Test
    public void non200BodyGoesToFailure() throws Exception {
        // A non-200 code sends the raw reply body, not parsed JSON, to onResponseFailure.
        Recorder callback = send(500, "Server exploded");

        assertNull(callback.success);
        assertEquals(500, callback.failureCode);
        assertEquals("Server exploded", callback.failureBody);
    }

    @Test
    public void tokenChanged401GoesToFailure() throws Exception {
        // A 401 is delivered like any other failure, with its quoted body passed through
        // unchanged.
        Recorder callback = send(401, "\"TokenChanged\"");

        assertNull(callback.success);
        assertEquals(401, callback.failureCode);
        assertEquals("\"TokenChanged\"", callback.failureBody);
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
