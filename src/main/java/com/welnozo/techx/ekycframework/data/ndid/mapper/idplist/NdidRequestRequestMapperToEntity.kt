/*
 * Copies a domain NdidIdpRequestRequest into its data-layer entity, field for field with no checks
 * or defaults. The fields are the IdP node id, industry and company codes, the registered flag,
 * and the identifier type, value and service id.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper.idplist

import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidRequestRequestEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequestRequest

class NdidRequestRequestMapperToEntity {

    fun mapToEntity(data: NdidIdpRequestRequest): NdidRequestRequestEntity {
        return NdidRequestRequestEntity(
            idpNodeId = data.idpNodeId,
            idpIndustryCode = data.idpIndustryCode,
            idpCompanyCode = data.idpCompanyCode,
            idpRegistered = data.idpRegistered,
            identifierType = data.identifierType,
            identifierValue = data.identifierValue,
            serviceId = data.serviceId
        )
    }
}
