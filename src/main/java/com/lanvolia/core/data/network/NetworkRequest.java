package com.lanvolia.core.data.network;

import android.util.Log;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.core.data.network.serializer.RestDateSerializer;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import e.l;
import e.m;

import java.io.IOException;
import java.util.Date;

public abstract class NetworkRequest<TApi, TResponse extends BaseNetworkResponse> extends DataRequest<TResponse> implements e.d_2<TResponse> {

    /**
     * Shared by all subclasses and rebuilt only when getApi finds a different base URL or
     * interceptor.
     */
    @Expose(a = false)
    private static m retrofit;
    @Expose(a = false)
    private static String baseUrl;
    @Expose(a = false)
    private static HeadersInterceptor headerInterceptor;

    protected abstract String getBaseUrl();

    protected abstract HeadersInterceptor getHeaderInterceptor();

    protected abstract Class<TApi> getApiClass();

    protected abstract e.b_2<TResponse> createCall(TApi api);

    /**
     * Subclasses that override this should call super to keep the Date serializer.
     */
    protected void configureGson(GsonBuilder builder) {
        builder.a(Date.class, new RestDateSerializer());
    }

    private static void initRetrofit(String baseUrl, e.a.a.a_2 converterFactory, HeadersInterceptor headerInterceptor) {
        NetworkRequest.baseUrl = baseUrl;
        NetworkRequest.headerInterceptor = headerInterceptor;
        String endpoint;
        // A missing trailing slash is added, so "base/v1" becomes "base/v1/".
        if (baseUrl.endsWith("/")) {
            endpoint = baseUrl;
        } else {
            endpoint = baseUrl + "/";
        }
        try {
            retrofit = new m.a_2().a(endpoint)
                    .a(converterFactory)
                    .a(HttpClientFactory.create(headerInterceptor))
                    .a();
        } catch (Exception ex) {
            Log.d("DATA", "Unable to build Retrofit");
        }
    }

    public NetworkRequest(DataCallback callback) {
        super(callback);
    }

    /**
     * The URL is compared ignoring case and the interceptor by identity. A getHeaderInterceptor
     * that returns a new instance each call rebuilds the client on every request.
     */
    private boolean isEndpointValid() {
        return !StringUtils.isEmpty(baseUrl) && baseUrl.equalsIgnoreCase(getBaseUrl()) && headerInterceptor == getHeaderInterceptor();
    }

    @Override
    public void a(e.b_2<TResponse> call, l<TResponse> response) {
        if (isSuccessful(response)) {
            deliverResponse(response.b());
        }
    }

    @Override
    public void a(e.b_2<TResponse> call, Throwable t) {
        handleFailure(call, t);
    }

    /**
     * Only status 200 counts as success. Any other code, including other 2xx codes, is delivered
     * as a failure with the error body, and false is returned.
     */
    protected boolean isSuccessful(l response) {
        int code = response.a();
        boolean succeeded = true;
        if (code != 200) {
            succeeded = false;
            String error = "";
            try {
                if (response.c() != null) {
                    error = response.c().g();
                }
                deliverFailure(response.a(), error);
            } catch (IOException ex) {
                notifyNoResponse();
            }
        }
        return succeeded;
    }

    /**
     * A null throwable gives the generic no-response failure. Otherwise its message is reported
     * with code -1.
     */
    protected void handleFailure(e.b_2 call, Throwable t) {
        if (t == null) {
            notifyNoResponse();
        } else {
            Log.d("DATA", "Network error: " + t.getMessage());
            fail(t.getMessage());
        }
    }

    @Override
    protected void execute2() {
        createCall(getApi()).a(this);
    }

    protected TApi getApi() {
        if (!isEndpointValid()) {
            Log.d("NetworkRequest", "Endpoint is not valid! Setting a new endpoint.");
            // Gson is configured only here, so changes to configureGson take effect only when the
            // endpoint is rebuilt.
            initRetrofit(getBaseUrl(), e.a.a.a_2.a(createGsonBuilder().a()), getHeaderInterceptor());
        }
        return retrofit.a(getApiClass());
    }

    /**** UTILITIES *****/

    protected GsonBuilder createGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        configureGson(gsonBuilder);
        return gsonBuilder;
    }

}
