/*
 * Converts a ConfirmationInfoResponseEntity back into the processor-layer
 * ConfirmationInfoResponse. mapFromEntity keeps code and description as they are and hands the
 * optional data block to mapDopaData. mapDopaData in turn maps its optional user-confirmed values
 * through mapUserConfirm. A null at either nested level stays null in the result instead of
 * producing an empty object.
 */
package com.welnozo.techx.ekycframework.repository.facetec.mapper;

import com.welnozo.techx.ekycframework.processor.model.response.ConfirmationInfoResponse;
import com.welnozo.techx.ekycframework.processor.model.response.DopaData;
import com.welnozo.techx.ekycframework.processor.model.response.UserConfirmedValue;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.ConfirmationInfoResponseEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.DopaDataEntity;
import com.welnozo.techx.ekycframework.repository.facetec.model.response.UserConfirmedValueEntity;

import j.e0.d.o;

import org.jetbrains.annotations.NotNull;

public final class GetConfirmationInfoResponseMapperEntity {
    /**
     * Returns null when the entity is null. Otherwise it copies code and description and maps the
     * user-confirmed block only if one is present.
     */
    private final DopaData mapDopaData(final DopaDataEntity entity) {
        final DopaData data = null;
        if (entity != null) {
            final String dopaCode = entity.getDopaCode();
            final String dopaDesc = entity.getDopaDesc();
            final UserConfirmedValueEntity userConfirmedValue = entity.getUserConfirmedValue();
            final UserConfirmedValue userConfirmedValue2 = userConfirmedValue != null ? mapUserConfirm(userConfirmedValue) : null;
            return new DopaData(dopaCode, dopaDesc, userConfirmedValue2);
        }
        return data;
    }
    
    /**
     * Takes a non-null entity. The constructor here groups all Thai name fields, then all English
     * ones, then birth, issue and expiry dates. This differs from the request mapper's interleaved
     * order, so each argument position must be checked against UserConfirmedValue.
     */
    private final UserConfirmedValue mapUserConfirm(final UserConfirmedValueEntity entity) {
        final String nationalId = entity.getNationalId();
        final String titleEn = entity.getTitleEn();
        final String firstNameEn = entity.getFirstNameEn();
        final String middleNameEn = entity.getMiddleNameEn();
        final String lastNameEn = entity.getLastNameEn();
        final String titleTh = entity.getTitleTh();
        final String firstNameTh = entity.getFirstNameTh();
        final String middleNameTh = entity.getMiddleNameTh();
        final String lastNameTh = entity.getLastNameTh();
        final String dateOfIssue = entity.getDateOfIssue();
        final String dateOfExpiry = entity.getDateOfExpiry();
        final String dateOfBirth = entity.getDateOfBirth();
        final String laserId = entity.getLaserId();
        return new UserConfirmedValue(nationalId, titleTh, firstNameTh, middleNameTh, lastNameTh, titleEn, firstNameEn, middleNameEn, lastNameEn, dateOfBirth, dateOfIssue, dateOfExpiry, laserId);
    }
    
    @NotNull
    public final ConfirmationInfoResponse mapFromEntity(@NotNull final ConfirmationInfoResponseEntity entity) {
        o.f(entity, "entity");
        return new ConfirmationInfoResponse(entity.getCode(), entity.getDescription(), this.mapDopaData(entity.getData()));
    }
}
