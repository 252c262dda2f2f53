package com.welnozo.techx.ekycframework.domain.apihelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welnozo.techx.ekycframework.ui.processor.Config;

import j.e0.d.h_2;

import java.util.concurrent.TimeUnit;

import l.a0;
import l.l0.a;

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
            a interceptorLog = new a(null, 1, null);
            interceptorLog.c(a.a_2.BODY);
            // Lenient Gson accepts slightly malformed JSON in responses instead of failing the
            // call.
            Gson gson = new GsonBuilder().setLenient().create();
            // All three settings here use the same 180-second limit.
            a0 client = new a0.a()
                    .O(180, TimeUnit.SECONDS)
                    .g(180, TimeUnit.SECONDS)
                    .Q(180, TimeUnit.SECONDS)
                    .a(interceptorLog)
                    .d();
            // Builds a new client and Retrofit instance on every call; nothing is cached, and the
            // base URL is read from Config each time.
            return new Retrofit.Builder()
                    .baseUrl(Config.Companion.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }

        public Companion(h_2 marker) {
            this();
        }
    }
}
