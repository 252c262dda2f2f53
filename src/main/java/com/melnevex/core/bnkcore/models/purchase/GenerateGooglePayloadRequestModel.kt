/*
 * All three fields are private, so Kotlin code cannot read them.
 */
package com.melnevex.core.bnkcore.models.purchase

data class GenerateGooglePayloadRequestModel(
    private val appCode: String,
    private val melnevexNumericId: Int,
    private val purchaseUuid: String
)
