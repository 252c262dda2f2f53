/*
 * Declares the NDID verification presenter and view. The presenter fetches status with
 * getNdidStatus and routes a non-pending status through handleNdidNotPendingStatus. The view opens
 * the provider list, success or enrollment screens, toggles loading, finishes, and reports results
 * through handleCallback.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter;

import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus;
import com.welnozo.techx.ekycframework.ui.base.BasePresenter;
import com.welnozo.techx.ekycframework.ui.base.BaseView;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.model.NdidVerificationEnrollmentDisplay;
import com.welnozo.techx.ekycframework.util.EkycUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NdidVerificationContract {
   public interface Presenter extends BasePresenter {
      void handleNdidNotPendingStatus(@NotNull NdidStatus status);

      void getNdidStatus();
   }

   public interface View extends BaseView {
      void navigateToIdpList();

      void navigateToSuccess(@NotNull String description, @NotNull String status, @NotNull String referenceId, @NotNull String requestId);

      void handleNotPendingNdidStatus(@NotNull NdidStatus status);

      /**
       * enrollmentDisplay may be null, so the enrollment screen must open without display data.
       */
      void navigateToEnrollment(@Nullable NdidVerificationEnrollmentDisplay enrollmentDisplay);

      void showLoadingDialog();

      void hideLoadingDialog();

      /**
       * Answers whether the named package is installed, so the presenter can query the device
       * through the view.
       */
      boolean isPackageInstalled(@NotNull String packageName);

      void onFinish();

      void handleErrorEkyc(@NotNull String errorDescription);

      /**
       * ndidStatus, ndidError and ndidData may each be null, while success and description are
       * always required.
       */
      void handleCallback(boolean success, @NotNull String description, @Nullable String ndidStatus, @Nullable EkycUtilities.NdidError ndidError, @Nullable EkycUtilities.NdidData ndidData);
   }
}
