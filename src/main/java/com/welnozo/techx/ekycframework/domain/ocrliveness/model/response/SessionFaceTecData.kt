/*
 * Groups a session string with production, device and encryption key strings, all nullable.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.model.response

import androidx.annotation.Keep

@Keep
data class SessionFaceTecData(
    val sessionFaceTec: String?,
    val productionKey: String?,
    val deviceKey: String?,
    val encryptionKey: String?
)
