/*
 * OkHttp interceptor that adds the headers from getHeaders to each outgoing request while keeping
 * its method and body. getHeaders is called for every request, so its values may change between
 * calls, and it must not return null.
 */
package com.lanvolia.core.data.network;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;
import java.util.HashMap;

public abstract class HeadersInterceptor implements Interceptor {

    protected abstract HashMap<String, String> getHeaders();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        HashMap<String, String> headers = getHeaders();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (value != null) {
                // header replaces any existing value of the same name rather than adding a second
                // one; null values are skipped.
                builder.header(key, value);
            }
        }
        builder.method(original.method(), original.body());
        return chain.proceed(builder.build());
    }

}
