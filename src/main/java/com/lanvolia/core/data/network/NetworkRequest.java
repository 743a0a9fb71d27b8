/*
 * Retrofit-based request: executeRequest gets an API proxy from getApi, asks the subclass for a
 * call with createCall and enqueues it with this object as callback. One Retrofit instance is
 * shared statically by all subclasses and rebuilt whenever the calling request's base URL or
 * header interceptor differs from those it was built with. A 200 response has its body delivered;
 * other statuses, read errors and transport errors go to the failure path with the server code or
 * -1.
 */
package com.lanvolia.core.data.network;

import android.util.Log;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.data.DataCallback;
import com.lanvolia.core.data.DataRequest;
import com.lanvolia.core.data.network.serializer.RestDateSerializer;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.Date;

public abstract class NetworkRequest<TApi, TResponse extends BaseNetworkResponse> extends DataRequest<TResponse> implements retrofit2.Callback<TResponse> {

    /**
     * Static state shared by every subclass; getApi reads and rebuilds it under the class lock.
     */
    @Expose(serialize = false)
    private static Retrofit retrofit;
    @Expose(serialize = false)
    private static String baseUrl;
    @Expose(serialize = false)
    private static HeadersInterceptor headerInterceptor;

    protected abstract String getBaseUrl();

    protected abstract HeadersInterceptor getHeaderInterceptor();

    protected abstract Class<TApi> getApiClass();

    protected abstract retrofit2.Call<TResponse> createCall(TApi api);

    /**
     * Registers RestDateSerializer for Date; overrides should call super to keep it. These
     * settings take effect only when getApi rebuilds Retrofit, since the endpoint check ignores
     * Gson settings.
     */
    protected void configureGson(GsonBuilder builder) {
        builder.registerTypeAdapter(Date.class, new RestDateSerializer());
    }

    private static void initRetrofit(String baseUrl, retrofit2.converter.gson.GsonConverterFactory converterFactory, HeadersInterceptor headerInterceptor) {
        String endpoint;
        // Retrofit requires a base URL ending in '/', so one is appended when missing; the
        // unmodified value is what gets stored for comparison.
        if (baseUrl.endsWith("/")) {
            endpoint = baseUrl;
        } else {
            endpoint = baseUrl + "/";
        }
        try {
            retrofit = new Retrofit.Builder().baseUrl(endpoint)
                    .addConverterFactory(converterFactory)
                    .client(HttpClientFactory.create(headerInterceptor))
                    .build();
            // Recorded only after the build succeeds, so a failed build leaves the endpoint
            // invalid and the next getApi tries again.
            NetworkRequest.baseUrl = baseUrl;
            NetworkRequest.headerInterceptor = headerInterceptor;
        } catch (Exception ex) {
            Log.d("DATA", "Unable to build Retrofit");
            throw new IllegalStateException("Unable to build Retrofit", ex);
        }
    }

    public NetworkRequest(DataCallback callback) {
        super(callback);
    }

    private boolean isEndpointValid() {
        // Valid only if a URL is recorded, it equals getBaseUrl() ignoring case, and the header
        // interceptor is the very same instance; returning a new interceptor object each time
        // forces a rebuild on every request.
        return !StringUtils.isEmpty(baseUrl) && baseUrl.equalsIgnoreCase(getBaseUrl()) && headerInterceptor == getHeaderInterceptor();
    }

    @Override
    public void onResponse(retrofit2.Call<TResponse> call, Response<TResponse> response) {
        if (isSuccessful(response)) {
            deliverResponse(response.body());
        }
    }

    @Override
    public void onFailure(retrofit2.Call<TResponse> call, Throwable t) {
        handleFailure(call, t);
    }

    /**
     * Only status 200 counts as success; 201 or 204, for example, deliver a failure with that code
     * and the error body text, or an empty string when there is none. If reading the error body
     * throws, a code -1 failure is sent instead.
     */
    protected boolean isSuccessful(Response response) {
        int code = response.code();
        boolean succeeded = true;
        if (code != 200) {
            succeeded = false;
            String error = "";
            try {
                if (response.errorBody() != null) {
                    error = response.errorBody().string();
                }
                deliverFailure(response.code(), error);
            } catch (IOException ex) {
                notifyNoResponse();
            }
        }
        return succeeded;
    }

    /**
     * A null throwable yields the generic no-response failure; otherwise the throwable's message
     * is delivered with code -1.
     */
    protected void handleFailure(retrofit2.Call call, Throwable t) {
        if (t == null) {
            notifyNoResponse();
        } else {
            Log.d("DATA", "Network error: " + t.getMessage());
            fail(t.getMessage());
        }
    }

    @Override
    protected void executeRequest() {
        TApi api;
        try {
            api = getApi();
        } catch (IllegalStateException ex) {
            handleFailure(null, ex);
            return;
        }
        // createCall must return a call here; the request is its own Retrofit callback, so results
        // land in onResponse or onFailure.
        createCall(api).enqueue(this);
    }

    protected TApi getApi() {
        // The class lock makes the validity check and rebuild atomic across requests; a new API
        // proxy is created on every call.
        synchronized (NetworkRequest.class) {
            if (!isEndpointValid()) {
                Log.d("NetworkRequest", "Endpoint is not valid! Setting a new endpoint.");
                initRetrofit(getBaseUrl(), retrofit2.converter.gson.GsonConverterFactory.create(createGsonBuilder().create()), getHeaderInterceptor());
            }
            return retrofit.create(getApiClass());
        }
    }

    /**** UTILITIES *****/

    protected GsonBuilder createGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        configureGson(gsonBuilder);
        return gsonBuilder;
    }

}
