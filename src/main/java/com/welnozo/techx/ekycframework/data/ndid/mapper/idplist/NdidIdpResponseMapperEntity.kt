/*
 * Converts the IdP-list response entity into the domain NdidIdpResponse. mapFromEntity copies code
 * and description and passes the data entity to transformIdpData, which maps both the registered
 * and the full IdP lists through transformIdpList.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper.idplist

import com.welnozo.techx.ekycframework.data.ndid.model.idplist.IdpDataEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.IdpListEntity
import com.welnozo.techx.ekycframework.data.ndid.model.idplist.NdidIdpResponseEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.response.IdpData
import com.welnozo.techx.ekycframework.domain.ndid.model.response.IdpList
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse

class NdidIdpResponseMapperEntity {
    /**
     * Returns null when the response has no data, so the domain data field can be null rather than
     * holding empty lists.
     */
    private fun transformIdpData(data: IdpDataEntity?): IdpData? {
        return  if (data == null) {
            null
        } else{
            IdpData(
                registeredIdpList = transformIdpList(data.registeredIdpList),
                idpList = transformIdpList(data.idpList)
            )
        }
    }
    /**
     * Maps each entry one to one and keeps the order; a null list stays null and an empty list
     * gives an empty list. For example, two entities yield two IdpList items in the same order,
     * with no defaults put in for missing fields.
     */
    private fun transformIdpList(data: List<IdpListEntity>?): List<IdpList>? {
        return data?.map {
            IdpList(
                nodeId = it.nodeId,
                industryCode = it.industryCode,
                companyCode = it.companyCode,
                marketingNameTh = it.marketingNameTh,
                marketingNameEn = it.marketingNameEn,
                smallIconPath = it.smallIconPath,
                mediumIconPath = it.mediumIconPath,
                largeIconPath = it.largeIconPath,
                deepLinkIos = it.deepLinkIos,
                deepLinkAndroid = it.deepLinkAndroid,
                deepLinkHuawei = it.deepLinkHuawei
            )
        }?.toList()
    }

    fun mapFromEntity(entity: NdidIdpResponseEntity): NdidIdpResponse {
        return NdidIdpResponse(
            code = entity.code,
            description = entity.description,
            data = transformIdpData(entity.data)
        )
    }
}
