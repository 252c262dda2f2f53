/*
 * Converts the NDID status response entity into the domain NdidStatus model. mapFromEntity copies
 * the top-level code and description as they are. It then hands the nested data entity to
 * transformDataEntity, which builds the IdP, error and request-id parts through the other three
 * private helpers. Every helper accepts a null entity and puts an empty string in place of each
 * missing string. As a result, the domain object always has all its nested objects filled in, even
 * when the response carried none of them.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper

import com.welnozo.techx.ekycframework.data.ndid.model.DataStatusEntity
import com.welnozo.techx.ekycframework.data.ndid.model.IdpStatusEntity
import com.welnozo.techx.ekycframework.data.ndid.model.NdidDataStatusEntity
import com.welnozo.techx.ekycframework.data.ndid.model.NdidErrorStatusEntity
import com.welnozo.techx.ekycframework.data.ndid.model.NdidStatusEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.response.IdpStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidErrorStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatus
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatusData
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidStatusNdidData

class NdidStatusMapperEntity {
    /**
     * Gives an object whose requestId is an empty string when either the entity or its requestId
     * is null.
     */
    private fun transforNdidStatus(entity: NdidDataStatusEntity?): NdidStatusNdidData {
        return NdidStatusNdidData(
            requestId = entity?.requestId ?: ""
        )
    }

    /**
     * A null data entity still produces a full NdidStatusData: the strings become empty and
     * expireTime becomes 0, and each nested helper receives null and fills in its own defaults.
     */
    private fun transformDataEntity(entity: DataStatusEntity?): NdidStatusData {
        return NdidStatusData(
            sessionId = entity?.sessionId ?: "",
            referenceId = entity?.referenceId ?: "",
            status = entity?.status ?: "",
            expireTime = entity?.expireTime ?: 0,
            idpStatus = transformIdpStatus(entity?.idpEntity),
            ndidError = transformNdidErrorStatusEntity(entity?.ndidErrorEntity),
            ndidStatusNdidData = transforNdidStatus(entity?.ndidData),
        )
    }

    private fun transformIdpStatus(entity: IdpStatusEntity?): IdpStatus {
        return IdpStatus(
            nodeId = entity?.nodeId ?: "",
            industryCode = entity?.industryCode ?: "",
            companyCode = entity?.companyCode ?: "",
            shortName = entity?.shortName ?: "",
            marketingNameTh = entity?.marketingNameTh ?: "",
            marketingNameEn = entity?.marketingNameEn ?: "",
            smallIconPath = entity?.smallIconPath ?: "",
            mediumIconPath = entity?.mediumIconPath ?: "",
            largeIconPath = entity?.largeIconPath ?: "",
            deepLinkIos = entity?.deepLinkIos ?: "",
            deepLinkAndroid = entity?.deepLinkAndroid ?: "",
            deepLinkHuawei = entity?.deepLinkHuawei ?: "",
        )
    }

    private fun transformNdidErrorStatusEntity(entity: NdidErrorStatusEntity?): NdidErrorStatus {
        return NdidErrorStatus(
            code = entity?.code ?: "",
            description = entity?.description ?: "",
            messageTh = entity?.messageTh ?: "",
            messageEn = entity?.messageEn ?: ""

        )
    }

    /**
     * Only the nested data goes through the null-defaulting helpers; code and description are
     * copied unchanged.
     */
    fun mapFromEntity(entity: NdidStatusEntity): NdidStatus {
        return NdidStatus(
            code = entity.code,
            description = entity.description,
            data = transformDataEntity(entity.dataEntity)
        )
    }
}
