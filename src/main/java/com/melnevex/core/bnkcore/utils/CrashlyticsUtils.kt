/*
 * Sends a Throwable to Firebase Crashlytics, first reshaping it by type so the report carries
 * request or file details. For HTTP errors and download failures, the stack trace is replaced with
 * synthetic elements built from that data. FFMpeg and greeting errors set up their own trace. Each
 * of these is wrapped in a new Throwable that keeps the original as its cause, and any other
 * throwable is recorded as it is.
 */
package com.melnevex.core.bnkcore.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.core.bnkcore.flow.greeting.exception.FFMpegException
import com.melnevex.core.bnkcore.flow.greeting.exception.GreetingException
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.cloneErrorBody
import com.melnevex.core.bnkcore.utils.download.DownloadFileException

import retrofit2.HttpException

class CrashlyticsUtils {
    fun recordException(throwable: Throwable?) {
        throwable ?: return
        if (throwable is HttpException) {
            // Responses with code 401, 410, 304 or 404 are not recorded at all.
            if (throwable.code() != 401 && throwable.code() != 410 && throwable.code() != 304 && throwable.code() != 404) {
                val methodName = throwable.response()?.raw()?.request?.method ?: ""
                // Each "/" in the URL becomes "|", so "a/b" is stored as "a|b".
                val pathName = throwable.response()?.raw()?.request?.url?.toString()
                    ?.replace(oldValue = "/", newValue = "|") ?: ""
                val errorMessage = ErrorInfo.getErrorMessage(throwable.cloneErrorBody())
                val errorData =
                    "$methodName:${throwable.code()}:$errorMessage"
                // The path fills both the class field and the file field. The method field holds
                // method, code and message joined by colons, such as GET:500:message.
                throwable.stackTrace =
                    arrayOf(StackTraceElement(pathName, errorData, pathName, 0))
                FirebaseCrashlytics.getInstance()
                    .recordException(Throwable(errorMessage, throwable))
            }
        } else if (throwable is DownloadFileException) {
            val errorData =
                "$${throwable.url}:${throwable.fileName}:${throwable.code}:${throwable.message}"
            val stack = StackTraceElement("DownloadFileException", errorData, "DownloadFileException", 0)
            val json = throwable.sound?.let {
                toJson(
                    it
                )
            }
            // The second element carries the sound as JSON, or an empty string when sound is null.
            throwable.stackTrace = arrayOf(
                stack,
                StackTraceElement(
                    "Sound Data",
                    json ?: "",
                    "Sound Data",
                    0
                )
            )
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable(throwable.message, throwable))
        } else if (throwable is FFMpegException) {
            throwable.setupStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable(throwable.message, throwable))
        } else if (throwable is GreetingException) {
            throwable.setupStackTrace()
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable(throwable.message, throwable))
        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    fun recordDownloadFileException() {

    }
}
