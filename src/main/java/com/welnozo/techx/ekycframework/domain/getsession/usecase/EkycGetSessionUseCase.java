/*
 * Gets an eKYC session token and reports the outcome through the init callback held by
 * HandleCallback. execute first checks the token stored in EkycPreferenceUtil. If it is empty, a
 * new token is fetched. Otherwise a session id is derived from the stored token with getSSID and
 * compared with Config's sessionId: a match reuses the stored token, and a mismatch runs
 * ClearTokenUseCase and then fetches. A fetch calls the repository with authenticated headers, and
 * its result or error goes to the two static handlers, which write the token into the preferences
 * and into the Config.Companion static state.
 */
package com.welnozo.techx.ekycframework.domain.getsession.usecase;

import android.content.Context;

import com.welnozo.techx.ekycframework.HandleCallback;
import com.welnozo.techx.ekycframework.domain.apihelper.ApiMainHeadersProvider;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycFormatterUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.GetErrorMessageFromExceptionUseCase;
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenData;
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenResponse;
import com.welnozo.techx.ekycframework.domain.getsession.repository.GetSessionRepository;
import com.welnozo.techx.ekycframework.ui.processor.Config;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import g.b.f0.b.w;
import g.b.f0.b.x;
import g.b.f0.e.f_2;

import j.e0.d.h_2;
import j.e0.d.o;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EkycGetSessionUseCase {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * One ApiMainHeadersProvider is shared by every fetch, held as a static field of the outer
     * class.
     */
    @NotNull
    private static final ApiMainHeadersProvider headersProvider = new ApiMainHeadersProvider();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is never read; the Companion field passes null here.
         */
        public Companion(h_2 constructorMarker) {
            this();
        }

        /**
         * Builds the request and wires its result to the static handlers below, so nothing is
         * reported from this method directly.
         */
        private final void handleGetSessionToken(Context context, GetSessionRepository getSessionRepository,
                                                 EkycPreferenceUtil ekycPreferenceUtil, String str, w scheduler,
                                                 w scheduler2) {
            // With a null repository, or a null at any later step of the chain, the method returns
            // without calling the init callback, so the caller gets no answer.
            if (getSessionRepository != null) {
                String token = Config.Companion.getToken();
                EkycFormatterUtil ekycFormatterUtil = EkycFormatterUtil.INSTANCE;
                // The headers combine the Config token, the app version name, device info, the
                // given session id and two separate getUUID results, in that argument order.
                x<SessionTokenResponse> sessionToken = getSessionRepository.getSessionToken(headersProvider.getAuthenticatedHeaders(token,
                        ekycFormatterUtil.getVersionName(context), ekycFormatterUtil.getDeviceInfo(context, ekycPreferenceUtil),
                        str, ekycFormatterUtil.getUUID(), ekycFormatterUtil.getUUID()));
                if (sessionToken != null) {
                    // scheduler is applied before scheduler2, in the same order as the
                    // processScheduler and androidScheduler arguments checked in execute.
                    x<SessionTokenResponse> subscribed = sessionToken.l(scheduler);
                    if (subscribed != null) {
                        x<SessionTokenResponse> observed = subscribed.i(scheduler2);
                        if (observed != null) {
                            // The lambdas send a SessionTokenResponse to onGetSessionTokenSuccess
                            // and a Throwable to onGetSessionTokenError.
                            observed.j((f_2<SessionTokenResponse>) response -> onGetSessionTokenSuccess(ekycPreferenceUtil, response),
                                    (f_2<Throwable>) th -> onGetSessionTokenError(th));
                        }
                    }
                }
            }
        }

        /**
         * Only a response whose code equals "CUS-KYC-1000" counts as success; any other code
         * reports false with the response description and a null token.
         */
        private static final void onGetSessionTokenSuccess(
                EkycPreferenceUtil ekycPreferenceUtil,
                SessionTokenResponse sessionTokenResponse) {
            o.f(ekycPreferenceUtil, "$preferenceUtil");
            if (o.b(sessionTokenResponse.getCode(), "CUS-KYC-1000")) {
                SessionTokenData data = sessionTokenResponse.getData();
                // If the success code comes with null data, no callback fires at all.
                if (data != null) {
                    String ekycToken = data.getEkycToken();
                    String str = "";
                    // A null token is stored and turned into a session id as the empty string, yet
                    // the callback below still receives data.getEkycToken() as is, which may be
                    // null.
                    if (ekycToken == null) {
                        ekycToken = str;
                    }
                    ekycPreferenceUtil.setEkycToken(ekycToken);
                    Config.Companion companion = Config.Companion;
                    EkycFormatterUtil ekycFormatterUtil = EkycFormatterUtil.INSTANCE;
                    String ekycToken2 = data.getEkycToken();
                    if (ekycToken2 != null) {
                        str = ekycToken2;
                    }
                    companion.setX_session_id(ekycFormatterUtil.getSSID(str));
                    // Marks the token as freshly issued, the opposite of the reuse path in
                    // execute, which sets this flag false.
                    companion.setNewEkycToken(true);
                    EkycUtilities.InitCallback initCallback = HandleCallback.INSTANCE.getInitCallback();
                    if (initCallback != null) {
                        initCallback.onSuccess(true, "Success", data.getEkycToken());
                    }
                }
            } else {
                EkycUtilities.InitCallback initCallback2 = HandleCallback.INSTANCE.getInitCallback();
                if (initCallback2 != null) {
                    initCallback2.onSuccess(false, sessionTokenResponse.getDescription(), null);
                }
            }
        }

        /**
         * Prints the stack trace, then reports false with the message that
         * GetErrorMessageFromExceptionUseCase derives from th.
         */
        private static final void onGetSessionTokenError(Throwable th) {
            th.printStackTrace();
            EkycUtilities.InitCallback initCallback = HandleCallback.INSTANCE.getInitCallback();
            if (initCallback != null) {
                GetErrorMessageFromExceptionUseCase getErrorMessageFromExceptionUseCase = GetErrorMessageFromExceptionUseCase.INSTANCE;
                o.e(th, "it");
                initCallback.onSuccess(false, getErrorMessageFromExceptionUseCase.execute(th), null);
            }
        }

        public final void execute(@NotNull Context context, @Nullable GetSessionRepository getSessionRepository,
                                  @NotNull EkycPreferenceUtil ekycPreferenceUtil, @NotNull String str,
                                  @NotNull w scheduler, @NotNull w scheduler2) {
            o.f(context, "context");
            o.f(ekycPreferenceUtil, "pref");
            o.f(str, "sessionId");
            o.f(scheduler, "processScheduler");
            o.f(scheduler2, "androidScheduler");
            // An empty stored token means none has been saved, so one is fetched without any
            // comparison or clearing.
            if (ekycPreferenceUtil.getEkycToken().length() == 0) {
                handleGetSessionToken(context, getSessionRepository, ekycPreferenceUtil, str, scheduler, scheduler2);
                return;
            }
            Config.Companion companion = Config.Companion;
            // X_session_id is recomputed from the stored token before the comparison, so it holds
            // this value even when the comparison fails, until a successful fetch overwrites it.
            companion.setX_session_id(EkycFormatterUtil.INSTANCE.getSSID(ekycPreferenceUtil.getEkycToken()));
            // When the derived id equals Config's sessionId, the stored token is reused with no
            // network call and newEkycToken is set false.
            if (o.b(companion.getSessionId(), companion.getX_session_id())) {
                companion.setNewEkycToken(false);
                EkycUtilities.InitCallback initCallback = HandleCallback.INSTANCE.getInitCallback();
                if (initCallback != null) {
                    initCallback.onSuccess(true, "Success", ekycPreferenceUtil.getEkycToken());
                    return;
                }
                return;
            }
            // On a mismatch, ClearTokenUseCase runs on the preferences before a new token is
            // requested.
            ClearTokenUseCase.INSTANCE.execute(ekycPreferenceUtil);
            handleGetSessionToken(context, getSessionRepository, ekycPreferenceUtil, str, scheduler, scheduler2);
        }
    }
}
