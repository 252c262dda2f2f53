/*
 * Converts a domain init-flow request into its repository entity by turning the boolean OCR flag
 * into a one-character string.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.mapper;

import com.welnozo.techx.ekycframework.repository.ocridcard.model.InitFlowRequestEntity;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowRequest;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InitFlowRequestMapperToEntity {

    @NotNull
    public final InitFlowRequestEntity mapToEntity(@NotNull InitFlowRequest entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // true becomes "1" and false becomes "0", so the entity never receives any other value.
        String ocr = entity.getOcr() ? "1" : "0";
        return new InitFlowRequestEntity(ocr);
    }
}
