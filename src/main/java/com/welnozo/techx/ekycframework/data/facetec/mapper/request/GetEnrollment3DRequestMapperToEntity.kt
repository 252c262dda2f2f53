/*
 * Copies a domain 3D enrollment request into its entity form field by field: the face scan, the
 * audit-trail image and its low-quality variant, and the function value, with nothing transformed
 * or validated.
 */
package com.welnozo.techx.ekycframework.data.facetec.mapper.request

import com.welnozo.techx.ekycframework.data.facetec.model.request.Enrollment3DRequestEntity
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.request.Enrollment3DRequest

class GetEnrollment3DRequestMapperToEntity {
    fun mapToEntity(entity : Enrollment3DRequest) : Enrollment3DRequestEntity{
        return entity.run {
            Enrollment3DRequestEntity(
                    faceScan = faceScan,
                    auditTrailImage = auditTrailImage,
                    lowQualityAuditTrailImage = lowQualityAuditTrailImage,
                    function = function
            )
        }
    }
}
