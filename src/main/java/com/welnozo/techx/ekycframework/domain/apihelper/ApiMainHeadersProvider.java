/*
 * Builds sets of request headers for authenticated API calls as new AuthenticatedHeaders objects,
 * filled through put with a header-name constant and a value. Four overloads of
 * getAuthenticatedHeaders differ only in which headers they add. Every overload sends the token as
 * "Bearer " plus the raw value, through the companion's getBearer. Nothing is kept between calls.
 */
package com.welnozo.techx.ekycframework.domain.apihelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiMainHeadersProvider {

    @NotNull
    private static final String AUTHORIZATION = "Authorization";

    @NotNull
    private static final String SESSION_ID = "X-Session-Id";

    /**
     * This name is lowercase, unlike the others; HTTP header names are case-insensitive, so
     * servers treat it the same either way.
     */
    @NotNull
    private static final String CORRELATION_ID = "correlationid";

    /**
     * Only the six-argument overload adds this header, and only when deviceInfo is not null.
     */
    @NotNull
    private static final String DEVICE_INFO = "X-Ekyc-Device-Info";

    /**
     * Only the eight-argument overload adds this header.
     */
    @NotNull
    private static final String DEVICE_KEY = "X-Device-Key";

    @NotNull
    private static final String EKYC_TOKEN = "X-Ekyc-Token";

    @NotNull
    private static final String EKYC_VERSION = "X-Ekyc-Sdk-Version";

    @NotNull
    private static final String TID = "X-Tid";

    @NotNull
    private static final String USER_AGENT = "X-User-Agent";

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Prefixes the raw token, for example "abc" becomes "Bearer abc". Passing a value that
         * already starts with "Bearer " would give "Bearer Bearer ...".
         */
        @NotNull
        private final String getBearer(String token) {
            return Intrinsics.stringPlus("Bearer ", token);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * This is the fullest set, with eight headers: every constant except DEVICE_INFO.
     */
    @NotNull
    public final AuthenticatedHeaders getAuthenticatedHeaders(
            @NotNull String authorization,
            @NotNull String deviceKey,
            @NotNull String userAgent,
            @NotNull String sdkVersion,
            @NotNull String sessionId,
            @NotNull String tid,
            @NotNull String correlationId,
            @NotNull String ekycToken
    ) {
        // Each check throws before any header is built, and the exception names the null
        // parameter.
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(deviceKey, "deviceKey");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        Intrinsics.checkNotNullParameter(ekycToken, "ekycToken");

        AuthenticatedHeaders headers = new AuthenticatedHeaders();
        headers.put(AUTHORIZATION, Companion.getBearer(authorization));
        headers.put(DEVICE_KEY, deviceKey);
        headers.put(USER_AGENT, userAgent);
        headers.put(EKYC_VERSION, sdkVersion);
        headers.put(SESSION_ID, sessionId);
        headers.put(TID, tid);
        headers.put(CORRELATION_ID, correlationId);
        headers.put(EKYC_TOKEN, ekycToken);

        return headers;
    }

    /**
     * This is the smallest set, with five headers: authorization, session id, tid, eKYC token and
     * correlation id. It has no device key, user agent or SDK version.
     */
    @NotNull
    public final AuthenticatedHeaders getAuthenticatedHeaders(
            @NotNull String authorization,
            @NotNull String sessionId,
            @NotNull String tid,
            @NotNull String ekycToken,
            @NotNull String correlationId
    ) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(ekycToken, "ekycToken");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");

        AuthenticatedHeaders headers = new AuthenticatedHeaders();
        headers.put(AUTHORIZATION, Companion.getBearer(authorization));
        headers.put(SESSION_ID, sessionId);
        headers.put(TID, tid);
        headers.put(EKYC_TOKEN, ekycToken);
        headers.put(CORRELATION_ID, correlationId);

        return headers;
    }

    /**
     * This is the eight-argument set without the device key. Its parameters come in a different
     * order, with ekycToken second. All parameters are Strings, so only the argument count picks
     * the overload, and swapped arguments would be sent under the wrong header names without any
     * error.
     */
    @NotNull
    public final AuthenticatedHeaders getAuthenticatedHeaders(
            @NotNull String authorization,
            @NotNull String ekycToken,
            @NotNull String userAgent,
            @NotNull String sdkVersion,
            @NotNull String sessionId,
            @NotNull String tid,
            @NotNull String correlationId
    ) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(ekycToken, "ekycToken");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");

        AuthenticatedHeaders headers = new AuthenticatedHeaders();
        headers.put(AUTHORIZATION, Companion.getBearer(authorization));
        headers.put(EKYC_TOKEN, ekycToken);
        headers.put(USER_AGENT, userAgent);
        headers.put(EKYC_VERSION, sdkVersion);
        headers.put(SESSION_ID, sessionId);
        headers.put(TID, tid);
        headers.put(CORRELATION_ID, correlationId);

        return headers;
    }

    /**
     * This set omits the eKYC token, device key and user agent. deviceInfo is the only nullable
     * parameter in the class, so it is not checked below.
     */
    @NotNull
    public final AuthenticatedHeaders getAuthenticatedHeaders(
            @NotNull String authorization,
            @NotNull String sdkVersion,
            @Nullable String deviceInfo,
            @NotNull String sessionId,
            @NotNull String tid,
            @NotNull String correlationId
    ) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(tid, "tid");
        Intrinsics.checkNotNullParameter(correlationId, "correlationId");
        AuthenticatedHeaders headers = new AuthenticatedHeaders();
        headers.put(AUTHORIZATION, Companion.getBearer(authorization));
        headers.put(SESSION_ID, sessionId);
        headers.put(TID, tid);
        // A null deviceInfo leaves the header out entirely rather than sending an empty value.
        if(deviceInfo != null) {
            headers.put(DEVICE_INFO, deviceInfo);
        }
        headers.put(CORRELATION_ID, correlationId);
        headers.put(EKYC_VERSION, sdkVersion);

        return headers;
    }
}
