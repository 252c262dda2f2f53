/*
 * Holds an error's code and description plus its messageTh and messageEn texts.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.response

import androidx.annotation.Keep

@Keep
data class NdidErrorStatus(
    val code: String,
    val description: String,
    val messageTh: String,
    val messageEn: String
)
