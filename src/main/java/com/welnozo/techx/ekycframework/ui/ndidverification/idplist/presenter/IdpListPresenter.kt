/*
 * Fetches the identity-provider list for the identifier and service held in Config, and hands
 * every stage of the request to consumer objects built around this presenter. loadIdpList builds
 * authenticated headers from Config values, the stored eKYC token and the device UUID. It runs the
 * request on processScheduler and delivers the results on androidScheduler. The live subscription
 * is kept in disposable.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import android.content.Context
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest
import com.welnozo.techx.ekycframework.domain.ndid.repository.NdidRepository
import com.welnozo.techx.ekycframework.ui.base.presenter.BasePresenter
import com.welnozo.techx.ekycframework.ui.processor.Config
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The request runs on processScheduler, and its callbacks run on androidScheduler.
 */
internal class IdpListPresenter(
    val view: IdpListListener,
    pref: EkycPreferences,
    val context: Context,
    val processScheduler: Scheduler,
    val androidScheduler: Scheduler,
    val repository: NdidRepository
) : BasePresenter(pref) {

    /**
     * This is the same instance passed to BasePresenter, and loadIdpList reads ekycToken from it.
     */
    val preferences: EkycPreferences = pref

    /** The list request, which the fragment drops when it is destroyed. */
    var disposable: Disposable? = null

    /**
     * Results reach the view only through the consumers attached below.
     */
    fun loadIdpList() {
        // The device UUID fills both the third and fifth header arguments. doOnSubscribe fires as
        // soon as subscribe is called. On success, IdpResponseConsumer runs before
        // IdpResponseHandler. On error, IdpErrorConsumer runs before ShowErrorConsumer.
        disposable = repository.getIdpList(
            ApiMainHeadersProvider().getAuthenticatedHeaders(
                Config.token, Config.x_session_id, GetDeviceSettingUseCase.getUUID(), preferences.ekycToken,
                GetDeviceSettingUseCase.getUUID()
            ),
            NdidIdpRequest(Config.identifierType, Config.identifierValue, Config.serviceId)
        ).subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .doOnSubscribe(
                ShowLoadingConsumer(
                    this
                )
            )
            .doOnSuccess(IdpResponseConsumer(this))
            .doOnError(IdpErrorConsumer(this))
            .subscribe(IdpResponseHandler(this), ShowErrorConsumer(this))
    }
}
