/*
 * Converts the confirmation-info response from the entity model into the domain model.
 * mapFromEntity copies code and description and passes the nested data to mapDopaData, which in
 * turn passes any user-confirmed values to mapUserConfirm. The nesting of response, DOPA data and
 * confirmed values is kept as is. A missing level at any depth stays null in the result and is not
 * replaced by an empty object.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.ConfirmationInfoResponseEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.DopaDataEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.UserConfirmedValueEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.ConfirmationInfoResponse
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.DopaData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue

class GetConfirmationInfoResponseMapperEntity {

    /**
     * A null entity gives null through the safe call. A present entity whose userConfirmedValue is
     * null gives a DopaData whose userConfirmedValue is also null.
     */
    private fun mapDopaData(dopaData : DopaDataEntity?) : DopaData? {
        return dopaData?.run {
            DopaData(
                    dopaCode = dopaCode,
                    dopaDesc = dopaDesc,
                    userConfirmedValue = userConfirmedValue?.run {mapUserConfirm(this)}
            )
        }
    }

    /**
     * Accepts only a non-null value, so mapDopaData reaches it through a safe call. It copies the
     * same thirteen identity fields that the non-V2 request sends.
     */
    private fun mapUserConfirm(u : UserConfirmedValueEntity) : UserConfirmedValue{
        return u.run {
            UserConfirmedValue(
                    nationalId = nationalId,
                    titleEn = titleEn,
                    firstNameEn = firstNameEn,
                    middleNameEn = middleNameEn,
                    lastNameEn = lastNameEn,
                    titleTh = titleTh,
                    firstNameTh = firstNameTh,
                    middleNameTh = middleNameTh,
                    lastNameTh = lastNameTh,
                    dateOfIssue = dateOfIssue,
                    dateOfExpiry = dateOfExpiry,
                    dateOfBirth = dateOfBirth,
                    laserId = laserId
            )
        }
    }
    fun mapFromEntity(entity : ConfirmationInfoResponseEntity) : ConfirmationInfoResponse{
        return entity.run {
            ConfirmationInfoResponse(
                    code = code,
                    description = description,
                    data = mapDopaData(data)
            )
        }
    }

}
