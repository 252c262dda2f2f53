/*
 * Request body for a dialog redemption. It pairs the dialog and name template ids with a display
 * name and a pronunciation name.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

class GreetingRedeemDialogBodyInfo {
    @SerializedName("dialogTemplateId")
    var dialogTemplateId: Long? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("nameTemplateId")
    var nameTemplateId: Long? = null

    @SerializedName("pronunciationName")
    var pronunciationName: String? = null
}
