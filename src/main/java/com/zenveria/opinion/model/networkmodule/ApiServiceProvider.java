/*
 * Builds one Retrofit client from an OkHttpClient, a Gson converter and a base URL, and hands out
 * OpinionApi proxies from it. getInstance keeps the first provider it creates, and getRetrofit
 * builds the static Retrofit once, on first use, so every later call shares that first
 * configuration.
 */
package com.zenveria.opinion.model.networkmodule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * It provides the Retrofit instance.
 */

public class ApiServiceProvider {

    private static ApiServiceProvider instance;
    private static Retrofit retrofit;

    OkHttpClient httpClient;
    GsonConverterFactory converterFactory;
    String baseUrl;

    private ApiServiceProvider(OkHttpClient httpClient, GsonConverterFactory converterFactory, String baseUrl) {
        this.httpClient = httpClient;
        this.converterFactory = converterFactory;
        this.baseUrl = baseUrl;
    }

    /**
     * Only the first call's arguments are used; later calls return the existing provider and
     * ignore the arguments they pass.
     */
    public static ApiServiceProvider getInstance(OkHttpClient httpClient, GsonConverterFactory converterFactory, String baseUrl) {
        if (instance == null) {
            instance = new ApiServiceProvider(httpClient, converterFactory, baseUrl);
        }

        return instance;
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory)
                    .client(httpClient)
                    .build();
        }

        return retrofit;
    }

    /**
     * Each call asks Retrofit for an OpinionApi proxy backed by the one shared Retrofit instance.
     */
    public OpinionApi getApi() {
        return getRetrofit().create(OpinionApi.class);
    }
}
