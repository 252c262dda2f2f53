/*
 * Converts a Match3D2DIdScanResponseEntity into Match3D2DIdScanResponse through three nested
 * levels. mapFromEntity copies code and description, mapMatch3D2DIdScanDataFromEntity copies
 * document data, scan result blob and the processed flag, and mapMatch3D2DIdOcrDataFromEntity
 * rebuilds the OCR fields. Each level below the top is mapped only when present, so a missing data
 * or OCR block becomes null in the result.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.response.Match3D2DIdScanData;
import com.welnozo.techx.ekycframework.processor.model.response.Match3D2DIdScanResponse;
import com.welnozo.techx.ekycframework.processor.model.response.Match3D2DOcrData;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Match3D2DIdScanDataEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.Match3D2DIdScanResponseEntity;
import com.welnozo.techx.ekycframework.data.facetec.model.response.Match3D2DOcrDataEntity;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class GetMatch2D3DResponseMapperEntity {
    /**
     * Passes fourteen values in Match3D2DOcrData's order: Thai then English title, Thai first,
     * middle and last names, then the English ones. dateOfBirthFlag comes right after dateOfBirth;
     * the OCR result keeps this flag, which the confirmation models do not.
     */
    private final Match3D2DOcrData mapMatch3D2DIdOcrDataFromEntity(final Match3D2DOcrDataEntity entity) {
        return new Match3D2DOcrData(entity.getNationalId(), entity.getTitleTh(), entity.getTitleEn(), entity.getFirstNameTh(), entity.getMiddleNameTh(), entity.getLastNameTh(), entity.getFirstNameEn(), entity.getMiddleNameEn(), entity.getLastNameEn(), entity.getDateOfBirth(), entity.getDateOfBirthFlag(), entity.getDateOfIssue(), entity.getDateOfExpiry(), entity.getLaserId());
    }
    
    private final Match3D2DIdScanData mapMatch3D2DIdScanDataFromEntity(final Match3D2DIdScanDataEntity entity) {
        final String documentData = entity.getDocumentData();
        final String scanResultBlob = entity.getScanResultBlob();
        // wasProcessed is a boxed Boolean, so a null value passes through unchanged.
        final Boolean wasProcessed = entity.getWasProcessed();
        final Match3D2DOcrDataEntity ocrData = entity.getOcrData();
        Match3D2DOcrData mapMatch3D2DIdOcrDataFromEntity = null;
        if (ocrData != null) {
            mapMatch3D2DIdOcrDataFromEntity = this.mapMatch3D2DIdOcrDataFromEntity(ocrData);
        }
        return new Match3D2DIdScanData(documentData, scanResultBlob, wasProcessed, mapMatch3D2DIdOcrDataFromEntity);
    }
    
    @NotNull
    public final Match3D2DIdScanResponse mapFromEntity(@NotNull final Match3D2DIdScanResponseEntity entity) {
        o.f(entity, "entity");
        final String code = entity.getCode();
        final String description = entity.getDescription();
        final Match3D2DIdScanDataEntity data = entity.getData();
        Match3D2DIdScanData mapMatch3D2DIdScanDataFromEntity = null;
        if (data != null) {
            mapMatch3D2DIdScanDataFromEntity = this.mapMatch3D2DIdScanDataFromEntity(data);
        }
        return new Match3D2DIdScanResponse(code, description, mapMatch3D2DIdScanDataFromEntity);
    }
}
