/*
 * Maps a cancel-request response entity to its domain model, copying code and description and
 * converting the two nested blocks through private helpers. Unlike the NDID status mapper, these
 * helpers keep nulls, so a missing block or field becomes a null field in the result rather than
 * an empty string.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.mapper;

import com.welnozo.techx.ekycframework.data.ndid.model.DataRequestCancelEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.NdidDataEntity;
import com.welnozo.techx.ekycframework.repository.ndid.model.RequestCancelEntity;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.DataRequestCancel;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidDataRequestCancel;
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequestCancelMapperEntity {

    @NotNull
    public final RequestCancel mapFromEntity(@NotNull RequestCancelEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        String code = entity.getCode();
        String description = entity.getDescription();
        DataRequestCancel data = transformData(entity.getDataEntity());
        NdidDataRequestCancel ndidData = transformNdidData(entity.getNdidDataEntity());
        return new RequestCancel(code, description, data, ndidData);
    }

    /**
     * A null entity still produces a DataRequestCancel, with sessionId, referenceId and status all
     * null.
     */
    private final DataRequestCancel transformData(DataRequestCancelEntity entity) {
        String sessionId = entity == null ? null : entity.getSessionId();
        String referenceId = entity == null ? null : entity.getReferenceId();
        String status = entity == null ? null : entity.getStatus();
        return new DataRequestCancel(sessionId, referenceId, status);
    }

    /**
     * A null entity gives an NdidDataRequestCancel whose requestId is null, so callers must
     * null-check it.
     */
    private final NdidDataRequestCancel transformNdidData(NdidDataEntity entity) {
        String requestId = entity == null ? null : entity.getRequestId();
        return new NdidDataRequestCancel(requestId);
    }
}
