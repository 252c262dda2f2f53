/*
 * Gson writes these three nullable fields under the keys named in their SerializedName tags.
 */
package com.melnevex.core.bnkcore.models.accountdelete

import com.google.gson.annotations.SerializedName

data class DeleteAccountSuccessRequestInfo(
    @SerializedName("emailOtpReference")
    var emailOtpReference: String? = null,
    @SerializedName("emailOtpPin")
    var emailOtpPin: String? = null,
    @SerializedName("deleteReasonId")
    var deleteReasonId: Long? = null
)
