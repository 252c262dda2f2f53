/*
 * Copies the four enrollment fields (face scan, audit trail image, low-quality audit trail image
 * and function) from the processor request into Enrollment3DRequestEntity in the same order.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.request.Enrollment3DRequest;
import com.welnozo.techx.ekycframework.data.facetec.model.request.Enrollment3DRequestEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetEnrollment3DRequestMapperToEntity {
    @NotNull
    public final Enrollment3DRequestEntity mapToEntity(@NotNull final Enrollment3DRequest entity) {
        // Fails fast on a null entity before any getter runs.
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new Enrollment3DRequestEntity(entity.getFaceScan(), entity.getAuditTrailImage(), entity.getLowQualityAuditTrailImage(), entity.getFunction());
    }
}
