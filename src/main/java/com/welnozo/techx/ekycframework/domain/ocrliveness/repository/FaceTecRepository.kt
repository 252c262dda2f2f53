/*
 * Declares the remote operations for a face and ID-scan verification flow. Every method takes
 * AuthenticatedHeaders and returns an RxJava Single, which emits one response or one error.
 * Different request types share response types, so callers can process results from sibling calls
 * with the same handler.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.repository

import com.welnozo.techx.ekycframework.domain.apihelper.usecase.AuthenticatedHeaders
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DIdScanResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse
import io.reactivex.rxjava3.core.Single

interface FaceTecRepository {

    /**
     * Both this method and getConfirmationInfoV2 resolve to ConfirmationInfoResponse, so
     * downstream handling does not depend on which request version was sent.
     */
    fun getConfirmationInfo(
        authedHeaders: AuthenticatedHeaders,
        request: ConfirmationInfoRequest
    ): Single<ConfirmationInfoResponse>

    fun getConfirmationInfoV2(
        authedHeaders: AuthenticatedHeaders,
        request: ConfirmationInfoRequestV2
    ): Single<ConfirmationInfoResponse>

    fun getEnrollment3D(
        authedHeaders: AuthenticatedHeaders,
        request: Enrollment3DRequest
    ): Single<Enrollment3DResponse>

    /**
     * getIdScanOnly is overloaded on the request type. The declared type of the argument, back or
     * front, chooses which variant is called at compile time.
     */
    fun getIdScanOnly(
        authedHeaders: AuthenticatedHeaders,
        request: Match3D2DIdScanBackRequest
    ): Single<Match3D2DIdScanResponse>

    fun getIdScanOnly(
        authedHeaders: AuthenticatedHeaders,
        request: Match3D2DIdScanFrontRequest
    ): Single<Match3D2DIdScanResponse>

    /**
     * Returns the same Match3D2DIdScanResponse type as getIdScanOnly and getMatch3D2DIdScanFront,
     * so one result handler can serve every ID-scan call.
     */
    fun getMatch3D2DIdScanBack(
        authedHeaders: AuthenticatedHeaders,
        request: Match3D2DIdScanBackRequest
    ): Single<Match3D2DIdScanResponse>

    fun getMatch3D2DIdScanFront(
        authedHeaders: AuthenticatedHeaders,
        request: Match3D2DIdScanFrontRequest
    ): Single<Match3D2DIdScanResponse>

    /**
     * Takes no request body, so the headers alone are passed.
     */
    fun getSessionFaceTec(authedHeaders: AuthenticatedHeaders): Single<SessionFaceTecResponse>
}
