/*
 * Declares the OCR ID card presenter and view. The presenter starts the flow with initOcr and maps
 * HTTP failures onto a given view. The view reports camera state, opens the enable-camera or
 * front-scan screen, toggles loading, opens settings and returns results through handleCallback.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue;
import com.welnozo.techx.ekycframework.ui.base.BasePresenter;
import com.welnozo.techx.ekycframework.ui.base.BaseView;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.DopaResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OcrIdCardContract {
   public interface Presenter extends BasePresenter {
      void initOcr(boolean shouldInit);

      void handleHttpException(@NotNull Throwable throwable, @NotNull View view);
   }

   public interface View extends BaseView {
      void showLoadingDialog();

      boolean isCameraEnable();

      boolean neverAskAgainSelected();

      void navigateToEnableCamera();

      void navigateToFrontIdScan();

      void setShouldShowStatus();

      void hideLoadingDialog();

      /**
       * The two UserConfirmedValue arguments and DopaResult may be null; the presenter's failure
       * callbacks pass null for all three.
       */
      void handleCallback(boolean success, @NotNull String description, @Nullable UserConfirmedValue userConfirmedValue, @Nullable UserConfirmedValue userOcrValue, @Nullable DopaResult dopaResult);

      void onFinish();

      void launchSetting();
   }
}
