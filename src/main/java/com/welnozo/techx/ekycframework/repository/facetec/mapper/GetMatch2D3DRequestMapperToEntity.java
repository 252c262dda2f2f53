/*
 * Builds the request entities for the front and back ID-scan match calls. The two mapToEntity
 * overloads copy the same id scan and confirm-info flag and differ only in which side's image they
 * carry.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanBackRequest;
import com.welnozo.techx.ekycframework.processor.model.request.Match3D2DIdScanFrontRequest;
import com.welnozo.techx.ekycframework.repository.facetec.model.request.Match3D2DIdScanBackRequestEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanFrontRequestEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetMatch2D3DRequestMapperToEntity {
    /**
     * The overload is chosen at compile time by the argument's declared type, so a front request
     * always yields a front entity and a back request a back entity.
     */
    @NotNull
    public final Match3D2DIdScanFrontRequestEntity mapToEntity(@NotNull final Match3D2DIdScanFrontRequest entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Match3D2DIdScanFrontRequestEntity(entity.getIdScan(), entity.getIdScanFrontImage(), entity.getEnableConfirmInfo());
    }
    
    @NotNull
    public final Match3D2DIdScanBackRequestEntity mapToEntity(@NotNull final Match3D2DIdScanBackRequest entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Match3D2DIdScanBackRequestEntity(entity.getIdScan(), entity.getIdScanBackImage(), entity.getEnableConfirmInfo());
    }
}
