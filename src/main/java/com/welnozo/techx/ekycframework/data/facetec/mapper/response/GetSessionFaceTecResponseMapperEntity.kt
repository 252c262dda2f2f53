/*
 * Converts the session response from entity to domain. It copies code and description and, when a
 * data block is present, the session value and the production, device and encryption keys, all
 * unchanged.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecDataEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.SessionFaceTecResponseEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.SessionFaceTecResponse

class GetSessionFaceTecResponseMapperEntity {
    /**
     * Maps SessionFaceTecDataEntity, not ID-scan data, into SessionFaceTecData. The three keys
     * pass through as-is, with no checking or decoding.
     */
    private fun mapMatch3D2DIdScanData(entity : SessionFaceTecDataEntity) : SessionFaceTecData{
        return entity.run {
            SessionFaceTecData(
                sessionFaceTec = sessionFaceTec,
                productionKey = productionKey,
                deviceKey = deviceKey,
                encryptionKey = encryptionKey
            )
        }
    }

    /**
     * A null data block stays null; mapMatch3D2DIdScanData is reached only through the safe call.
     */
    fun mapFromEntity(entity : SessionFaceTecResponseEntity) = entity.run {
        SessionFaceTecResponse(
                code = code,
                description = description,
                data = data?.run { mapMatch3D2DIdScanData(this)}
        )
    }
}
