/*
 * Sends the bodiless log-off POST through LoginService. Unlike the other request groups, it
 * supplies its own header interceptor: a shared static HeaderProvider that builds the usual
 * headers and then stops every registered context, so context shutdown happens as part of
 * preparing this call.
 */
package com.lanvolia.handheld.login;

import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.network.HeadersInterceptor;
import com.lanvolia.handheld.api.BaseRequestGroup;
import com.lanvolia.handheld.api.HeaderProvider;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.core.HandheldApplication;

import java.util.HashMap;

public class LogOffRequest extends BaseRequestGroup<LoginService, LogOffResponse> {
    public LogOffRequest(DataCallback caller) {
        super(caller);
    }

    @Override
    protected retrofit2.Call<LogOffResponse> createCall(LoginService context) {
        return context.logOff();
    }

    @Override
    protected Class getResponseClass() {
        return LogOffResponse.class;
    }

    @Override
    protected Class<LoginService> getApiClass() {
        return LoginService.class;
    }

    @Override
    protected HeadersInterceptor getHeaderInterceptor() {
        return client;
    }

    // Resets the application's context state while the log-off headers are built.
    private static final HeaderProvider client = new HeaderProvider() {
        @Override
        public HashMap<String,String> buildHeaders() {
            HashMap<String, String> headers = super.buildHeaders();
            // super.buildHeaders runs before stopAll, so the headers reflect state as it stood
            // before the contexts were stopped.
            ContextRegistry.getInstance().stopAll(HandheldApplication.getInstance());
            return headers;
        }
    };
}
