/*
 * Converts the two ID-scan match requests, front side and back side, from domain to entity models.
 * It does this through two overloads of mapToEntity, and the compiler picks one by the argument's
 * static type.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.request

import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanBackRequestEntity
import com.welnozo.techx.ekycframework.data.facetec.model.request.Match3D2DIdScanFrontRequestEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanBackRequest
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Match3D2DIdScanFrontRequest

class GetMatch2D3DRequestMapperToEntity {
    fun mapToEntity(entity : Match3D2DIdScanFrontRequest) = entity.run {
        Match3D2DIdScanFrontRequestEntity(
                idScan = idScan,
                idScanFrontImage = idScanFrontImage,
                enableConfirmInfo = enableConfirmInfo
        )
    }

    /**
     * The back-side request still carries idScanFrontImage, so the entity built for the back scan
     * holds both images. Each overload's return type is inferred from its run block.
     */
    fun mapToEntity(entity : Match3D2DIdScanBackRequest) = entity.run {

        Match3D2DIdScanBackRequestEntity(
                idScan = idScan,
                idScanFrontImage = idScanFrontImage,
                idScanBackImage = idScanBackImage,
                enableConfirmInfo = enableConfirmInfo
        )
    }
}
