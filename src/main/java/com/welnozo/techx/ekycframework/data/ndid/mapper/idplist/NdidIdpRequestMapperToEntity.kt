/*
 * Copies the identifier type, identifier value and service id of a domain IdP-list request into
 * the entity form used by the data layer, one field to one field.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper.idplist

import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidIdpRequestEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.request.NdidIdpRequest

class NdidIdpRequestMapperToEntity {

    fun mapToEntity(data: NdidIdpRequest): NdidIdpRequestEntity {
        return NdidIdpRequestEntity(
            identifierType = data.identifierType,
            identifierValue = data.identifierValue,
            serviceId = data.serviceId,
        )
    }
}
