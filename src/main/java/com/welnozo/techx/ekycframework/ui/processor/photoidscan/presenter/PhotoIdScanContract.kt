/*
 * Declares the contract between the ID-scan presenter and its view. The view cancels or advances
 * the FaceTec ID scan and shows errors, OCR confirmations, passport confirmations and NFC
 * confirmations. BasePresenter declares no members.
 */
package com.welnozo.techx.ekycframework.ui.processor.photoidscan.presenter

import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay

interface PhotoIdScanContract {
    interface PhotoIdScanView {
        /**
         * Both methods take a nullable callback because the presenter passes on whatever callback
         * it was given.
         */
        fun cancelScan(faceTecIDScanResultCallback: FaceTecIDScanResultCallback?)
        fun onScanSuccess(faceTecIDScanResultCallback: FaceTecIDScanResultCallback?, idScanResultBlob : String?)
        /**
         * Used by the passport NFC path when confirmation info is enabled, while
         * showUserConfirmation serves the plain OCR path.
         */
        fun showPassportConfirmation(value : PassportConfirmedValueDisplay)
        fun showUserConfirmation(value : UserConfirmedValueDisplay?)
        fun showError(description: String)

        fun showConfirmation(description: String, value : UserConfirmedValue)
        /**
         * The nfcValue may be null, as the mapper's result is passed through unchanged.
         */
        fun showNfcConfirmation(description: String, value: UserConfirmedValue, nfcValue : UserNfcValue?)
    }

    interface BasePresenter {

    }
}
