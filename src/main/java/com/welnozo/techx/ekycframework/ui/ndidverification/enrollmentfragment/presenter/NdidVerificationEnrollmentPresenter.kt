/*
 * Runs the NDID enrollment holding screen. It starts and stops the view's timer and checks the
 * verification status through the repository. Each response code and status leads to a dialog, a
 * restarted timer or one of the view's error handlers. Both network calls build authenticated
 * headers from Config and the preferences, show a loading dialog while in flight and deliver
 * results on the main thread. Cancelling takes two steps: onClickCancel asks for confirmation,
 * then postRequestCancel sends the request. Only the status subscription is kept, so stop() can
 * drop it.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter

import android.content.Context

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.processor.Config

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class NdidVerificationEnrollmentPresenter internal constructor(
    val view: NdidVerificationEnrollmentContract.View,
    pref: EkycPreferences,
    private val context: Context,
    private val processScheduler: Scheduler,
    private val androidScheduler: Scheduler,
    private val repository: NdidRepository
) : BasePresenter(pref), NdidVerificationEnrollmentContract.Presenter {

    /**
     * Holds the subscription from the latest getNdidStatus call and is replaced on each call.
     */
    private var statusDisposable: Disposable? = null

    override fun start() {
        view.startTimer()
    }

    /**
     * A status check still in flight is dropped; the view checks the status again when it resumes.
     * A cancel the user confirmed is left to finish.
     */
    override fun stop() {
        view.stopTimer()
        statusDisposable?.dispose()
    }

    // Expire time is in seconds; the product is computed as Int before widening
    override fun timerCalculated(expireTime: Int): Long = (expireTime * 1000).toLong()

    /**
     * The three listed statuses mean the request is still waiting, so the timer is reset to the
     * server's expiry and started again. isPending only adds an informational dialog first. Any
     * other status goes to the view's handleNotPendingNdidStatus.
     */
    private fun dealWithResponseStatus(responseStatus: NdidStatus, isPending: Boolean) {
        with(responseStatus.data.status) {
            when (this) {
                "user-select-idp", "idp-confirmed-accept", "idp-pending" -> {
                    if (isPending) {
                        view.showDialog(
                            context.resources.getString(R.string.Ekyc_ndid_holding_identification_error),
                            true,
                            object : NdidVerificationAction {
                                override fun perform() {}
                            },
                            null)
                    }
                    // For example, an expireTime of 300 seconds gives setTimer(300000).
                    view.setTimer(timerCalculated(responseStatus.data.expireTime))
                    view.startTimer()
                }
                else -> view.handleNotPendingNdidStatus(responseStatus)
            }
        }
    }

    /**
     * The timer is stopped on every successful response before the code is checked. It runs again
     * only if dealWithResponseStatus restarts it for a waiting status. On an error the loading
     * dialog is hidden and the exception goes to handleHttpException, without stopping the timer.
     */
    override fun getNdidStatus(isPending: Boolean) {
        statusDisposable = repository.getNdidStatus(
            ApiMainHeadersProvider().getAuthenticatedHeaders(
                Config.token,
                Config.x_session_id,
                GetDeviceSettingUseCase.getUUID(),
                pref.ekycToken,
                GetDeviceSettingUseCase.getUUID()
            )
        )
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe { view.showLoadingDialog() }
            .doOnSuccess { view.hideLoadingDialog() }
            .doOnError { view.hideLoadingDialog() }
            .subscribe({ responseStatus ->
                view.stopTimer()
                // These three codes are treated as a usable status. Any other code goes to
                // handleErrorEkyc.
                when (responseStatus.code) {
                    "CUS-KYC-1000", "CUS-KYC-7301", "CUS-KYC-3001" -> dealWithResponseStatus(
                        responseStatus,
                        isPending)
                    else -> view.handleErrorEkyc(responseStatus.code)
                }

            }, { exception ->
                view.handleHttpException(exception)
            })
    }

    override fun onClickBankTile(bankDeepLink: String?, bankDeepLinkFallback: String?) {
        when {
            // A null or empty primary deep link shows an alert and opens nothing, even when a
            // fallback link is given.
            bankDeepLink.isNullOrEmpty() -> view.showDialog(
                context.resources.getString(R.string.Ekyc_ndid_holding_deeplink_alert),
                true,
                object : NdidVerificationAction {
                    override fun perform() {}
                },
                null)
            // The primary deep link is used only when the "com.android.vending" package is
            // installed; otherwise the fallback link is opened.
            view.isPackageInstalled("com.android.vending") -> view.navigateDeeplink(
                bankDeepLink)
            else -> view.navigateDeeplink(bankDeepLinkFallback)
        }
    }

    override fun onClickCancel() {
        // Confirming runs the view's postRequestCancel. Declining goes to EnrollmentNoOpListener.
        view.showDialog(context.resources.getString(R.string.Ekyc_ndid_holding_confirm_cancel),
            false,
            object : NdidVerificationAction {
                override fun perform() {
                    view.postRequestCancel()
                }
            }, negativeCallback = EnrollmentNoOpListener())
    }

    override fun postRequestCancel() {
        // This call uses Schedulers.io() and the main thread directly rather than the injected
        // schedulers, and its subscription is not stored.
        repository.postRequestCancel(
            ApiMainHeadersProvider().getAuthenticatedHeaders(
                Config.token,
                Config.x_session_id,
                GetDeviceSettingUseCase.getUUID(),
                pref.ekycToken,
                GetDeviceSettingUseCase.getUUID()
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoadingDialog() }
            .doOnSuccess { view.hideLoadingDialog() }
            .doOnError { view.hideLoadingDialog() }
            .subscribe({ cancelVerificationResponse ->
                with(cancelVerificationResponse.code) {
                    // "CUS-KYC-1000" confirms the cancel, and the dialog's action returns to the
                    // IdP list. "CUS-KYC-3002" starts a new status check with isPending false, so
                    // no waiting dialog is shown. "CUS-KYC-7301" shows an informational dialog.
                    // Any other code goes to handleErrorEkyc.
                    when (this) {
                        "CUS-KYC-1000" -> view.showDialog(
                            context.resources.getString(R.string.Ekyc_ndid_holding_canceled_alert),
                            true,
                            object : NdidVerificationAction {
                                override fun perform() {
                                    view.navigateToIdpList()
                                }
                            },
                            null)
                        "CUS-KYC-3002" -> getNdidStatus(false)
                        "CUS-KYC-7301" -> view.showDialog(
                            context.resources.getString(R.string.Ekyc_ndid_holding_proceed_error),
                            true,
                            object : NdidVerificationAction {
                                override fun perform() {
                                }
                            },
                            null)
                        else -> view.handleErrorEkyc(cancelVerificationResponse.code)
                    }
                }
            }, { exception ->
                view.handleHttpException(exception)
            })
    }


}
