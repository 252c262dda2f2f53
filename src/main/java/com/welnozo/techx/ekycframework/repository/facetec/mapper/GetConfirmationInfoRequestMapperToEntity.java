/*
 * Converts a processor-layer ConfirmationInfoRequest into the repository's
 * ConfirmationInfoRequestEntity. mapToEntity copies the two check flags and hands the nested
 * personal-data block to mapConfirmInfoRequestData, which rebuilds it field by field.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.request.ConfirmationInfoRequest;
import com.welnozo.techx.ekycframework.repository.facetec.model.request.ConfirmationInfoRequestEntity;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class GetConfirmationInfoRequestMapperToEntity {
    /**
     * Reads the thirteen string fields into locals and passes them in the entity constructor's
     * order. That order pairs Thai and English for each of title, first, middle and last name, and
     * puts birth date before the issue and expiry dates. Swapping two same-typed arguments would
     * still compile but would mislabel data.
     */
    private final ConfirmationInfoRequestEntity.Data mapConfirmInfoRequestData(final ConfirmationInfoRequest.Data data) {
        final String nationalId = data.getNationalId();
        final String titleEn = data.getTitleEn();
        final String firstNameEn = data.getFirstNameEn();
        final String middleNameEn = data.getMiddleNameEn();
        final String lastNameEn = data.getLastNameEn();
        final String titleTh = data.getTitleTh();
        final String firstNameTh = data.getFirstNameTh();
        final String middleNameTh = data.getMiddleNameTh();
        final String lastNameTh = data.getLastNameTh();
        final String dateOfIssue = data.getDateOfIssue();
        final String dateOfExpiry = data.getDateOfExpiry();
        final String dateOfBirth = data.getDateOfBirth();
        final String laserId = data.getLaserId();
        return new ConfirmationInfoRequestEntity.Data(nationalId, titleTh, titleEn, firstNameTh, firstNameEn, middleNameTh, middleNameEn, lastNameTh, lastNameEn, dateOfBirth, dateOfIssue, dateOfExpiry, laserId);
    }
    
    @NotNull
    public final ConfirmationInfoRequestEntity mapToEntity(@NotNull final ConfirmationInfoRequest entity) {
        o.f(entity, "entity");
        // getData() goes straight into mapConfirmInfoRequestData, which calls its getters, so the
        // request must carry a non-null data block.
        return new ConfirmationInfoRequestEntity(entity.getCheckExpiredIdCard(), entity.getCheckDopa(), this.mapConfirmInfoRequestData(entity.getData()));
    }
}
