/*
 * Converts the session response entity into SessionFaceTecResponse, copying code and description
 * and mapping the nested data block only when present.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse;
import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecDataEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecResponseEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetSessionFaceTecResponseMapperEntity {
    /**
     * Builds SessionFaceTecData from the session value and the production, device and encryption
     * keys, in that order. It needs a non-null entity.
     */
    private final SessionFaceTecData mapMatch3D2DIdScanData(final SessionFaceTecDataEntity entity) {
        return new SessionFaceTecData(entity.getSessionFaceTec(), entity.getProductionKey(), entity.getDeviceKey(), entity.getEncryptionKey());
    }
    
    @NotNull
    public final SessionFaceTecResponse mapFromEntity(@NotNull final SessionFaceTecResponseEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        final String code = entity.getCode();
        final String description = entity.getDescription();
        final SessionFaceTecDataEntity data = entity.getData();
        // A response without data yields null session data, so callers must check it before
        // reading the keys.
        SessionFaceTecData mapMatch3D2DIdScanData = null;
        if (data != null) {
            mapMatch3D2DIdScanData = this.mapMatch3D2DIdScanData(data);
        }
        return new SessionFaceTecResponse(code, description, mapMatch3D2DIdScanData);
    }
}
