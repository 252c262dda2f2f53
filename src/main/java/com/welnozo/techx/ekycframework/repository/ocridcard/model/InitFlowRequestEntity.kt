/*
 * Gson request body whose single ocr field defaults to the string "1".
 */
package com.welnozo.techx.ekycframework.repository.ocridcard.model

import com.google.gson.annotations.SerializedName

internal data class InitFlowRequestEntity(
    @SerializedName("ocr")
    val ocr: String = "1"
)
