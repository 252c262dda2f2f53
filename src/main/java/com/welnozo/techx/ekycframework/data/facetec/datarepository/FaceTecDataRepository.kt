/*
 * Implements the domain FaceTecRepository on top of FaceTecAPI by converting types at both ends of
 * each call. Each method turns the domain request into its wire entity with a request mapper. It
 * then sends that entity with the caller's headers and a fixed Config endpoint, and maps the
 * emitted response entity back to a domain response inside Single.map. The mappers are created
 * once per repository instance and shared by all its calls. Errors from the HTTP call reach the
 * subscriber unchanged as Single errors.
 */
package com.welnozo.techx.ekycframework.data.facetec.datarepository

import com.welnozo.techx.ekycframework.data.facetec.api.FaceTecAPI
import com.welnozo.techx.ekycframework.data.facetec.mapper.request.GetConfirmationInfoRequestMapperEntityV2
import com.welnozo.techx.ekycframework.data.facetec.mapper.request.GetConfirmationInfoRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.request.GetEnrollment3DRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.request.GetMatch2D3DRequestMapperToEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.response.GetConfirmationInfoResponseMapperEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.response.GetEnrollment3DResponseMapperEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.response.GetMatch2D3DResponseMapperEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.response.GetMatchIdCardOnly2D3DResponseMapperEntity
import com.welnozo.techx.ekycframework.data.facetec.mapper.response.GetSessionFaceTecResponseMapperEntity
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
import com.welnozo.techx.ekycframework.domain.ocrliveness.repository.FaceTecRepository
import com.welnozo.techx.ekycframework.ui.processor.Config
import io.reactivex.rxjava3.core.Single

class FaceTecDataRepository(private val service: FaceTecAPI) : FaceTecRepository {

    /**
     * Both confirmation variants decode with this one mapper, because V1 and V2 return the same
     * ConfirmationInfoResponseEntity.
     */
    private val getConfirmationInfoResponseMapperToEntity =  GetConfirmationInfoResponseMapperEntity()
    private val getConfirmationInfoRequestMapperEntity = GetConfirmationInfoRequestMapperToEntity()
    private val getConfirmationInfoRequestMapperEntityV2 = GetConfirmationInfoRequestMapperEntityV2()
    private val getEnrollment3DResponseMapperEntity = GetEnrollment3DResponseMapperEntity()
    private val getEnrollment3DRequestMapperToEntity = GetEnrollment3DRequestMapperToEntity()
    /**
     * One request mapper serves both front and back ID-scan requests, so its mapToEntity is
     * overloaded for the two domain request types.
     */
    private val getMatch2D3DRequestMapperToEntity = GetMatch2D3DRequestMapperToEntity()
    private val getMatch2D3DResponseMapperEntity = GetMatch2D3DResponseMapperEntity()
    /**
     * Used only by the two getIdScanOnly methods. The match methods use
     * getMatch2D3DResponseMapperEntity instead, although all four decode the same
     * Match3D2DIdScanResponseEntity.
     */
    private val getMatchIdCardOnly2D3DResponseMapperEntity = GetMatchIdCardOnly2D3DResponseMapperEntity()
    private val getSessionFaceTecResponseMapperEntity = GetSessionFaceTecResponseMapperEntity()

    /**
     * The request is mapped eagerly, as an argument evaluated when this method is called rather
     * than when the Single is subscribed. As a result, a mapper exception is thrown to the caller
     * here instead of being emitted as an error. The response mapping inside map runs only on a
     * successful emission.
     */
    override fun getConfirmationInfo(authedHeaders: AuthenticatedHeaders,
                                     request: ConfirmationInfoRequest)
        : Single<ConfirmationInfoResponse> = service.getConfirmationInfo(Config.Companion.OcrEndpoint.CONFIRM_INFO_ENDPOINT, authedHeaders,
            getConfirmationInfoRequestMapperEntity.mapToEntity(request))
        .map { getConfirmationInfoResponseMapperToEntity.mapFromEntity(it) }

    /**
     * Differs from getConfirmationInfo only in its request mapper and the V2 endpoint. Callers get
     * the same domain response type from both.
     */
    override fun getConfirmationInfoV2(authedHeaders: AuthenticatedHeaders,
                                     request: ConfirmationInfoRequestV2)
            : Single<ConfirmationInfoResponse> = service.getConfirmationInfoV2(Config.Companion.OcrEndpoint.CONFIRM_INFO_ENDPOINT_V2, authedHeaders,
        getConfirmationInfoRequestMapperEntityV2.mapToEntity(request))
        .map { getConfirmationInfoResponseMapperToEntity.mapFromEntity(it) }

    override fun getEnrollment3D(authedHeaders: AuthenticatedHeaders, request: Enrollment3DRequest)
        : Single<Enrollment3DResponse> = service.getEnrollment3D(Config.Companion.LivenessEndpoint.ENROLLMENT_3D_ENDPOINT, authedHeaders,
            getEnrollment3DRequestMapperToEntity.mapToEntity(request))
        .map { getEnrollment3DResponseMapperEntity.mapFromEntity(it) }

    /**
     * Sends the front-side request to the ID-scan-only endpoint and decodes it with the
     * ID-card-only response mapper, unlike getMatch3D2DIdScanFront.
     */
    override fun getIdScanOnly(authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanFrontRequest)
        : Single<Match3D2DIdScanResponse> = service.getIdScanOnly(Config.Companion.OcrEndpoint.ID_SCAN_ONLY_ENDPOINT, authedHeaders,
            getMatch2D3DRequestMapperToEntity.mapToEntity(request))
        .map { getMatchIdCardOnly2D3DResponseMapperEntity.mapFromEntity(it) }

    /**
     * Back and front matching post to the same MATCH_3D_2D_IDSCAN_ENDPOINT. They differ in the
     * body their request entities carry.
     */
    override fun getMatch3D2DIdScanBack(authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanBackRequest)
        : Single<Match3D2DIdScanResponse> = service.getMatch3D2DIdScanBack(Config.Companion.OcrEndpoint.MATCH_3D_2D_IDSCAN_ENDPOINT,
        authedHeaders, getMatch2D3DRequestMapperToEntity.mapToEntity(request))
        .map { getMatch2D3DResponseMapperEntity.mapFromEntity(it) }

    override fun getMatch3D2DIdScanFront(authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanFrontRequest)
        : Single<Match3D2DIdScanResponse> = service.getMatch3D2DIdScanFront(Config.Companion.OcrEndpoint.MATCH_3D_2D_IDSCAN_ENDPOINT,
        authedHeaders, getMatch2D3DRequestMapperToEntity.mapToEntity(request))
        .map { getMatch2D3DResponseMapperEntity.mapFromEntity(it) }

    /**
     * Has no request body and no request mapper. The session call needs only the headers, and its
     * response entity is mapped straight to the domain type.
     */
    override fun getSessionFaceTec(authedHeaders: AuthenticatedHeaders)
        : Single<SessionFaceTecResponse> = service.getSessionFaceTec(Config.Companion.GetSessionEndpoint.GET_SESSION_FACETEC_ENDPOINT, authedHeaders)
        .map { getSessionFaceTecResponseMapperEntity.mapFromEntity(it) }

    /**
     * Back-side counterpart of the earlier getIdScanOnly. Overload resolution on the request type
     * picks the matching FaceTecAPI.getIdScanOnly, and both overloads use ID_SCAN_ONLY_ENDPOINT.
     */
    override fun getIdScanOnly(authedHeaders: AuthenticatedHeaders, request: Match3D2DIdScanBackRequest)
        : Single<Match3D2DIdScanResponse> = service.getIdScanOnly(Config.Companion.OcrEndpoint.ID_SCAN_ONLY_ENDPOINT, authedHeaders,
        getMatch2D3DRequestMapperToEntity.mapToEntity(request))
        .map { getMatchIdCardOnly2D3DResponseMapperEntity.mapFromEntity(it) }
}
