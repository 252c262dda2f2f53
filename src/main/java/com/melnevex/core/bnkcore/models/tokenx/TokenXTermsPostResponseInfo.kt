/*
 * Gson-mapped pair of a submission flag and a version string; as a plain class, it gets no
 * data-class equals, hashCode or copy.
 */
package com.melnevex.core.bnkcore.models.tokenx

import com.google.gson.annotations.SerializedName

class TokenXTermsPostResponseInfo (

    @SerializedName("isSubmission")
	var isSubmission: Boolean? = null,

    @SerializedName("versionNo")
	var versionNo: String? = null
)
