/*
 * Gson model returning a comment id and a gift total, null when absent.
 */
package com.melnevex.core.bnkcore.models.usercomment

import com.google.gson.annotations.SerializedName

class UserCommentResponseInfo {
    @SerializedName("totalGift")
    var totalGift: Long? = null

    @SerializedName("commentId")
    var commentId: Long? = null
}
