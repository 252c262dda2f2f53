/*
 * Builds a Retrofit instance each time getApiClient is called, so no client or connection pool is
 * shared between callers. The HTTP client uses 180-second read, connect and write timeouts.
 * Responses go through a lenient Gson converter, and calls can be returned as RxJava 3 types.
 */
package com.welnozo.techx.ekycframework.domain.apihelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welnozo.techx.ekycframework.ui.processor.Config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Retrofit getApiClient() {
            // The interceptor is added with level NONE, so it logs nothing; raising the level here
            // turns on logging for every request made through the returned Retrofit.
            HttpLoggingInterceptor interceptorLog = new HttpLoggingInterceptor();
            interceptorLog.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Lenient parsing lets Gson accept relaxed JSON, such as unquoted names or
            // single-quoted strings, instead of failing on it.
            Gson gson = new GsonBuilder().setLenient().create();
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .addInterceptor(interceptorLog)
                    .build();
            // The base URL is read from Config on each call, so a changed base URL only affects
            // clients built afterwards; Retrofit rejects a base URL whose path does not end in
            // '/'.
            return new Retrofit.Builder()
                    .baseUrl(Config.Companion.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }

        /**
         * Delegates to the private constructor and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
