package com.zendaren.WWEVideoStatus.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Where the two JSON files are served from; it points at the content server stand-in on this
     * machine (stubs/contentserver).
     */
    public static String BASE_URL = "http://localhost:8765/";

    /**
     * Reads BASE_URL on every call, so a test's change applies to the next build; Retrofit rejects
     * a base URL not ending in "/".
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
