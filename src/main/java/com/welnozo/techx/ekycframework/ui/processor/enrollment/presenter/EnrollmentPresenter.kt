/*
 * Runs the 3D enrollment request through the repository and routes its outcome back to the view.
 * The request is subscribed on processScheduler and observed on androidScheduler, so both
 * consumers run on the latter. The consumers read processor and pref back from this presenter,
 * which is why those two fields are internal rather than private.
 */
package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository

import io.reactivex.rxjava3.core.Scheduler

class EnrollmentPresenter(
    processor: EnrollmentContract.ResultView,
    pref: EkycPreferences,
    processScheduler: Scheduler,
    androidScheduler: Scheduler,
    repository: FaceTecRepository
) : EnrollmentContract.BasePresenter {

    /**
     * Both consumers call onSuccess or onError on this view.
     */
    internal val processor: EnrollmentContract.ResultView
    /**
     * Both consumers clear these preferences before notifying the view.
     */
    internal val pref: EkycPreferences
    private val processScheduler: Scheduler
    private val androidScheduler: Scheduler
    private val repository: FaceTecRepository

    init {
        this.processor = processor
        this.pref = pref
        this.processScheduler = processScheduler
        this.androidScheduler = androidScheduler
        this.repository = repository
    }

    fun enroll(resultCallback: FaceTecFaceScanResultCallback?, authenticatedHeaders: AuthenticatedHeaders, request: Enrollment3DRequest) {
        // Each call starts a new subscription, and the same resultCallback goes to both consumers
        // so whichever outcome arrives answers that scan.
        repository.getEnrollment3D(authenticatedHeaders, request)
            .subscribeOn(processScheduler)
            .observeOn(androidScheduler)
            .subscribe(
                EnrollmentSuccessConsumer(this, resultCallback),
                EnrollmentErrorConsumer(this, resultCallback)
            )
    }

}
