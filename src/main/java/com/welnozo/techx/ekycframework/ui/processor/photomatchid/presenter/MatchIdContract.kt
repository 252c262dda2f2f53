/*
 * Declares the two sides of the ID-match flow: a sender that issues front match, back match and
 * face enrollment requests, and a view that receives their outcomes. Each request carries the
 * FaceTec callback it must later resolve, so the view methods take that same callback back to
 * proceed or cancel it. Callbacks are nullable throughout, and the shown callers pass them on
 * unchecked.
 */
package com.welnozo.techx.ekycframework.ui.processor.photomatchid.presenter

import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecIDScanResultCallback
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay

internal interface MatchIdContract {
    /**
     * Each method takes the request body, the headers that authenticate it, and the SDK callback
     * to resolve once the response arrives.
     */
    interface MatchRequestSender {
        fun matchIdFront(
            callback: FaceTecIDScanResultCallback?,
            authenticatedHeaders: AuthenticatedHeaders,
            match3D2DIdFrontRequest: Match3D2DIdScanFrontRequest
        )

        fun matchIdBack(
            callback: FaceTecIDScanResultCallback?,
            authenticatedHeaders: AuthenticatedHeaders,
            match3D2DIdBackRequest: Match3D2DIdScanBackRequest
        )

        fun enrollFace(
            callback: FaceTecFaceScanResultCallback?,
            authenticatedHeaders: AuthenticatedHeaders,
            enrollment3DRequest: Enrollment3DRequest
        )
    }

    interface MatchIdView {
        /**
         * MatchIdSuccessConsumer calls this for codes CUS-KYC-7102 and CUS-KYC-7105 when the data
         * was processed, passing the response's scan blob.
         */
        fun onScanSuccess(callback: FaceTecIDScanResultCallback?, scanResultBlob: String?)
        fun showError(description: String)
        fun showUserConfirmation(display: UserConfirmedValueDisplay)
        fun showConfirmation(description: String, userOcrValue: UserConfirmedValue)
        fun cancelScan(callback: FaceTecIDScanResultCallback?)
        /**
         * Called by FaceScanSuccessConsumer only after a processed CUS-KYC-1000 enrollment.
         */
        fun proceedFaceScan(
            callback: FaceTecFaceScanResultCallback?,
            scanResultBlob: String?
        )

        /**
         * Called on every enrollment failure path, after preferences are cleared.
         */
        fun cancelFaceScan(callback: FaceTecFaceScanResultCallback?)
        fun showPassportConfirmation(passportConfirmedValueDisplay: PassportConfirmedValueDisplay)
        fun showNfcConfirmation(
            desc: String,
            userOcrValue: UserConfirmedValue,
            userNfcValue: UserNfcValue?
        )
    }
}
