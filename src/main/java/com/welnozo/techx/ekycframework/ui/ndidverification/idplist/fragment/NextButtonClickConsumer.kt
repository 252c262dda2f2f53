/*
 * On each Next click, builds an NDID request from the provider selection stored on the fragment
 * plus Config values. It sends the request through the presenter's repository with authenticated
 * headers. The call runs on the presenter's process scheduler and is observed on its android
 * scheduler. Progress is shown on subscribe; a success goes first to RequestResponseHandler and
 * then to RequestResponseConsumer, and an error goes to ShowThrowableConsumer before
 * RequestErrorConsumer. Each click starts a separate call, so repeated clicks send repeated
 * requests.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.ApiMainHeadersProvider
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequestRequest
import com.welnozo.techx.ekycframework.ui.processor.Config
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.RequestErrorConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.RequestResponseConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.RequestResponseHandler
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.ShowProgressConsumer
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.ShowThrowableConsumer
import io.reactivex.rxjava3.functions.Consumer

internal class NextButtonClickConsumer(private val fragment: IdpListFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        val presenter = fragment.presenter
        // The arguments must follow the constructor order: node id, industry code, company code,
        // flag, then identifier type, identifier value and service id from Config.
        val request = NdidIdpRequestRequest(
            fragment.idpNodeId,
            fragment.idpIndustryCode,
            fragment.idpCompanyCode,
            fragment.isIdpFlag,
            Config.identifierType,
            Config.identifierValue,
            Config.serviceId
        )
        // Sends the NDID request for the selected identity provider
        presenter.repository.getNdidRequest(
            ApiMainHeadersProvider().getAuthenticatedHeaders(
                Config.token,
                Config.x_session_id,
                GetDeviceSettingUseCase.getUUID(),
                presenter.preferences.ekycToken,
                GetDeviceSettingUseCase.getUUID()
            ),
            request
        )
            .subscribeOn(presenter.processScheduler)
            .observeOn(presenter.androidScheduler)
            .doOnSubscribe(ShowProgressConsumer(presenter))
            .doOnSuccess(RequestResponseHandler(presenter))
            .doOnError(ShowThrowableConsumer(presenter))
            .subscribe(RequestResponseConsumer(presenter), RequestErrorConsumer(presenter))
    }
}
