/*
 * Holds one comment filter option, an id, title and description mapped by Gson under the listed
 * keys. The constructor fills all three fields.
 */
package com.melnevex.core.bnkcore.flow.comment.model

import com.google.gson.annotations.SerializedName

class CommentFilterInfo(id: Int, title: String, description: String) {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    init {
        this.id = id
        this.title = title
        this.description = description
    }
}
