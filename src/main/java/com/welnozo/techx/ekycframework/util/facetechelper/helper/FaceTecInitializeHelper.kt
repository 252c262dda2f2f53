/*
 * Starts a FaceTec session as soon as the helper is constructed, handing its inputs to a presenter
 * that runs the request on the IO scheduler and observes results on the Android main thread. The
 * helper implements the presenter's Helper contract, whose methods initialize the SDK with keys
 * from preferences, open the OCR-liveness or enrollment processor, or report failure through
 * HandleCallback.
 */
package com.welnozo.techx.ekycframework.util.facetechelper.helper

import android.content.Context

import com.facetec.sdk.FaceTecSDK
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferenceUtil
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.processor.enrollment.processor.EnrollmentProcessor
import com.welnozo.techx.ekycframework.ui.processor.photomatchid.processor.PhotoMatchIDProcessor
import com.welnozo.techx.ekycframework.util.facetechelper.presenter.FaceTecInitializeHelperContract
import com.welnozo.techx.ekycframework.util.facetechelper.presenter.FaceTecInitializeHelperPresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class FaceTecInitializeHelper(
    context: Context,
    enrollment: Boolean,
    ocr: Boolean,
    pref: EkycPreferenceUtil,
    repository: FaceTecRepository?,
) : FaceTecInitializeHelperContract.Helper {

    /**
     * Built with this helper as its contract target, and initialized before the init block below
     * because property initializers run in declaration order.
     */
    private var mPresenter: FaceTecInitializeHelperPresenter = FaceTecInitializeHelperPresenter(this)

    init {
        // Constructing the helper is what starts the flow; this class has no other start method.
        mPresenter.getSessionFaceTec(context, enrollment, ocr, pref, repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    override fun initializeFaceTecSDK(
        context: Context,
        initializeCallback: FaceTecSDK.InitializeCallback?,
        pref: EkycPreferenceUtil,
    ) {
        FaceTecSDK.initializeInProductionMode(
            context,
            pref.productionKey,
            pref.deviceKey, pref.encryptionKey,
            initializeCallback
        )
    }

    override fun openOCRLivenessProcessor(context: Context, isSuccess: Boolean) {
        // The processor instance is not kept, so its work must begin from its constructor.
        PhotoMatchIDProcessor(context, isSuccess)
    }

    override fun openEnrollmentProcessor(context: Context) {
        EnrollmentProcessor(context)
    }

    override fun handleCallbackFalseOCRLiveness(description: String) {
        // The safe call means nothing is reported when no OCR callback is registered.
        HandleCallback.ocrResultsCallback?.onSuccess(false,description,null,null)
    }

    override fun handleCallbackFalseEnrollment(description: String) {
        HandleCallback.livenessCheckCallback?.onResult(false,description)
    }


}
