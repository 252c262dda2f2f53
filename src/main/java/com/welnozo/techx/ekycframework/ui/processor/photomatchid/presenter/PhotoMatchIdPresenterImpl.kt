/*
 * Sends the FaceTec enrollment and ID-match requests to the repository and routes each result to a
 * pair of success and error consumers. Each request runs on processScheduler, and its result is
 * observed on androidScheduler, so the consumers that call into processor run there. The consumers
 * receive this presenter and reach its processor, pref and reportError through it. Each call
 * builds a new subscription and new consumers bound to the given callback.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.common.usecase.ErrorMessageResolver
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import io.reactivex.rxjava3.core.Scheduler

/**
 * processor and pref are internal because the consumers use them; the two schedulers and the
 * repository are used only inside this class.
 */
internal class PhotoMatchIdPresenterImpl(
        internal val processor: MatchIdContract.MatchIdView,
        internal val pref: EkycPreferences,
        private val processScheduler: Scheduler,
        private val androidScheduler: Scheduler,
        private val faceTecRepository: FaceTecRepository
) : MatchIdContract.MatchRequestSender {
    
    /**
     * Turns the throwable into display text with ErrorMessageResolver and passes it to the view as
     * the error description.
     */
    private fun showError(throwable: Throwable) {
        processor.showError(description = ErrorMessageResolver.resolveErrorMessage(throwable))
    }

    /**
     * Gives consumers access to error display, since showError is private; it adds no behavior of
     * its own.
     */
    internal fun reportError(throwable: Throwable) {
        showError(throwable = throwable)
    }

    override fun enrollFace(
            callback: FaceTecFaceScanResultCallback?,
            authedHeaders: AuthenticatedHeaders,
            enrollment3DRequest: Enrollment3DRequest
    ) {
        // Enrollment results go to FaceScanSuccessConsumer and FaceScanErrorConsumer, each given
        // this presenter and the face-scan callback.
        faceTecRepository.getEnrollment3D(authedHeaders = authedHeaders, request = enrollment3DRequest)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .subscribe(FaceScanSuccessConsumer(this, callback), FaceScanErrorConsumer(this, callback))
    }

    override fun matchIdFront(callback: FaceTecIDScanResultCallback?,
                              authedHeaders: AuthenticatedHeaders,
                              match3D2DIdScanFrontRequest: Match3D2DIdScanFrontRequest
    ) {
        // Front-side results go to Match3D2DIdFrontSuccessConsumer, which branches on the response
        // code and NFC status. Any error signalled by the stream goes to
        // Match3D2DIdFrontErrorConsumer.
        faceTecRepository.getMatch3D2DIdScanFront(authedHeaders = authedHeaders,
                        request = match3D2DIdScanFrontRequest)
                    .subscribeOn(processScheduler)
                    .observeOn(androidScheduler)
                    .subscribe(Match3D2DIdFrontSuccessConsumer(this, callback), Match3D2DIdFrontErrorConsumer(this, callback))
        }

    override fun matchIdBack(callback: FaceTecIDScanResultCallback?,
                             authedHeaders: AuthenticatedHeaders,
                             match3D2DIdScanBackRequest: Match3D2DIdScanBackRequest
    ) {
        // Back-side results use MatchIdSuccessConsumer and MatchIdErrorConsumer instead of the
        // front-side pair; both get the same presenter and callback.
        faceTecRepository.getMatch3D2DIdScanBack(authedHeaders = authedHeaders,
                request = match3D2DIdScanBackRequest)
                .subscribeOn(processScheduler)
                .observeOn(androidScheduler)
                .subscribe(MatchIdSuccessConsumer(this, callback), MatchIdErrorConsumer(this, callback))
    }
}
