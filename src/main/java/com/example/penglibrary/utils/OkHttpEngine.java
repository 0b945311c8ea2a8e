package com.example.penglibrary.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One OkHttp client for the uploads that go around Retrofit (multipart forms with pictures).
 */
public class OkHttpEngine {

    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private static OkHttpEngine sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpEngine() {
        // Connect gives up after 30 s; reads and writes get 60 s each, giving a picture body time
        // to go out.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpEngine getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpEngine();
        }
        return sInstance;
    }

    /**
     * POSTs the body to url; the caller enqueues or executes the returned call.
     */
    public Call sendMultipartCall(String url, RequestBody body) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Nothing is sent yet: the call runs only on enqueue or execute, and a Call can run only
        // once.
        return mOkHttpClient.newCall(request);
    }
}
