/*
 * Holds two nullable lists of IdpList, registeredIdpList and idpList.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class IdpData(
    val registeredIdpList: List<IdpList>?,
    val idpList: List<IdpList>?
)
