/*
 * Converts the init-flow response entity into its domain model, copying code and description
 * unchanged and rebuilding the nested data block.
 */
package com.welnozo.techx.ekycframework.data.ocridcard.mapper

import com.welnozo.techx.ekycframework.data.ocridcard.model.InitFlowDataEntity
import com.welnozo.techx.ekycframework.data.ocridcard.model.InitFlowResponseEntity
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowData
import com.welnozo.techx.ekycframework.domain.ocridcard.model.InitFlowResponse

class InitFlowResponseMapperEntity {

    fun mapFromEntity(entity: InitFlowResponseEntity) = InitFlowResponse(
        code = entity.code,
        description = entity.description,
        data = transformData(entity.data)
    )

    /**
     * Never yields null data: if the whole block or any field is missing, that field becomes an
     * empty string, so InitFlowData always holds two non-null strings.
     */
    private fun transformData(entity: InitFlowDataEntity?): InitFlowData {
        return InitFlowData(
            sdkEncryptionIv = entity?.sdkEncryptionIv.orEmpty(),
            sdkEncryptionKeyOcr = entity?.sdkEncryptionKeyOcr.orEmpty()
        )
    }
}
