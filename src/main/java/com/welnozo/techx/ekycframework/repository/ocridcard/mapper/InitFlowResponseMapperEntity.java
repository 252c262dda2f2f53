/*
 * Maps a repository init-flow response entity to its domain form. Code and description pass
 * through unchanged. The nested data block is rebuilt with every null replaced by an empty string.
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.mapper;

import com.welnozo.techx.ekycframework.repository.ocridcard.model.InitFlowDataEntity;
import com.welnozo.techx.ekycframework.repository.ocridcard.model.InitFlowResponseEntity;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowData;
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InitFlowResponseMapperEntity {

    @NotNull
    public final InitFlowResponse mapFromEntity(@NotNull InitFlowResponseEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        String code = entity.getCode();
        String description = entity.getDescription();
        InitFlowData data = transformData(entity.getData());
        return new InitFlowResponse(code, description, data);
    }

    /**
     * A null data block or a missing field yields empty strings, so the result always holds both
     * values. The constructor takes the OCR key first and the IV second, which is the reverse of
     * the order they are read in.
     */
    private final InitFlowData transformData(InitFlowDataEntity entity) {
        String sdkEncryptionIv = entity == null ? null : entity.getSdkEncryptionIv();
        String sdkEncryptionKeyOcr = entity == null ? null : entity.getSdkEncryptionKeyOcr();
        if (sdkEncryptionIv == null) {
            sdkEncryptionIv = "";
        }
        if (sdkEncryptionKeyOcr == null) {
            sdkEncryptionKeyOcr = "";
        }
        return new InitFlowData(sdkEncryptionKeyOcr, sdkEncryptionIv);
    }
}
