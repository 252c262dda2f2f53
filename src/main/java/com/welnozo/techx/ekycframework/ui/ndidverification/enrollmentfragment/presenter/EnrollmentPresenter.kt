/*
 * Presenter for the enrollment screen that queries the NDID status. checkNdidStatus builds
 * authenticated headers and subscribes to the repository call on the injected schedulers, routing
 * the result through the Status* handlers. The showDialog flag reaches only StatusResponseHandler.
 * The handlers reach the view by casting it to EnrollmentFragment, so the view must be that class.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import android.content.Context
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.processor.Config
import io.reactivex.rxjava3.core.Scheduler

class EnrollmentPresenter(
    val view: EnrollmentFragmentObserver,
    pref: EkycPreferences,
    val context: Context,
    val processScheduler: Scheduler,
    val androidScheduler: Scheduler,
    val repository: NdidRepository
) : BasePresenter(pref), EnrollmentFragmentCallbacks {

    //TODO: Remove duplication of pref and only use one pref
    override fun checkNdidStatus(showDialog: Boolean) {
        val headers = ApiMainHeadersProvider().getAuthenticatedHeaders(
            Config.token,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            pref.ekycToken,
            GetDeviceSettingUseCase.getUUID()
        )
        // Each call starts a new subscription and the returned disposable is not kept, so this
        // class does not cancel earlier requests.
        repository.getNdidStatus(headers)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe(StatusSubscribeLoader(this))
            .doOnSuccess(StatusSuccessHandler(this))
            .doOnError(StatusFailureHandler(this))
            .subscribe(
                StatusResponseHandler(this, showDialog),
                StatusErrorHandler(this)
            )
    }
}
