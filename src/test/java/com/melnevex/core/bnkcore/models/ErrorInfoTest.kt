/*
 * Checks how ErrorInfo turns a Throwable into a code and a message for the user. An HTTP error
 * keeps its status and takes the JSON body's error.message only for some statuses. Socket, other
 * and null errors get their own codes and texts.
 */
package com.melnevex.core.bnkcore.models

import android.app.Application
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorInfoTest {
    private val fixedText = "Cannot process your request. Please contact help and support."

    /**
     * Wraps a JSON-typed error body with the given status in the HttpException that Retrofit
     * raises.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun httpErrorsTakeTheBodysMessageOrTheFixedText() {
        val withMessage = ErrorInfo(http(400, """{"error":{"message":"Passwords do not match."}}"""))
        assertEquals(400, withMessage.code)
        assertEquals("Passwords do not match.", withMessage.message)
        // A body that is not JSON falls back to the fixed text.
        assertEquals(fixedText, ErrorInfo(http(500, "not json")).message)
        // A 404 with a readable message still gets the fixed text, so the body's message is taken
        // for a 400 but not for a 404.
        assertEquals(fixedText, ErrorInfo(http(404, """{"error":{"message":"hidden"}}""")).message)
    }

    @Test
    fun networkFailuresGetTheirOwnCodes() {
        assertEquals(408, ErrorInfo(SocketTimeoutException()).code)
        assertEquals("Timeout", ErrorInfo(SocketTimeoutException()).message)
        assertEquals(-1, ErrorInfo(SocketException("reset")).code)
        assertEquals("reset", ErrorInfo(SocketException("reset")).message)
        assertEquals(0, ErrorInfo(IllegalStateException("boom")).code)
        assertEquals("Unknown Error", ErrorInfo(null as Throwable?).message)
    }
}
