// Stand-in for the asset-management server: request routing, header and session checks, JSON replies.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends each request to the endpoint registered for its method and exact path. An endpoint returns
 * the reply object (written as JSON; a byte[] is written as is), throws {@link Failed} for an
 * application error (200 with ExceptionMessage) or {@link Refused} for an HTTP error.
 */
final class Router implements HttpHandler {

    /** One endpoint of the server. */
    interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** An application error: answered 200 with {"ExceptionMessage": message}, as the app expects. */
    static final class Failed extends Exception {
        Failed(String message) {
            super(message);
        }
    }

    /** An HTTP error: the status and the body text as given. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String body) {
            super(body);
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> routes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Sessions sessions;

    Router(Sessions sessions) {
        this.sessions = sessions;
    }

    /** Registers an endpoint for "POST" or "GET" and a path such as "/Main/…/LogOff". */
    void add(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // Repeated slashes count as one, as on a web server ("…//Misc/…" from a base URL ending in "/").
        String path = exchange.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*", "").replaceAll("/+", "/");
        int status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Endpoint endpoint = routes.get(method + " " + path);
            if (endpoint == null) {
                throw new Refused(404, "\"no such endpoint: " + method + " " + path + "\"");
            }
            Object reply = endpoint.handle(new Call(exchange, sessions));
            status = 200;
            if (reply instanceof byte[]) {
                body = (byte[]) reply;
                type = "application/octet-stream";
            } else {
                body = GSON.toJson(reply == null ? new JsonObject() : reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failed e) {
            status = 200;
            JsonObject error = new JsonObject();
            error.addProperty("ExceptionMessage", e.getMessage());
            body = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (Refused e) {
            status = e.status;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        System.out.println(method + " " + path + " -> " + status);
        System.out.flush();
    }

    /** One request: its headers, its body and the session its headers name. */
    static final class Call {
        private final HttpExchange exchange;
        private final Sessions sessions;
        private byte[] bytes;

        Call(HttpExchange exchange, Sessions sessions) {
            this.exchange = exchange;
            this.sessions = sessions;
        }

        /** A request header, or null (header names are not case-sensitive). */
        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter of the URL, or null. */
        String param(String name) {
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
            return null;
        }

        /** The raw request body. */
        byte[] bytes() throws IOException {
            if (bytes == null) {
                bytes = exchange.getRequestBody().readAllBytes();
            }
            return bytes;
        }

        /** The request body as a JSON object; an empty body gives an empty object. */
        JsonObject json() throws IOException, Refused {
            String text = new String(bytes(), StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = new JsonParser().parse(text);
                if (!element.isJsonObject()) {
                    throw new Refused(400, "\"the body is not a JSON object\"");
                }
                return element.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new Refused(400, GSON.toJson("bad JSON: " + e.getMessage()));
            }
        }

        /**
         * The live login named by the Token header, whose user must match the userguid header.
         * Otherwise 401 with the body "TokenChanged" (quotes included), which sends the app back
         * to sign-in.
         */
        Sessions.Login login() throws Refused {
            Sessions.Login login = sessions.find(header("Token"));
            if (login == null || !login.user.userGuid.equalsIgnoreCase(String.valueOf(header("userguid")))) {
                throw new Refused(401, "\"TokenChanged\"");
            }
            return login;
        }

        /**
         * The login, which must have a branch selected, and whose deployment headers
         * (ApplicationDeploymentGUID, ApplicationDeploymentEntityGUID) must name that firm and branch.
         */
        Sessions.Login branchSession() throws Refused, Failed {
            Sessions.Login login = login();
            if (login.branch == null) {
                throw new Failed("NoActiveBranch");
            }
            if (!login.firm.deploymentGuid.equalsIgnoreCase(String.valueOf(header("ApplicationDeploymentGUID")))
                    || !login.branch.branchGuid.equalsIgnoreCase(String.valueOf(header("ApplicationDeploymentEntityGUID")))) {
                throw new Failed("The deployment headers do not match the selected firm and branch.");
            }
            return login;
        }
    }
}
