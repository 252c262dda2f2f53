/*
 * Gson model holding two nullable lists, dialog templates and naming templates, which stay null
 * when their keys are missing.
 */
package com.melnevex.core.bnkcore.models.greeting

import com.google.gson.annotations.SerializedName

class GreetingDialogInfo {
    @SerializedName("dialogTemplates")
    var dialogTemplates: List<ScriptTemplatesInfo>? = null

    @SerializedName("namingTemplates")
    var namingTemplates: List<PrefixSuffixTemplatesInfo>? = null

}
