/*
 * Configures and caches one OkHttpClient with a response cache, retry on connection failure, equal
 * read and connect timeouts, and optional body logging. getInstance creates the provider once. Its
 * constructor stores the settings and then calls getClient, and the result goes into the static
 * client, so every later getClient call returns that same client.
 */
package com.zenveria.opinion.model.networkmodule;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * To provide the http client to the application.
 */

public class HttpClientProvider {

    private static HttpClientProvider instance;
    private HttpLoggingInterceptor loggingInterceptor;
    private int timeoutSeconds;
    private boolean loggingEnabled;
    private Cache cache;

    private static OkHttpClient client;

    private HttpClientProvider(HttpLoggingInterceptor loggingInterceptor, int timeoutSeconds, boolean loggingEnabled, Cache cache) {
        this.loggingInterceptor = loggingInterceptor;
        this.timeoutSeconds = timeoutSeconds;
        this.loggingEnabled = loggingEnabled;
        this.cache = cache;
        // The four fields must be assigned before this call because getClient reads them to build
        // the client.
        client = getClient();
    }

    public static HttpClientProvider getInstance(HttpLoggingInterceptor loggingInterceptor,
                                                 int timeoutSeconds, boolean loggingEnabled, Cache cache) {
        if (instance == null) {
            instance = new HttpClientProvider(loggingInterceptor, timeoutSeconds, loggingEnabled, cache);
        }
        return instance;
    }

    public OkHttpClient getClient() {
        if (client == null) {
            // The level is set to BODY on the supplied interceptor even when logging is off; it
            // only takes effect if the interceptor is added below.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // One value covers both timeouts: for example, 30 gives 30 seconds to connect and 30
            // seconds for each read.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cache(cache)
                    .retryOnConnectionFailure(true)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS);

            if (loggingEnabled) {
                builder.addInterceptor(loggingInterceptor);
            }

            return builder.build();
        } else {
            return client;
        }
    }
}
