package com.welnozo.techx.ekycframework.ui.processor.enrollment.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback

/**
 * BasePresenter declares no members, so callers reach enroll through EnrollmentPresenter itself.
 */
interface EnrollmentContract {

    /**
     * Marker interface for the enrollment presenter.
     */
    interface BasePresenter

    /**
     * The view interface that handles enrollment result.
     */
    interface ResultView {

        /**
         * Called when enrollment is successful.
         *
         * @param resultCallback FaceTec face scan result callback
         * @param result         Scan result blob
         */
        fun onSuccess(resultCallback: FaceTecFaceScanResultCallback?, result: String?)

        /**
         * Called when enrollment encounters an error.
         *
         * @param resultCallback FaceTec face scan result callback
         * @param message        Error message
         */
        fun onError(resultCallback: FaceTecFaceScanResultCallback?, message: String)
    }
}
