/*
 * Fetches the identity-provider list for the identifier and service held in Config, then sends a
 * verification request to the provider the user picks, and routes each result back to the view.
 * Both requests build their body from Config values plus authenticated headers. Each runs on the
 * process scheduler, delivers on the Android scheduler, and is wrapped in the view's loading
 * dialog. Only the list request keeps its subscription: stop() disposes a list call that is still
 * running and marks it pending, and the next start() issues it again. Response codes decide
 * whether the view gets data, an error dialog or a retry prompt.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import android.content.Context

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequestRequest
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper.NdidVerificationEnrollmentDisplayMapper
import com.welnozo.techx.ekycframework.ui.processor.Config

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

class NdidIdpListPresenter(
    private val view: NdidIdpListContract.View,
    pref: EkycPreferences,
    private val context: Context,
    private val processScheduler: Scheduler,
    private val androidScheduler: Scheduler,
    private val repository: NdidRepository
) : BasePresenter(pref), NdidIdpListContract.Presenter {

    private val headersProvider: ApiMainHeadersProvider = ApiMainHeadersProvider()

    /**
     * Holds the most recent list subscription, which stop() checks to see whether a call is still
     * in flight.
     */
    private var idpListDisposable: Disposable? = null
    /**
     * Set only when stop() cut a running list call short, so start() knows to repeat it.
     */
    private var idpListPending = false

    /**
     * The flag is cleared before the call, so a second start() in a row does not fetch the list
     * twice.
     */
    override fun start() {
        if (idpListPending) {
            idpListPending = false
            getIdpList()
        }
    }

    /**
     * A subscription that has already finished counts as disposed, so it leaves the flag false and
     * the next start() does nothing.
     */
    override fun stop() {
        idpListDisposable?.let {
            if (!it.isDisposed) {
                idpListPending = true
                it.dispose()
            }
        }
    }

    override fun getIdpList() {
        val body = NdidIdpRequest(
            Config.identifierType,
            Config.identifierValue,
            Config.serviceId
        )
        // The device UUID is passed twice, as the third and fifth arguments, alongside the Config
        // token, the session id and the stored eKYC token.
        val authHeaders = headersProvider.getAuthenticatedHeaders(
            Config.token,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            pref.ekycToken,
            GetDeviceSettingUseCase.getUUID()
        )
        // Assigning here replaces the reference that stop() inspects. The doOnSuccess and
        // doOnError hooks run before the subscribe callbacks, so the loading dialog is already
        // hidden when a dialog or navigation starts.
        idpListDisposable = repository.getIdpList(authHeaders, body)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe { view.showLoadingDialog() }
            .doOnSuccess { view.hideLoadingDialog() }
            .doOnError { view.hideLoadingDialog() }
            .subscribe(
                { response ->
                    when (response.code) {
                        "CUS-KYC-1000" -> {
                            // Only the success code "CUS-KYC-1000" hands the provider data to the
                            // view.
                            view.callBackIdpResponse(response.data)
                        }
                        "CUS-KYC-2003" -> {
                            // Codes 2003 and 7301 show the same provider error text, and
                            // confirming the dialog passes the raw code on to handleErrorEkyc.
                            val message =
                                context.resources.getString(R.string.Ekyc_ndid_idp_error)
                            view.showDialog(message, true, object: NdidVerificationAction {
                                override fun perform() {
                                    view.handleErrorEkyc(response.code)
                                }
                            }, null)
                        }
                        "CUS-KYC-7301" -> {
                            val message =
                                context.resources.getString(R.string.Ekyc_ndid_idp_error)
                            view.showDialog(message, true, object: NdidVerificationAction {
                                override fun perform() {
                                    view.handleErrorEkyc(response.code)
                                }
                            }, null)
                        }
                        else -> {
                            // Any other code shows a different message, and its action calls
                            // getIdpList again, so the user can keep retrying until a known code
                            // or an HTTP error arrives.
                            val message =
                                context.resources.getString(R.string.Ekyc_ndid_holding_proceed_error)
                            view.showDialog(message, true, object: NdidVerificationAction {
                                override fun perform() {
                                    getIdpList()
                                }
                            }, null)
                        }
                    }
                }, { error ->
                    view.handleHttpException(error)
                }
            )
    }

    /**
     * This subscription is not stored, so stop() never cancels it and start() never repeats it.
     */
    override fun getNdidRequest(
        idpNodeId: String,
        idpCompanyCode: String,
        idpRegistrar: Boolean,
        idpIndustryCode: String
    ) {
        // The body takes the industry code before the company code, which is the reverse of this
        // method's parameter order.
        val body = NdidIdpRequestRequest(
            idpNodeId,
            idpIndustryCode,
            idpCompanyCode,
            idpRegistrar,
            Config.identifierType,
            Config.identifierValue,
            Config.serviceId
        )
        val authHeaders = headersProvider.getAuthenticatedHeaders(
            Config.token,
            Config.x_session_id,
            GetDeviceSettingUseCase.getUUID(),
            pref.ekycToken,
            GetDeviceSettingUseCase.getUUID()
        )
        repository.getNdidRequest(authHeaders, body)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe { view.showLoadingDialog() }
            .doOnSuccess { view.hideLoadingDialog() }
            .doOnError { view.hideLoadingDialog() }
            .subscribe(
                { response ->
                    if (response.code == "CUS-KYC-1000") {
                        // The response data is converted by the enrollment display mapper before
                        // the view moves to the countdown screen.
                        view.navigateToCountDown(
                            NdidVerificationEnrollmentDisplayMapper().transform(
                                response.data
                            )
                        )

                    } else {
                        // Any non-success code goes straight to the view without a dialog or a
                        // retry.
                        view.handleErrorEkyc(response.code)
                    }
                }, { error ->
                    view.handleHttpException(error)
                }
            )
    }
}
