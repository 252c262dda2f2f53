/*
 * Builds header sets for authenticated API calls. Each overload creates a new AuthenticatedHeaders
 * and fills it with put. Every overload sends a bearer Authorization plus session id, tid and
 * correlation id, and they differ in which of token, user agent, SDK version, device key or device
 * info they add. Kotlin picks the overload by argument count, so positional String arguments must
 * follow the chosen overload's order.
 */
package com.welnozo.techx.ekycframework.domain.apihelper.usecase

import androidx.annotation.Keep

@Keep
class ApiMainHeadersProvider {

    /**
     * Seven arguments: adds the eKYC token, user agent and SDK version, and the token is the
     * second parameter here.
     */
    fun getAuthenticatedHeaders(
        authorization: String,
        ekycToken: String,
        userAgent: String,
        sdkVersion: String,
        sessionId: String,
        tid: String,
        correlationId: String,
    ) = AuthenticatedHeaders().apply {
        put(AUTHORIZATION, bearer(authorization))
        put(EKYC_TOKEN, ekycToken)
        put(USER_AGENT, userAgent)
        put(EKYC_VERSION, sdkVersion)
        put(SESSION_ID, sessionId)
        put(TID, tid)
        put(CORRELATION_ID, correlationId)
    }

    /**
     * Eight arguments: as the seven-argument form plus X-Device-Key, but the token comes last, so
     * it must not be swapped with deviceKey.
     */
    fun getAuthenticatedHeaders(
        authorization: String,
        deviceKey: String,
        userAgent: String,
        sdkVersion: String,
        sessionId: String,
        tid: String,
        correlationId: String,
        ekycToken: String,
    ) = AuthenticatedHeaders().apply {
        put(AUTHORIZATION, bearer(authorization))
        put(DEVICE_KEY, deviceKey)
        put(USER_AGENT, userAgent)
        put(EKYC_VERSION, sdkVersion)
        put(SESSION_ID, sessionId)
        put(TID, tid)
        put(CORRELATION_ID, correlationId)
        put(EKYC_TOKEN, ekycToken)
    }

    /**
     * Five arguments: no user agent, SDK version or device headers.
     */
    fun getAuthenticatedHeaders(
        authorization: String,
        sessionId: String,
        tid: String,
        ekycToken: String,
        correlationId: String,
    ) = AuthenticatedHeaders().apply {
        put(AUTHORIZATION, bearer(authorization))
        put(SESSION_ID, sessionId)
        put(TID, tid)
        put(EKYC_TOKEN, ekycToken)
        put(CORRELATION_ID, correlationId)
    }

    /**
     * Six arguments: adds the SDK version and optional device info; both are strings, so their
     * order matters.
     */
    fun getAuthenticatedHeaders(
        authorization: String,
        sdkVersion: String,
        deviceInfo: String?,
        sessionId: String,
        tid: String,
        correlationId: String,
    ) = AuthenticatedHeaders().apply {
        put(AUTHORIZATION, bearer(authorization))
        put(SESSION_ID, sessionId)
        put(TID, tid)
        // A null deviceInfo omits the header rather than sending an empty value.
        deviceInfo?.let {
            put(DEVICE_INFO, it)
        }
        put(CORRELATION_ID, correlationId)
        put(EKYC_VERSION, sdkVersion)
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val EKYC_TOKEN = "X-Ekyc-Token"
        private const val CORRELATION_ID = "correlationid"
        private const val USER_AGENT = "X-User-Agent"
        private const val DEVICE_INFO = "X-Ekyc-Device-Info"
        private const val SESSION_ID = "X-Session-Id"
        private const val DEVICE_KEY = "X-Device-Key"
        private const val TID = "X-Tid"
        private const val EKYC_VERSION = "X-Ekyc-Sdk-Version"

        /**
         * Callers pass the raw token: "abc" becomes "Bearer abc".
         */
        private fun bearer(authorization: String) = "Bearer $authorization"
    }
}
