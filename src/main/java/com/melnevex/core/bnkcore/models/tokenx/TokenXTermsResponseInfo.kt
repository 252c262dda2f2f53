/*
 * Data-class counterpart that maps the same two JSON keys, so its instances compare equal when
 * both isSubmission and versionNo match.
 */
package com.melnevex.core.bnkcore.models.tokenx

import com.google.gson.annotations.SerializedName

data class TokenXTermsResponseInfo (

    @SerializedName("isSubmission")
	var isSubmission: Boolean? = null,

    @SerializedName("versionNo")
	var versionNo: String? = null
)
