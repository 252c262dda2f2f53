/*
 * Implements FaceTecRepository by passing each call through to the FaceTecAPI service. A request
 * mapper first turns the caller's request model into its entity form. The service call is then
 * made with the caller's headers. The entity the service returns is converted back to a response
 * model by the matching response mapper, inside the lambda given to i. The service is the only
 * injected dependency; the seven mappers are built once in the constructor and shared by every
 * call on this instance.
 */
package com.welnozo.techx.ekycframework.repository.facetec;

import com.welnozo.techx.ekycframework.http.api.AuthenticatedHeaders;
import com.welnozo.techx.ekycframework.processor.model.request.ConfirmationInfoRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.processor.model.response.ConfirmationInfoResponse;
import com.welnozo.techx.ekycframework.processor.model.response.Enrollment3DResponse;
import com.welnozo.techx.ekycframework.processor.model.response.Match3D2DIdScanResponse;
import com.welnozo.techx.ekycframework.processor.model.response.SessionFaceTecResponse;
import com.welnozo.techx.ekycframework.repository.facetec.api.FaceTecAPI;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetConfirmationInfoRequestMapperToEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetConfirmationInfoResponseMapperEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetEnrollment3DRequestMapperToEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetEnrollment3DResponseMapperEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetMatch2D3DRequestMapperToEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetMatch2D3DResponseMapperEntity;
import com.welnozo.techx.ekycframework.repository.facetec.mapper.GetSessionFaceTecResponseMapperEntity;

import g.b.f0.b.x;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class FaceTecDataRepository implements FaceTecRepository {

    /**
     * Retrofit interface for the endpoints; all five methods call through it and pass
     * authedHeaders on unchanged.
     */
    @NotNull
    private final FaceTecAPI service;

    /**
     * Turns the ConfirmationInfoResponseEntity from the service into the ConfirmationInfoResponse
     * returned to callers.
     */
    @NotNull
    private final GetConfirmationInfoResponseMapperEntity getConfirmationInfoResponseMapperToEntity;
    /**
     * Builds the ConfirmationInfoRequestEntity body sent to the service from the caller's
     * ConfirmationInfoRequest.
     */
    @NotNull
    private final GetConfirmationInfoRequestMapperToEntity getConfirmationInfoRequestMapperEntity;
    @NotNull
    private final GetEnrollment3DResponseMapperEntity getEnrollment3DResponseMapperEntity;
    @NotNull
    private final GetEnrollment3DRequestMapperToEntity getEnrollment3DRequestMapperToEntity;
    /**
     * Shared by the front and back ID-scan calls, so its mapToEntity takes both request types, and
     * any change to it reaches both endpoints.
     */
    @NotNull
    private final GetMatch2D3DRequestMapperToEntity getMatch2D3DRequestMapperToEntity;
    /**
     * Also shared by front and back, since both endpoints reply with the same entity type and map
     * to the same Match3D2DIdScanResponse.
     */
    @NotNull
    private final GetMatch2D3DResponseMapperEntity getMatch2D3DResponseMapperEntity;
    @NotNull
    private final GetSessionFaceTecResponseMapperEntity getSessionFaceTecResponseMapperEntity;

    /**
     * Only the service is injected; every mapper is created here with no arguments, so swapping
     * one for a test double means changing this constructor.
     */
    public FaceTecDataRepository(@NotNull FaceTecAPI service) {
        super();
        this.service = service;
        this.getConfirmationInfoResponseMapperToEntity = new GetConfirmationInfoResponseMapperEntity();
        this.getConfirmationInfoRequestMapperEntity = new GetConfirmationInfoRequestMapperToEntity();
        this.getEnrollment3DResponseMapperEntity = new GetEnrollment3DResponseMapperEntity();
        this.getEnrollment3DRequestMapperToEntity = new GetEnrollment3DRequestMapperToEntity();
        this.getMatch2D3DRequestMapperToEntity = new GetMatch2D3DRequestMapperToEntity();
        this.getMatch2D3DResponseMapperEntity = new GetMatch2D3DResponseMapperEntity();
        this.getSessionFaceTecResponseMapperEntity = new GetSessionFaceTecResponseMapperEntity();
    }

    @NotNull
    @Override
    public x<ConfirmationInfoResponse> getConfirmationInfo(@NotNull AuthenticatedHeaders authedHeaders, @NotNull ConfirmationInfoRequest request) {

        // The request is mapped eagerly, as an argument, before the service method runs. An
        // exception from mapToEntity therefore reaches the caller directly rather than through the
        // returned value.
        final x<ConfirmationInfoResponse> response = (x<ConfirmationInfoResponse>)service.getConfirmationInfo
                (authedHeaders, getConfirmationInfoRequestMapperEntity.mapToEntity(request)).i((it) -> {

                    o.e(it, "it");
                    return getConfirmationInfoResponseMapperToEntity.mapFromEntity(it);
        });
        o.e(response, "service.getConfirmationI…pFromEntity(it)\n        }");
        return response;
    }

    @NotNull
    @Override
    public x<Enrollment3DResponse> getEnrollment3D(@NotNull AuthenticatedHeaders authedHeaders, @NotNull Enrollment3DRequest request) {
        // Same shape as getConfirmationInfo: map the request, call the enrollment-3d endpoint
        // through the service, then map the entity reply back.
        final x<Enrollment3DResponse> response = (x<Enrollment3DResponse>)service.getEnrollment3D(authedHeaders,
                getEnrollment3DRequestMapperToEntity.mapToEntity(request)).i( (it) -> {

                    o.e(it, "it");
                    return getEnrollment3DResponseMapperEntity.mapFromEntity(it);
        });
        o.e(response, "service.getEnrollment3D(…pFromEntity(it)\n        }");
        return response;
    }

    @NotNull
    @Override
    public x<Match3D2DIdScanResponse> getMatch3D2DIdScanBack(@NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanBackRequest request) {

        // Back side of the ID scan; it uses the same mapper pair as the front call below and
        // differs only in the service method and request type.
        final x<Match3D2DIdScanResponse> response = (x<Match3D2DIdScanResponse>)service.getMatch3D2DIdScanBack(authedHeaders,
                getMatch2D3DRequestMapperToEntity.mapToEntity(request)).i((it) -> {

                    o.e(it, "it");
                    return getMatch2D3DResponseMapperEntity.mapFromEntity(it);
        });
        o.e(response, "service.getMatch3D2DIdSc…pFromEntity(it)\n        }");
        return response;
    }

    @NotNull
    @Override
    public x<Match3D2DIdScanResponse> getMatch3D2DIdScanFront(@NotNull AuthenticatedHeaders authedHeaders, @NotNull Match3D2DIdScanFrontRequest request) {

        // Front side; its result type matches the back call's, so the result type alone does not
        // say which side was matched.
        final x<Match3D2DIdScanResponse> response = (x<Match3D2DIdScanResponse>)service.getMatch3D2DIdScanFront
                (authedHeaders, getMatch2D3DRequestMapperToEntity.mapToEntity(request)).i((it) -> {

                    o.e(it, "it");
                    return getMatch2D3DResponseMapperEntity.mapFromEntity(it);
        });
        o.e(response, "service.getMatch3D2DIdSc…pFromEntity(it)\n        }");
        return response;
    }

    @NotNull
    @Override
    public x<SessionFaceTecResponse> getSessionFaceTec(@NotNull AuthenticatedHeaders authedHeaders) {

        // The session call sends no request body, so there is no request mapper; only the returned
        // session entity is converted.
        final x<SessionFaceTecResponse> response = (x<SessionFaceTecResponse>)service.getSessionFaceTec(authedHeaders).i((it) -> {

            o.e(it, "it");
            return getSessionFaceTecResponseMapperEntity.mapFromEntity(it);
        });
        o.e(response, "service.getSessionFaceTe…pFromEntity(it)\n        }");
        return response;
    }
}
