/*
 * Turns the non-V2 domain confirmation request into its entity form. It copies the three top-level
 * values and a thirteen-field data block: the national ID, the Thai and English name parts, the
 * issue, expiry and birth dates, and the laser ID.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.request

import com.welnozo.techx.ekycframework.data.facetec.model.request.ConfirmationInfoRequestEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.ConfirmationInfoRequest

class GetConfirmationInfoRequestMapperToEntity {
    /**
     * This data block has no passport fields; of the mappers shown, only the V2 request mapper
     * copies them.
     */
    private fun mapConfirmInfoRequestData(data : ConfirmationInfoRequest.Data) : ConfirmationInfoRequestEntity.Data {
        return ConfirmationInfoRequestEntity.Data(
                nationalId = data.nationalId,
                titleEn = data.titleEn,
                firstNameEn =  data.firstNameEn,
                middleNameEn = data.middleNameEn,
                lastNameEn = data.lastNameEn,
                titleTh = data.titleTh,
                firstNameTh = data.firstNameTh,
                middleNameTh =  data.middleNameTh,
                lastNameTh = data.lastNameTh,
                dateOfIssue = data.dateOfIssue,
                dateOfExpiry = data.dateOfExpiry,
                dateOfBirth = data.dateOfBirth,
                laserId = data.laserId
        )
    }

    /**
     * The parameter is named entity but holds the domain request; the entity is the value this
     * method builds and returns.
     */
    fun mapToEntity(entity : ConfirmationInfoRequest) : ConfirmationInfoRequestEntity{
        return entity.run {
            ConfirmationInfoRequestEntity(
                    checkExpiredIdCard = checkExpiredIdCard,
                    checkDopa = checkDopa,
                    documentType = documentType,
                    data = mapConfirmInfoRequestData(data)
            )
        }
    }
}
