/*
 * Declares both sides of the identity-provider list screen. The presenter loads providers with
 * getIdpList and fetches an NDID request with getNdidRequest. The view toggles loading, reports
 * errors, returns the chosen IdpData and opens the countdown.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter;

import com.welnozo.techx.ekycframework.domain.ndid.model.response.IdpData;
import com.welnozo.techx.ekycframework.ui.base.BasePresenter;
import com.welnozo.techx.ekycframework.ui.base.BaseView;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidVerificationEnrollmentDisplay;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NdidIdpListContract {

    interface Presenter extends BasePresenter {

        void getIdpList();

        /**
         * shouldShowLoading lets the caller choose whether this request shows the loading dialog.
         */
        void getNdidRequest(@NotNull String referenceCode, @NotNull String accessor, boolean shouldShowLoading, @NotNull String requestId);
    }

    interface View extends BaseView {

        void hideLoadingDialog();

        void showLoadingDialog();

        void handleErrorEkyc(@NotNull String errorDescription);

        /**
         * idpData may be null, so the view must cope with no provider.
         */
        void callBackIdpResponse(@Nullable IdpData idpData);

        void navigateToCountDown(@NotNull NdidVerificationEnrollmentDisplay enrollmentDisplay);
    }


}
