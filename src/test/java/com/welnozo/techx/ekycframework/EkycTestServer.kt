package com.welnozo.techx.ekycframework

import android.os.Looper
import com.welnozo.techx.ekycframework.util.EkycUtilities
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.io.File
import java.util.UUID

/**
 * The backend stand-in for a test, and the framework opened on it the way the app opens it: the
 * signed-in user's eKYC token from /ekyc/token, then EkycUtilities.initEkyc with the stand-in as
 * its host. Network calls run on the calling thread; results arrive through the main looper.
 */
class EkycTestServer {
    private val dataFile = File.createTempFile("ekyc-server", ".json").apply { delete() }
    val server: BackendServer = BackendServer(
        File("stubs/server/seed.json").let { if (it.isFile) it else File("../../stubs/server/seed.json") },
        dataFile
    ).start(0)
    val sessionId: String = UUID.randomUUID().toString()
    val utilities = EkycUtilities()
    /** The screen the framework is opened from, as EkycMainActivity is in the app. */
    val host: android.app.Activity by lazy { org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get() }

    init {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        org.robolectric.shadows.ShadowLog.stream = System.out
    }

    fun http(method: String, path: String, token: String?, body: String? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl + path.removePrefix("/"))
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use { return JSONObject(it.body!!.string()) }
    }

    /** Opens the framework for the seed's user and returns what initEkyc reported. */
    fun open(): Pair<Boolean, String> {
        val signIn = http("POST", "/auth/email", null, """{"email":"fan@example.com","password":"fan1234"}""")
        val accessToken = signIn.getString("token")
        val ekycToken = http("GET", "/ekyc/token", accessToken).getString("token")
        var result = false to "no answer"
        val app = RuntimeEnvironment.getApplication()
        utilities.initEkyc(app, host, sessionId, ekycToken, "SIT", null, server.baseUrl, "th",
            object : EkycUtilities.InitCallback {
                override fun onSuccess(success: Boolean, description: String, ekycToken: String?) {
                    result = success to description
                }
            })
        idleUntil { result.second != "no answer" }
        return result
    }

    /** The stand-in's data as last saved. */
    fun saved() = JSONObject(dataFile.readText())

    /**
     * Lets the main looper run what the calls posted, including answers that come from other threads,
     * until done; fails the test after 20 seconds.
     */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!done()) throw AssertionError("still waiting after 20 seconds")
    }

    fun stop() {
        server.stop()
        dataFile.delete()
        RxJavaPlugins.reset()
    }
}
