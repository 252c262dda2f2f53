/*
 * Converts a request-cancel response entity into the domain RequestCancel model, copying code and
 * description and building the data and NDID-data parts through two private helpers.
 */
package com.welnozo.techx.ekycframework.data.ndid.mapper

import com.welnozo.techx.ekycframework.data.ndid.model.DataRequestCancelEntity
import com.welnozo.techx.ekycframework.data.ndid.model.NdidDataEntity
import com.welnozo.techx.ekycframework.data.ndid.model.RequestCancelEntity
import com.welnozo.techx.ekycframework.domain.ndid.model.response.DataRequestCancel
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidDataRequestCancel
import com.welnozo.techx.ekycframework.domain.ndid.model.response.RequestCancel

class RequestCancelMapperEntity {
    /**
     * Unlike the status mapper, missing values stay null here: a null entity still yields a
     * DataRequestCancel object, but its sessionId, referenceId and status are all null.
     */
    private fun transformData(entity: DataRequestCancelEntity?): DataRequestCancel {
        return DataRequestCancel(
            sessionId = entity?.sessionId,
            referenceId = entity?.referenceId,
            status = entity?.status,
        )
    }

    /**
     * A null entity gives an object whose requestId is null.
     */
    private fun transformNdidData(entity: NdidDataEntity?): NdidDataRequestCancel {
        return NdidDataRequestCancel(
            requestId = entity?.requestId,
        )
    }

    fun mapFromEntity(entity: RequestCancelEntity): RequestCancel {
        return RequestCancel(
            code = entity.code,
            description = entity.description,
            data = transformData(entity.dataEntity),
            ndidData = transformNdidData(entity.ndidDataEntity)
        )
    }
}
