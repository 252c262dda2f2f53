/*
 * Optional data block of the init-flow response; both values may be absent, and Gson reads each
 * under its own JSON key.
 */
package com.welnozo.techx.ekycframework.data.ocridcard.model

import com.google.gson.annotations.SerializedName

data class InitFlowDataEntity(
    @SerializedName("sdkEncryptionKeyOcr")
    val sdkEncryptionKeyOcr: String?,

    ///  IV (Initialization Vector)
    @SerializedName("sdkEncryptionIv")
    val sdkEncryptionIv: String?
)
