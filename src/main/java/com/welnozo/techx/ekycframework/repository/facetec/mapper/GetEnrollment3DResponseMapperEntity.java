/*
 * Converts an Enrollment3DResponseEntity into Enrollment3DResponse, copying code and description
 * and mapping the nested data block only when the entity carries one.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.response.Enrollment3DData;
import com.welnozo.techx.ekycframework.processor.model.response.Enrollment3DResponse;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Enrollment3DDataEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Enrollment3DResponseEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetEnrollment3DResponseMapperEntity {
    /**
     * Expects a non-null entity; only mapFromEntity calls it, after its own null check. It passes
     * the scan result blob and the processed flag through unchanged.
     */
    private final Enrollment3DData mapEnrollment3DData(final Enrollment3DDataEntity entity) {
        return new Enrollment3DData(entity.getScanResultBlob(), entity.getWasProcessed());
    }
    
    @NotNull
    public final Enrollment3DResponse mapFromEntity(@NotNull final Enrollment3DResponseEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        final String code = entity.getCode();
        final String description = entity.getDescription();
        final Enrollment3DDataEntity data = entity.getData();
        // Stays null when the response has no data, so callers receive a response with null data
        // rather than an error.
        Enrollment3DData mapEnrollment3DData = null;
        if (data != null) {
            mapEnrollment3DData = this.mapEnrollment3DData(data);
        }
        return new Enrollment3DResponse(code, description, mapEnrollment3DData);
    }
}
