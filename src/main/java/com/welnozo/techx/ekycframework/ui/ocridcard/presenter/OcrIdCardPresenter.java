/*
 * Starts the OCR ID card flow by making sure an OCR encryption key and IV are stored. When neither
 * is present it fetches both from the repository, then opens the front scan or the enable-camera
 * screen by camera state. The preferences are shared state: initOcr reads them to choose its
 * branch and the response handler writes them. handleHttpException clears the stored token and
 * turns the HTTP status into a fixed failure description.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter;

import com.welnozo.techx.ekycframework.domain.apihelper.ApiMainHeadersProvider;
import com.welnozo.techx.ekycframework.domain.common.usecase.ClearTokenUseCase;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycFormatterUtil;
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse;
import com.welnozo.techx.ekycframework.domain.ocridcard.repository.OcrIdCardRepository;
import com.welnozo.techx.ekycframework.ui.processor.Config;

import g.b.f0.b.w;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;
import retrofit2.Response;

public final class OcrIdCardPresenter implements OcrIdCardContract.Presenter {
   @NotNull
   private final OcrIdCardContract.View view;
   @NotNull
   private final EkycPreferenceUtil pref;
   @NotNull
   private final w processScheduler;
   @NotNull
   private final w androidScheduler;
   @NotNull
   private final OcrIdCardRepository repository;

   public OcrIdCardPresenter(@NotNull OcrIdCardContract.View view, @NotNull EkycPreferenceUtil pref, @NotNull w processScheduler, @NotNull w androidScheduler, @NotNull OcrIdCardRepository repository) {
      this.view = view;
      this.pref = pref;
      this.processScheduler = processScheduler;
      this.androidScheduler = androidScheduler;
      this.repository = repository;
   }

   /**
    * Only the view's camera check decides the next screen; no permission request happens here.
    */
   private final void pickFragmentBetweenEnableAndFrontIdScan() {
      if (this.view.isCameraEnable()) {
         this.view.navigateToFrontIdScan();
      } else {
         this.view.navigateToEnableCamera();
      }

   }

   @Override
   public void handleHttpException(@NotNull Throwable throwable, @NotNull OcrIdCardContract.View view) {
      // The cast requires an HttpException, and the token is cleared for every status before the
      // description is chosen.
      HttpException httpException = (HttpException) throwable;
      ClearTokenUseCase.INSTANCE.execute(this.pref);
      Response response = httpException.response();
      // A missing response makes String.valueOf give the text "null" instead of a status code, so
      // neither listed code is produced.
      String statusCode = String.valueOf(response == null ? null : Integer.valueOf(response.code()));

      if (o.b(statusCode, "401")) {
         view.handleCallback(false, "Invalid token or token expired", null, null, null);
      } else if (o.b(statusCode, "504")) {
         view.handleCallback(false, "Timeout", null, null, null);
      } else {
         view.handleCallback(false, "Unable to process", null, null, null);
      }

   }

   @Override
   public void initOcr(boolean shouldInit) {
      // Keys are only fetched when none are stored; a half-stored pair is treated as an error.
      if (this.pref.getSdkEncryptionKeyOcr().length() == 0 && this.pref.getSdkEncryptionIv().length() == 0) {
         InitFlowRequest request = new InitFlowRequest(shouldInit);
         ApiMainHeadersProvider headersProvider = new ApiMainHeadersProvider();
         Config.Companion config = Config.Companion;
         String token = config.getToken();
         String sessionId = config.getX_session_id();
         EkycFormatterUtil formatterUtil = EkycFormatterUtil.INSTANCE;
         // getUUID is called twice, once per id argument. The e lambda shows the loading dialog
         // and the f and d lambdas both hide it, so success and failure each close it. Chain
         // errors go to the view's handleHttpException, not this presenter's.
         this.repository.getInitFlow(headersProvider.getAuthenticatedHeaders(token, sessionId, formatterUtil.getUUID(), this.pref.getEkycToken(), formatterUtil.getUUID()), request)
                 .l(this.processScheduler)
                 .i(this.androidScheduler)
                 .e(disposable -> view.showLoadingDialog())
                 .f(response -> view.hideLoadingDialog())
                 .d(throwable -> view.hideLoadingDialog())
                 .j((InitFlowResponse initFlowResponse) -> {
                    // Only the CUS-KYC-1000 branch stores keys; other codes pass the server
                    // description to handleCallback and leave stored values as they are.
                    if (o.b(initFlowResponse.getCode(), "CUS-KYC-1000")) {
                       // Both values must be non-empty; saving just one would leave the
                       // half-stored state that initOcr rejects.
                       if (initFlowResponse.getData().getSdkEncryptionKeyOcr().length() > 0
                               && initFlowResponse.getData().getSdkEncryptionIv().length() > 0) {
                          pref.setSdkEncryptionKeyOcr(initFlowResponse.getData().getSdkEncryptionKeyOcr());
                          pref.setSdkEncryptionIv(initFlowResponse.getData().getSdkEncryptionIv());
                          pickFragmentBetweenEnableAndFrontIdScan();
                       } else {
                          // Clearing both restores the empty pair, so the next initOcr call
                          // fetches again.
                          pref.setSdkEncryptionKeyOcr("");
                          pref.setSdkEncryptionIv("");
                          view.handleCallback(false, initFlowResponse.getDescription(), null, null, null);
                       }
                    } else {
                       view.handleCallback(false, initFlowResponse.getDescription(), null, null, null);
                    }
                 }, throwable -> view.handleHttpException(throwable));
      } else if (this.pref.getSdkEncryptionKeyOcr().length() > 0 && this.pref.getSdkEncryptionIv().length() > 0) {
         this.pickFragmentBetweenEnableAndFrontIdScan();
      } else {
         // Example: key stored, IV empty; both are cleared and "Unable to process" is reported, so
         // the next call takes the fetch branch.
         this.pref.setSdkEncryptionKeyOcr("");
         this.pref.setSdkEncryptionIv("");
         this.view.handleCallback(false, "Unable to process", null, null, null);
      }
   }

   @Override
   public void start() {
      this.initOcr(true);
   }

   @Override
   public void stop() {
   }
}
