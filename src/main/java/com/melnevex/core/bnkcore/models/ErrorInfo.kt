/*
 * Turns failures into a code and message: one constructor parses a raw body with getErrorMessage,
 * another sorts a Throwable into HTTP, timeout, socket or other cases, reading HTTP bodies via
 * cloneErrorBody. Only constructors set message, code and error.
 */
package com.melnevex.core.bnkcore.models

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.melnevex.core.bnkcore.utils.extensions.isJsonFormat
import java.net.SocketException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class ErrorInfo {

    companion object {
        private const val KEY_ERROR = "error"
        private const val KEY_MESSAGE = "message"

        /**
         * Returns error.message from a body like {"error":{"message":"Bad id"}}; any other shape,
         * a non-object root, or text failing isJsonFormat gives an empty string.
         */
        fun getErrorMessage(errorBody: String): String {
            if (errorBody.isJsonFormat()) {
                val finalJsonElement = Gson().fromJson<JsonElement>(errorBody, JsonElement::class.java)
                val finalJsonObject = if (finalJsonElement != null && finalJsonElement.isJsonObject) finalJsonElement.asJsonObject else return ""
                if (finalJsonObject.has(KEY_ERROR) && finalJsonObject.get(KEY_ERROR).isJsonObject) {
                    val errorObject = finalJsonObject.getAsJsonObject(KEY_ERROR)
                    if (errorObject.has(KEY_MESSAGE) && errorObject.get(KEY_MESSAGE).isJsonPrimitive) {
                        return errorObject.get(KEY_MESSAGE).asString
                    }
                }
            }
            return ""
        }

        fun getUnknownServerError(): ErrorInfo = ErrorInfo("Unknown Error server ", 505)

        /**
         * Each read builds a new object through getUnknownServerError; the JvmName avoids a JVM
         * signature clash with that function.
         */
        val unknownServerError: ErrorInfo @JvmName("unknownServerErrorValue") get() = getUnknownServerError()
    }

    var message: String = ""
        private set
    /**
     * The JvmName keeps this function from clashing with the property's generated getter.
     */
    @JvmName("messageOf") fun getMessage() = message
    var code: Int = 0
        private set
    var error: Throwable? = null
        private set

    constructor()

    constructor(errorMessage: String, code: Int) {
        this.code = code
        message = getErrorMessage(errorMessage)
    }

    constructor(throwable: Throwable?) {
        error = throwable
        if (throwable is HttpException) {
            val exception = throwable as HttpException?
            val code: Int = exception!!.code()
            this.code = code
            // 503 and 404 skip the body; otherwise a 500 with {"error":{"message":"Bad id"}} gives
            // code 500 and Bad id, and an empty result falls back to the fixed text.
            if (code == 503 || code == 404) {
                message = "Cannot process your request. Please contact help and support."
            } else {
                message = getErrorMessage(exception.cloneErrorBody())
                if (TextUtils.isEmpty(message)) {
                    message = "Cannot process your request. Please contact help and support."
                }
            }
        } else if (throwable is SocketTimeoutException) {
            code = 408
            message = if (throwable.message != null) throwable.message!! else "Timeout"
        } else if (throwable is SocketException) {
            code = -1
            message = if (throwable.message != null) throwable.message!! else "Socket Exception"
        } else {
            // A null throwable lands here too, giving code 0 and Unknown Error.
            message = if (throwable?.message != null) throwable.message!! else "Unknown Error"
        }
    }
}
