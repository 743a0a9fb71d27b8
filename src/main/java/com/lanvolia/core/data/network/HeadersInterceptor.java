package com.lanvolia.core.data.network;

import c.ab;
import c.t;
import c.z;

import java.io.IOException;
import java.util.HashMap;

public abstract class HeadersInterceptor implements t {

    protected abstract HashMap<String, String> getHeaders();

    @Override
    public ab a(t.a_2 chain) throws IOException {
        z original = chain.a();
        z.a_2 builder = original.e();
        // Read on every request, so header values may change between calls. getHeaders must not
        // return null.
        HashMap<String, String> headers = getHeaders();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            // Headers with null values are skipped, not sent empty.
            if (value != null) {
                builder.a(key, value);
            }
        }
        builder.a(original.b(), original.d());
        return chain.a(builder.a());
    }

}
