package com.welnozo.techx.ekycframework.domain.ocrliveness.mapper;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.PassportConfirmedValueDisplay;

/**
 * Maps the passport values confirmed on the review screen into a [UserConfirmedValue].
 */
public final class PassportConfirmedValueMapper {

    /**
     * Copies the passport fields of [PassportConfirmedValueDisplay] into a new [UserConfirmedValue];
     * its first ten values are left null.
     *
     * @param confirmedData Passport review-confirm payload. Must not be null.
     * @return [UserConfirmedValue] holding the passport values
     */
    public static UserConfirmedValue toUserConfirmedValue(
            PassportConfirmedValueDisplay confirmedData) {
        // The arguments are positional. The ten leading nulls fill the slots before the passport
        // values, so adding, dropping or reordering a getter shifts every later value into a
        // different field of UserConfirmedValue. A null confirmedData throws NullPointerException
        // on the first getter call.
        return new UserConfirmedValue(null, null, null, null, null, null, null, null, null, null,
                confirmedData.getDateOfBirth(),
                confirmedData.getDateOfIssue(),
                confirmedData.getDateOfExpiry(),
                confirmedData.getFullName(),
                confirmedData.getGivenNames(),
                confirmedData.getSurname(),
                confirmedData.getPassportNumber(),
                confirmedData.getPersonalIdNumber(),
                confirmedData.getPlaceOfBirth(),
                confirmedData.getNationality(),
                confirmedData.getCountryCode(),
                confirmedData.getPassportType(),
                confirmedData.getSex(),
                confirmedData.getHeight(),
                confirmedData.getIssuingAuthorityName(),
                confirmedData.getIssuingAuthorityDepartment());
    }
}
