/*
 * Builds the OkHttpClient that NetworkRequest uses: TLS through an SSLContext set up with the
 * platform's default X509 trust manager, the given header interceptor, basic logging and long
 * timeouts.
 */
package com.lanvolia.core.data.network;

import android.util.Log;

import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientFactory {

    public static OkHttpClient create(HeadersInterceptor headerInterceptor) throws KeyManagementException, NoSuchAlgorithmException {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        X509TrustManager trustManager = defaultTrustManager();

        SSLContext sslContext = SSLContext.getInstance("SSL");
        SecureRandom random = new SecureRandom();
        TrustManager[] trustManagers = {trustManager};

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(new okhttp3.logging.HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("BORDANET", message);
            }
        });

        sslContext.init(null, trustManagers, random);

        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order added, so the logger sees each request after the headers
        // are set; read and connect each wait up to 300 seconds.
        clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .addInterceptor(headerInterceptor)
                .addInterceptor(loggingInterceptor)
                .readTimeout(300, TimeUnit.SECONDS)
                .connectTimeout(300, TimeUnit.SECONDS);

        return clientBuilder.build();
    }

    /**
     * A null KeyStore makes the factory use the system's default trust store; a KeyStoreException
     * is rethrown as KeyManagementException to match the declared exceptions, and the first
     * X509TrustManager found is returned.
     */
    private static X509TrustManager defaultTrustManager() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException ex) {
            throw new KeyManagementException(ex);
        }
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyManagementException("No X509TrustManager available");
    }

}
