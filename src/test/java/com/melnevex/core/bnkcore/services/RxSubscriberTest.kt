/*
 * Feeds RxSubscriber HTTP errors directly, with no network, and records what reaches an
 * IRequestListener and the default EventBus. A 401 goes to onTokenExpired with the body's message,
 * and a 500 goes to onError with its code. A 410 posts a ForceLogoutEvent and calls nothing on the
 * listener. Once a subscriber has seen an error, later values and errors on it add nothing.
 */
package com.melnevex.core.bnkcore.services

import android.app.Application
import com.melnevex.core.bnkcore.event.ForceLogoutEvent
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.melnevex.core.bnkcore.login.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxSubscriberTest {
    /**
     * The listener appends one line per call in call order, so the assertions check order as well
     * as content.
     */
    private val calls = mutableListOf<String>()
    private val forcedLogouts = mutableListOf<Int?>()

    private val listener = object : IRequestListener<String> {
        override fun onComplete(result: String) { calls += "complete $result" }
        override fun onError(errorInfo: ErrorInfo) { calls += "error ${errorInfo.code} ${errorInfo.message}" }
        override fun onTokenExpired(errorInfo: String) { calls += "expired $errorInfo" }
    }

    @Subscribe
    fun onForceLogout(event: ForceLogoutEvent) { forcedLogouts += event.mErrorCode }

    /**
     * The message is "m" plus the status, so each recorded line shows which error produced it.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code,
        """{"error":{"message":"m$code"}}""".toResponseBody("application/json".toMediaType())))

    /**
     * endProcess resets the default EventBus, so a registration left by one test cannot reach the
     * next.
     */
    @After
    fun endProcess() = StandIn.endProcess()

    @Test
    fun errorsGoToTheirBranchOnceAndLaterValuesAreDropped() {
        val unauthorized = RxSubscriber(listener)
        unauthorized.onError(http(401))
        unauthorized.accept("late")
        unauthorized.onError(http(500))
        val other = RxSubscriber(listener)
        other.onError(http(500))
        // One line per subscriber: the late value and the second error on the first subscriber add
        // nothing.
        assertEquals(listOf("expired m401", "error 500 m500"), calls)
    }

    @Test
    fun goneForcesALogoutWithoutCallingTheListener() {
        EventBus.getDefault().register(this)
        // try/finally unregisters this instance from the shared bus even when onError throws.
        try {
            RxSubscriber(listener).onError(http(410))
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(listOf<Int?>(410), forcedLogouts)
        assertEquals(emptyList<String>(), calls)
    }
}
