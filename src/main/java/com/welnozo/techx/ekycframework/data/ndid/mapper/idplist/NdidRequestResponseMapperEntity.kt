/*
 * Converts the entity returned for an NDID request into the domain NdidRequestResponse.
 * mapFromEntity copies code and description and sends the data entity to transformIdpData. That
 * helper builds the session, reference, status and expiry values and passes the IdP details and
 * the request id to two more helpers. No defaults are put in: values pass through as they are, and
 * only a missing data entity becomes null.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper.idplist

import com.welnozo.techx.ekycframework.data.ndid.model.idplist.IdpEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidDataEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidRequestDataEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidRequestResponseEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.response.Idp
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidData
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestData
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidRequestResponse

class NdidRequestResponseMapperEntity {
    /**
     * A null entity gives null data. Otherwise idp and ndidData go straight to helpers whose
     * parameters are non-null, so a non-null data entity always yields both nested objects.
     */
    private fun transformIdpData(entity: NdidRequestDataEntity?): NdidRequestData? {
        return if (entity == null) {
            null
        } else {
            NdidRequestData(
                sessionId = entity.sessionId,
                referenceId = entity.referenceId,
                status = entity.status,
                expireTime = entity.expireTime,
                idp = transformIdpDataValue(entity.idp),
                ndidData = transformIdpNdidData(entity.ndidData)
            )
        }
    }

    /**
     * Copies all twelve IdP fields one to one, shortName included.
     */
    private fun transformIdpDataValue(entity: IdpEntity): Idp {
        return Idp(
            nodeId = entity.nodeId,
            industryCode = entity.industryCode,
            companyCode = entity.companyCode,
            shortName = entity.shortName,
            marketingNameTh = entity.marketingNameTh,
            marketingNameEn = entity.marketingNameEn,
            smallIconPath = entity.smallIconPath,
            mediumIconPath = entity.mediumIconPath,
            largeIconPath = entity.largeIconPath,
            deepLinkIos = entity.deepLinkIos,
            deepLinkAndroid = entity.deepLinkAndroid,
            deepLinkHuawei = entity.deepLinkHuawei
        )
    }

    private fun transformIdpNdidData(entity: NdidDataEntity): NdidData {
        return NdidData(
            requestId = entity.requestId
        )
    }

    fun mapFromEntity(entity: NdidRequestResponseEntity): NdidRequestResponse {
        return NdidRequestResponse(
            code = entity.code,
            description = entity.description,
            data = transformIdpData(entity.data)
        )
    }
}
