/*
 * Prepares FaceTec for either the enrollment or the OCR-liveness flow and then opens the matching
 * processor through the Helper. getSessionFaceTec either reuses keys already held in
 * EkycPreferenceUtil or requests a new session, writes its four values into the preferences, and
 * only then initializes the SDK. The SDK completion callback feeds openProcessor. Every reported
 * failure clears the token with ClearTokenUseCase before passing an error string to the enrollment
 * or OCR-liveness failure handler, chosen by fromEnrollment.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.presenter;

import android.content.Context;

import com.facetec.sdk.FaceTecSDK;
import com.welnozo.techx.ekycframework.domain.apihelper.ApiMainHeadersProvider;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycFormatterUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.GetErrorMessageFromExceptionUseCase;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse;
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository;
import com.welnozo.techx.ekycframework.ui.processor.Config;

import io.reactivex.rxjava3.core.Scheduler;
import g.b.f0.b.x;

import j.e0.d.o;
import j.k0.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FaceTecInitializeHelperPresenter implements FaceTecInitializeHelperContract.Presenter {

    /**
     * Receives every SDK, processor and failure call; the presenter keeps no other state between
     * calls.
     */
    @NotNull
    private final FaceTecInitializeHelperContract.Helper helper;

    public FaceTecInitializeHelperPresenter(@NotNull FaceTecInitializeHelperContract.Helper mainView) {
        o.f(mainView, "helper");
        this.helper = mainView;
    }

    /**
     * Handles errors raised by the session request: the stack trace is printed, the token is
     * cleared, and the throwable is turned into text by GetErrorMessageFromExceptionUseCase for
     * the failure handler of the current flow.
     */
    private final void handleFaceTecGetSessionThrowError(boolean fromEnrollment, Throwable throwable, EkycPreferenceUtil pref) {
        throwable.printStackTrace();
        ClearTokenUseCase.INSTANCE.execute(pref);
        if (fromEnrollment) {
            helper.handleCallbackFalseEnrollment(GetErrorMessageFromExceptionUseCase.INSTANCE.execute(throwable));
        } else {
            helper.handleCallbackFalseOCRLiveness(GetErrorMessageFromExceptionUseCase.INSTANCE.execute(throwable));
        }
    }

    @NotNull
    public final FaceTecInitializeHelperContract.Helper getHelper() {
        return helper;
    }

    @Override
    public void getSessionFaceTec(@NotNull final Context context,
                                  final boolean fromEnrollment,
                                  final boolean isExpired,
                                  @NotNull final EkycPreferenceUtil pref,
                                  @Nullable final FaceTecRepository faceTecRepository,
                                  @NotNull Scheduler processScheduler,
                                  @NotNull Scheduler androidScheduler) {
        o.f(context, "context");
        o.f(pref, "pref");
        o.f(processScheduler, "processScheduler");
        o.f(androidScheduler, "androidScheduler");
        // Request a new FaceTec session when no keys are stored or the eKYC token is new
        if ((pref.getSessionFaceTec().length() == 0 &&
                        pref.getProductionKey().length() == 0 &&
                        pref.getDeviceKey().length() == 0 &&
                        pref.getEncryptionKey().length() == 0
                ) || Config.Companion.isNewEkycToken()) {
            // With a null repository nothing further happens: no request, no SDK initialization
            // and no failure callback.
            if (faceTecRepository != null) {
                // The headers combine the Config token, the stored eKYC token, the app version
                // name, the Config session id and two separately generated UUIDs.
                x<SessionFaceTecResponse> sessionFaceTec = faceTecRepository
                        .getSessionFaceTec(
                            new ApiMainHeadersProvider().getAuthenticatedHeaders(
                                    Config.Companion.getToken(),
                                    pref.getEkycToken(),
                                    "",
                                    EkycFormatterUtil.INSTANCE.getVersionName(context),
                                    Config.Companion.getX_session_id(),
                                    EkycFormatterUtil.INSTANCE.getUUID(),
                                    EkycFormatterUtil.INSTANCE.getUUID()
                            )
                        );
                // A null here or at either of the next two steps returns quietly, leaving the
                // caller without any callback.
                if (sessionFaceTec == null) {
                    return;
                }
                x<SessionFaceTecResponse> subscribed = sessionFaceTec.l(processScheduler);
                if (subscribed == null) {
                    return;
                }
                x<SessionFaceTecResponse> observed = subscribed.i(androidScheduler);
                if (observed == null) {
                    return;
                }
                // The first lambda handles a response and the second a throwable; both capture
                // fromEnrollment, isExpired, context and pref from this call.
                observed.j(
                                response -> {
                                    // When the code check passes, the keys are stored; otherwise
                                    // the token is cleared and the response description goes to
                                    // the failure handler.
                                    if (o.b(response.getCode(), "CUS-KYC-1000")) {
                                        SessionFaceTecData data = response.getData();
                                        // A null data object or a null field is stored as an empty
                                        // string, so the preferences never receive null from this
                                        // block.
                                        String sessionKey = data == null ? null : data.getSessionFaceTec();
                                        pref.setSessionFaceTec(sessionKey == null ? "" : sessionKey);
                                        String productionKey = data == null ? null : data.getProductionKey();
                                        pref.setProductionKey(productionKey == null ? "" : productionKey);
                                        String deviceKey = data == null ? null : data.getDeviceKey();
                                        pref.setDeviceKey(deviceKey == null ? "" : deviceKey);
                                        String encryptionKey = data == null ? null : data.getEncryptionKey();
                                        // Only the encryption key goes through g_2.f before
                                        // storage; a null from either side is stored as an empty
                                        // string.
                                        String decodedKey = encryptionKey == null ? null : g_2.f(encryptionKey);
                                        pref.setEncryptionKey(decodedKey == null ? "" : decodedKey);

                                        // SDK initialization starts only after all four values are
                                        // written to pref, which is then handed to the helper.
                                        helper.initializeFaceTecSDK(
                                            context,
                                            new FaceTecSDK.InitializeCallback() {
                                                @Override
                                                public void onCompletion(boolean successful) {
                                                    openProcessor(
                                                        successful,
                                                        fromEnrollment,
                                                        context,
                                                        isExpired,
                                                        pref
                                                    );
                                                }
                                            },
                                            pref
                                        );
                                    } else {
                                        // The token is cleared before the failure callback runs,
                                        // matching the other failure paths.
                                        ClearTokenUseCase.INSTANCE.execute(pref);

                                        if (fromEnrollment) {
                                            helper.handleCallbackFalseEnrollment(response.getDescription());
                                        } else {
                                            helper.handleCallbackFalseOCRLiveness(response.getDescription());
                                        }
                                    }
                                },
                                throwable -> {
                                  // Errors take the same clear-then-report path, with the text
                                  // derived from the throwable instead of a response description.
                                  handleFaceTecGetSessionThrowError(
                                      fromEnrollment,
                                      throwable,
                                      pref
                                  );
                                }
                        );
            }
        } else {
            // On this path the stored keys are kept and no request is made; the callback reaches
            // openProcessor exactly as it does after a fetch.
            helper.initializeFaceTecSDK(
                    context,
                    new FaceTecSDK.InitializeCallback() {
                        @Override
                        public void onCompletion(boolean successful) {
                            openProcessor(successful, fromEnrollment, context, isExpired, pref);
                        }
                    },
                    pref);
        }
    }

    /**
     * Routes on initializationSuccessful first and on fromEnrollment second; isExpired is used
     * only for the OCR-liveness processor.
     */
    @Override
    public void openProcessor(boolean initializationSuccessful,
                              boolean fromEnrollment, @NotNull Context context,
                              boolean isExpired, @NotNull EkycPreferenceUtil pref) {
        o.f(context, "context");
        o.f(pref, "pref");
        if (initializationSuccessful) {
            if (fromEnrollment) {
                helper.openEnrollmentProcessor(context);
            } else {
                helper.openOCRLivenessProcessor(context, isExpired);
            }
        } else {
            // A failed initialization clears the token and sends a fixed "Unable to process"
            // message, since the callback reports only a boolean.
            ClearTokenUseCase.INSTANCE.execute(pref);
            if (fromEnrollment) {
                helper.handleCallbackFalseEnrollment("Unable to process");
            } else {
                helper.handleCallbackFalseOCRLiveness("Unable to process");
            }
        }
    }
}
