/*
 * Builds the API Retrofit client from Config.baseUrl, using a lenient Gson converter, an RxJava 3
 * call adapter and OkHttp with long timeouts. Config must be set before calling createRetrofit, or
 * it throws at once.
 */
package com.welnozo.techx.ekycframework.domain.apihelper.usecase

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welnozo.techx.ekycframework.ui.processor.Config

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory{

    companion object{
        /**
         * Builds a new Retrofit and OkHttp client on every call, so nothing is cached.
         */
        fun createRetrofit(): Retrofit {

            // An empty base URL turns into null, so the checkNotNull below throws
            // IllegalStateException with a setup hint.
            val baseUrl = Config.baseUrl.takeIf { it.isNotEmpty() }
            checkNotNull(baseUrl) {
                "Config.baseUrl is not set. Please call EkycUtilities.initEkyc() before using the API."
            }
            // Rejects a value such as "example.com" before it reaches Retrofit.
            check(baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) {
                "Config.baseUrl must start with http:// or https://. Current value: $baseUrl"
            }

            // Lenient parsing accepts slightly malformed JSON in responses.
            val gson: Gson = GsonBuilder()
                .setLenient().create()

            // Read, connect and write each allow 180 seconds, three minutes.
            val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .readTimeout(180, TimeUnit.SECONDS)
                .connectTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .build()

            val retrofitApi = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()

            return retrofitApi
        }
    }
}
