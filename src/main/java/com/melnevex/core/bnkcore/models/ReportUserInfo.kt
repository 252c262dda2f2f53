/*
 * Gson-mapped report against a user, which can point at a comment and a topic and names the
 * reporter. Every id is a nullable Long.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class ReportUserInfo {
    @SerializedName("commentId")
    var commentId: Long? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("reporterId")
    var reporterId: Long? = null

    @SerializedName("topicId")
    var topicId: Long? = null

    @SerializedName("userId")
    var userId: Long? = null
}
