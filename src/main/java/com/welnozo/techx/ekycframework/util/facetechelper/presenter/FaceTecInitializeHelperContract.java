/*
 * Splits FaceTec start-up between a Presenter that obtains session keys and picks the processor to
 * open, and a Helper that reaches the SDK and the caller. In FaceTecInitializeHelperPresenter,
 * getSessionFaceTec ends in initializeFaceTecSDK, whose completion callback calls openProcessor.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.presenter;

import android.content.Context;

import com.facetec.sdk.FaceTecSDK;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository;

import io.reactivex.rxjava3.core.Scheduler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FaceTecInitializeHelperContract {
    interface Presenter {
        /**
         * Accepts a null repository; FaceTecInitializeHelperPresenter then does nothing when keys
         * must be fetched, calling neither the SDK nor a failure handler.
         */
        void getSessionFaceTec(
            @NotNull Context context,
            boolean fromEnrollment,
            boolean isExpired,
            @NotNull EkycPreferenceUtil pref,
            @Nullable FaceTecRepository faceTecRepository,
            @NotNull Scheduler processScheduler,
            @NotNull Scheduler androidScheduler
        );

        void openProcessor(
            boolean initializationSuccessful,
            boolean fromEnrollment,
            @NotNull Context context,
            boolean isExpired,
            @NotNull EkycPreferenceUtil pref
        );
    }

    /**
     * Failures reach the two handleCallbackFalse methods as text, and a successful initialization
     * reaches one of the two open methods.
     */
    interface Helper {
        void initializeFaceTecSDK(
            @NotNull Context context,
            @Nullable FaceTecSDK.InitializeCallback initializeCallback,
            @NotNull EkycPreferenceUtil pref
        );

        void openEnrollmentProcessor(@NotNull Context context);

        void openOCRLivenessProcessor(@NotNull Context context, boolean isExpired);

        void handleCallbackFalseOCRLiveness(@NotNull String errorTxt);

        void handleCallbackFalseEnrollment(@NotNull String errorTxt);
    }
}
