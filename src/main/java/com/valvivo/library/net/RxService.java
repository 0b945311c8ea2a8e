package com.valvivo.library.net;

import com.valvivo.library.BaseApp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit apis (Gson replies, RxJava 1 Observables) on the base URL the app gives.
 */
public class RxService {

    /**
     * One client serves every api, so they all share its connection pool and these timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL is asked from the app on every call, so a changed URL takes effect at once.
     * Methods are checked when first called (no validateEagerly).
     */
    public static <T> T createApi(Class<T> clazz) {
        // The Application must be a BaseApp. The URL must end in "/", or Retrofit's builder
        // throws.
        String baseUrl = ((BaseApp) BaseApp.getAppContext()).setBaseUrl();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each call builds a new Retrofit and api object; only the client is shared.
        return retrofit.create(clazz);
    }
}
