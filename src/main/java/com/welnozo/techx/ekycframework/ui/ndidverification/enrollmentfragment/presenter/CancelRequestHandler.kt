/*
 * Sends a cancel request for the pending NDID enrollment and routes the reply through the Cancel*
 * handlers. It builds authenticated headers from Config values, the device UUID (passed twice) and
 * the presenter's stored ekyc token. It then runs the call on the io scheduler and delivers the
 * result on the main thread.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment
import com.welnozo.techx.ekycframework.ui.processor.Config
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CancelRequestHandler(val presenter: EnrollmentPresenter) : NdidVerificationAction {

    override fun perform() {
        ((presenter.view as EnrollmentFragment).presenter as EnrollmentPresenter).let {

            //TODO: remove duplicate pref
            val headers = ApiMainHeadersProvider().getAuthenticatedHeaders(
                Config.token,
                Config.x_session_id,
                GetDeviceSettingUseCase.getUUID(),
                it.pref.ekycToken,
                GetDeviceSettingUseCase.getUUID()
            )

            // The subscribe loader dismisses the dialog first. On success or error the matching
            // dismiss hook runs before the final consumer, because the doOn hooks sit upstream of
            // subscribe. So a dialog opened by CancelResponseHandler is not closed by
            // CancelSuccessHandler.
            it.repository.postRequestCancel(headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(CancelSubscribeLoader(it))
                .doOnSuccess(CancelSuccessHandler(it))
                .doOnError(CancelFailureHandler(it))
                .subscribe(
                    CancelResponseHandler(it),
                    CancelErrorHandler(it)
                )
        }
    }
}
