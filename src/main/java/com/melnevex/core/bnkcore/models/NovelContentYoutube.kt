/*
 * Holds a YouTube video id, title and description for a novel. myCopy returns a new object with
 * the same localId and fields, and equality depends on localId only.
 */
package com.melnevex.core.bnkcore.models

import java.io.Serializable
import java.util.UUID

data class NovelContentYoutube(var localId: String) : Serializable {
    constructor() : this(UUID.randomUUID().toString())

    var youtubeId: String? = null
    var description: String? = null
    var title: String? = null

    fun myCopy(): NovelContentYoutube {
        val content = NovelContentYoutube(localId)
        content.youtubeId = this.youtubeId
        content.description = this.description
        content.title = this.title
        return content
    }
}
