/*
 * Builds real Retrofit clients for UserAPIRetro and RealPublicAPIRetro over an OkHttp interceptor
 * that records each request and answers it itself. Tests call an API method, block for its first
 * RxJava item and then check the recorded URL path, query or body, with no network involved.
 */
package com.melnevex.core.bnkcore.services

import android.app.Application
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The requests that the API clients' declarations make, answered with an empty object. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRequestsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private val sent = mutableListOf<Request>()

    private fun <T> service(api: Class<T>): T = Retrofit.Builder()
        .baseUrl("http://api.example/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            // The interceptor never calls proceed, so no request leaves the process; the "{}" body
            // gives Gson an object to convert, so blockingFirst gets an item instead of an error.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(api)

    @Test
    fun emailSignInSendsThePasswordInTheBodyNotTheAddress() {
        // blockingFirst makes the call complete on the test thread before sent is read.
        service(UserAPIRetro::class.java).loginWithEmail("fan@example.com", "fan1234").blockingFirst()
        val request = sent.single()
        assertNull(request.url.queryParameter("password"))
        // The form-encoded body carries both fields, with @ percent-encoded as %40, while the URL
        // carries no password parameter.
        assertEquals("email=fan%40example.com&password=fan1234", Buffer().also { request.body!!.writeTo(it) }.readUtf8())
    }

    @Test
    fun statsRequestsNameTheirUserOrVideo() {
        service(UserAPIRetro::class.java).getStatsCoin(1001).blockingFirst()
        service(UserAPIRetro::class.java).getStatsGift(1001).blockingFirst()
        service(RealPublicAPIRetro::class.java).getDigitalStudioStats(77, 0, 10).blockingFirst()
        service(RealPublicAPIRetro::class.java).getTheaterVideoStats(78, 0, 10).blockingFirst()
        // Only encodedPath is compared, so any query string from these calls is left out of the
        // check.
        assertEquals(listOf("/user-api/user/1001/stats/coin", "/user-api/user/1001/stats/gift",
            "/content/digital-studio/video/77/stats", "/content/theater-show/video/78/stats"), sent.map { it.url.encodedPath })
    }
}
