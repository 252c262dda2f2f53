/*
 * Converts the session-token response entity into its domain model, copying code and description
 * as they are and building the nested token data only when it is present.
 */
package com.welnozo.techx.ekycframework.data.getsession.mapper

import com.welnozo.techx.ekycframework.data.getsession.model.response.SessionTokenDataEntity
import com.welnozo.techx.ekycframework.data.getsession.model.response.SessionTokenResponseEntity
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenData
import com.welnozo.techx.ekycframework.domain.getsession.model.SessionTokenResponse

internal class GetSessionResponseMapperEntity {
    /**
     * Null data maps to null; otherwise ekycToken is copied, even when it is null.
     */
    private fun mapSessionTokenData(entity: SessionTokenDataEntity?): SessionTokenData? {
        if (entity == null) {
            return null;
        }
        return SessionTokenData(ekycToken = entity.ekycToken)
    }

    fun mapFromEntity(entity: SessionTokenResponseEntity): SessionTokenResponse {
        return SessionTokenResponse(
            code = entity.code,
            description = entity.description,
            data = mapSessionTokenData(entity.data)
        )
    }
}
