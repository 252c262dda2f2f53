/*
 * Gson-mapped instructional text in two title-and-content pairs, an intro section and a rules
 * section, with each string null when missing.
 */
package com.melnevex.core.bnkcore.models.ttt

import com.google.gson.annotations.SerializedName

class HowToInfo {

    @SerializedName("introContent")
    var introContent: String? = null

    @SerializedName("introTitle")
    var introTitle: String? = null

    @SerializedName("ruleContent")
    var ruleContent: String? = null

    @SerializedName("ruleTitle")
    var ruleTitle: String? = null


}
