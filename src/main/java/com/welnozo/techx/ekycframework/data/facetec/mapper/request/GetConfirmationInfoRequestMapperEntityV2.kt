/*
 * Converts a version-two confirmation request from the domain model into the entity model that the
 * data layer sends, copying every field one to one with no renaming, formatting or defaults. The
 * public mapToEntity copies the top-level checkExpiredIdCard, checkDopa and documentType values
 * and hands the nested data block to the private mapData, so callers only ever use mapToEntity.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.request

import com.welnozo.techx.ekycframework.data.facetec.model.request.ConfirmationInfoRequestEntityV2
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequestV2

class GetConfirmationInfoRequestMapperEntityV2 {

    /**
     * Unlike the non-V2 request mapper, this data block carries the passport fields (passportId
     * through issuingAuthorityDepartment) as well as the Thai ID card fields. A field added to
     * either Data class is carried over only if it is listed here by name.
     */
    private fun mapData(data: ConfirmationInfoRequestV2.Data): ConfirmationInfoRequestEntityV2.Data {
        return data.run {
            ConfirmationInfoRequestEntityV2.Data(
                nationalId = nationalId,
                titleTh = titleTh,
                titleEn = titleEn,
                firstNameTh = firstNameTh,
                firstNameEn = firstNameEn,
                middleNameTh = middleNameTh,
                middleNameEn = middleNameEn,
                lastNameTh = lastNameTh,
                lastNameEn = lastNameEn,
                laserId = laserId,
                dateOfBirth = dateOfBirth,
                dateOfIssue = dateOfIssue,
                dateOfExpiry = dateOfExpiry,
                fullName = fullName,
                firstName = firstName,
                lastName = lastName,
                passportId = passportId,
                secondaryId = secondaryId,
                placeOfBirth = placeOfBirth,
                nationality = nationality,
                countryCode = countryCode,
                passportType = passportType,
                sex = sex,
                height = height,
                issuingAuthorityName = issuingAuthorityName,
                issuingAuthorityDepartment = issuingAuthorityDepartment
            )
        }
    }

    /**
     * request.data goes straight into mapData with no null check, so the domain request has to
     * carry a data block.
     */
    fun mapToEntity(request: ConfirmationInfoRequestV2): ConfirmationInfoRequestEntityV2 =
        ConfirmationInfoRequestEntityV2(
            checkExpiredIdCard = request.checkExpiredIdCard,
            checkDopa = request.checkDopa,
            documentType = request.documentType,
            data = mapData(request.data),
        )
}
