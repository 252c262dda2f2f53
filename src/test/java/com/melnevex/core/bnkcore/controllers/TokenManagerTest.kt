/*
 * Tests token expiry and refresh under Robolectric against a local BackendServer that runs on a
 * copy of the seed data, with the token lifetime set per test. signIn points the app's singletons
 * at that server and logs in; await and idleUntil pump the main looper until a listener answers.
 * stop tears down the token manager and server, and clears the singleton, after each test.
 */
package com.melnevex.core.bnkcore.controllers

import android.app.Application
import android.os.Looper
import android.provider.Settings
import com.google.gson.JsonParser
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.AuthenResponseInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.LoginInfo
import com.melnevex.core.bnkcore.models.UserProfileInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.utils.SharePrefUtil
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/** Tokens that expire, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenManagerTest {
    /**
     * Each test's server writes to a new data.json in a fresh temporary folder.
     */
    @get:Rule val folder = TemporaryFolder()
    private val context: Application = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null

    /** Starts the stand-in with tokens living lifetimeSeconds, points the app at it, signs in. */
    private fun signIn(lifetimeSeconds: Int) {
        // Looks for the seed relative to the working directory, then two levels up; first throws
        // if neither file exists.
        val seed = listOf("stubs/server/seed.json", "../../stubs/server/seed.json").map(::File).first { it.isFile }
        val data = JsonParser.parseString(seed.readText()).asJsonObject
        // Only the copy gets the lifetime; the seed file stays as it is.
        data.getAsJsonObject("settings").addProperty("tokenLifetimeSeconds", lifetimeSeconds)
        val dataFile = folder.newFile("data.json").apply { writeText(data.toString()) }
        // Port 0 lets the server take a free port, which baseUrl then reports to the app.
        server = BackendServer(seed, dataFile).start(0)
        SharePrefUtil(context).save("HTTP_KEY", server!!.baseUrl)
        SharePrefUtil(context).save("ANNA_MODE", 3)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        UserManager.initial(context)
        ServiceEnvironment.getInstance().setupEnvironment(context) {}
        TokenManager.instance.initial(context)
        ClientService.instance.initial(context)
        val result = await<AuthenResponseInfo> { listener ->
            ClientService.instance.realUserAPI.loginWithEmail(LoginInfo().apply {
                email = "fan@example.com"; password = "fan1234"
            }, listener)
        }
        TokenManager.instance.setToken(result)
        UserManager.instance.saveProfile(UserProfileInfo().apply { id = result.id!! })
    }

    /** Runs the main looper until the call's listener answers. */
    private fun <T> await(call: (IRequestListener<T>) -> Unit): T {
        var outcome: Any? = null
        call(object : IRequestListener<T> {
            override fun onComplete(result: T) { outcome = result }
            override fun onError(errorInfo: ErrorInfo) { outcome = errorInfo }
            // A token-expired answer is recorded as an empty ErrorInfo, so await fails at once
            // instead of waiting out its 20 seconds.
            override fun onTokenExpired(errorInfo: String) { outcome = ErrorInfo() }
        })
        idleUntil { outcome != null }
        if (outcome is ErrorInfo) throw AssertionError("request failed: " + (outcome as ErrorInfo).message)
        @Suppress("UNCHECKED_CAST") return outcome as T
    }

    private fun idleUntil(done: () -> Boolean) {
        // Deadline on the wall clock; each round idles the main looper and sleeps 20 ms so answers
        // coming from other threads can post back.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        if (!done()) throw AssertionError("still waiting after 20 seconds")
    }

    @After
    fun stop() {
        TokenManager.instance.onDestroy()
        server?.stop()
        // A new process starts with no TokenManager, and so no refresh left in flight.
        TokenManager.INSTANCE = null
    }

    @Test
    fun aRefreshedTokenIsRefreshedAgainThirtySecondsBeforeItExpires() {
        // With a 40 s lifetime, a refresh 30 s before expiry falls due 10 s after the refresh: 5 s
        // of looper time leaves the token as it was, 11 s in all passes the due time, and
        // idleUntil waits for the new token.
        signIn(40)
        var refreshed: Boolean? = null
        TokenManager.instance.refreshToken { refreshed = it }
        idleUntil { refreshed != null }
        assertEquals(true, refreshed)
        val token = TokenManager.instance.accessToken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(token, TokenManager.instance.accessToken)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        idleUntil { TokenManager.instance.accessToken != token }
        assertNotEquals(token, TokenManager.instance.accessToken)
    }

    @Test
    fun aRequestWithAnExpiredTokenIsRefreshedAndSentAgain() {
        // A 3 s lifetime, then 3.5 s of real time, so the token is past its lifetime when the
        // profile request is sent; the request must still succeed and leave a new token.
        signIn(3)
        val expired = TokenManager.instance.accessToken
        Thread.sleep(3_500)
        val profile = await<UserProfileInfo> { listener ->
            ClientService.instance.realUserAPI.getUserProfile(UserManager.instance.profile!!.id, listener)
        }
        assertEquals("Fan One", profile.displayName)
        assertNotEquals(expired, TokenManager.instance.accessToken)
    }
}
