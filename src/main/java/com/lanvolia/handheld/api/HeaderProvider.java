/*
 * Builds the HTTP headers sent with every request that uses the shared instance. Values come from
 * the user and application contexts in ContextRegistry. Fixed values sit beside them for
 * application type, client version, JSON content type and no-cache.
 */
package com.lanvolia.handheld.api;

import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.handheld.contexts.ApplicationContext;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.contexts.UserContext;

import java.util.HashMap;

public class HeaderProvider extends HeadersInterceptor {

    /**
     * The single instance handed out by the base request classes; the protected constructor keeps
     * other code from creating more outside subclasses.
     */
    public static final HeaderProvider instance = new HeaderProvider();

    protected HeaderProvider()
    {

    }

    @Override
    protected HashMap<String, String> getHeaders()
    {

        // Delegates so the same map can also be built directly by callers outside the interceptor.
        return buildHeaders();

    }

    public HashMap<String, String> buildHeaders() {

        // A new map is built on each call, so credential or token changes in the contexts reach
        // the very next request.
        HashMap<String, String> requestHeaders = new HashMap<>();
        UserContext user = ContextRegistry.getInstance().getUserContext();
        ApplicationContext app = ContextRegistry.getInstance().getApplicationContext();

        requestHeaders.put("ApplicationType", "7");
        requestHeaders.put("ApplicationGUID", app.getId());
        requestHeaders.put("ApplicationDeploymentGUID", app.getLogin());
        requestHeaders.put("ApplicationDeploymentEntityGUID", app.getPassword());
        requestHeaders.put("ClientVersion", "3.34.0");
        requestHeaders.put("ComputerCode", user.getTag());

        requestHeaders.put("username", user.getUsername());
        requestHeaders.put("password", user.getPassword());

        requestHeaders.put("userguid", user.getUserGuid());
        requestHeaders.put("Token", user.getToken());

        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("Cache-Control", "no-cache");

        return requestHeaders;

    }

}
