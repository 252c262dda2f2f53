/*
 * Converts the 3D enrollment response from entity to domain. It copies code and description and,
 * when a data block is present, the scan result blob and the processed flag.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.response

import com.welnozo.techx.ekycframework.data.facetec.model.response.Enrollment3DDataEntity
import com.welnozo.techx.ekycframework.data.facetec.model.response.Enrollment3DResponseEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DData
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Enrollment3DResponse

class GetEnrollment3DResponseMapperEntity {
    private fun mapEnrollment3DData(entity : Enrollment3DDataEntity) : Enrollment3DData{
        return entity.run {
            Enrollment3DData(
                    scanResultBlob = scanResultBlob,
                    wasProcessed = wasProcessed
            )
        }
    }

    /**
     * If the response has no data block, data is null in the domain response too;
     * mapEnrollment3DData is called only on a non-null value.
     */
    fun mapFromEntity(entity : Enrollment3DResponseEntity) = entity.run {
        Enrollment3DResponse(
                code = code,
                description = description,
                data = data?.run { mapEnrollment3DData(this) }
        )
    }
}
