/*
 * Holds one social-style post for a novel, with counts, text, image URLs and comments, and is
 * Serializable. myCopy builds a copy with the same localId and its own comment list.
 */
package com.melnevex.core.bnkcore.models

import java.io.Serializable
import java.util.UUID

/**
 * Only localId is a primary-constructor property, so the generated equals, hashCode and copy
 * compare and carry localId alone.
 */
data class NovelContentSocial(var localId: String) : Serializable {
    constructor() : this(UUID.randomUUID().toString())

    var retweetCount: Long = 0
    var userImageUrl: String? = null
    var username: String? = ""
    var postDate: String? = ""
    var contentImageUrl: String? = null
    var contentLabel: String? = ""
    var likeCount: Long = 0
    var commentCount: Long = 0
    var comments: MutableList<NovelSocialCommentInfo> = ArrayList()
    var location: String? = ""

    var localUserImageUrl: String? = null
    var localContentImageUrl: String? = null
    var tempUserImageUrl: String? = null
    var tempContentImageUrl: String? = null

    fun myCopy(): NovelContentSocial {
        val content = NovelContentSocial(localId)
        content.userImageUrl = this.userImageUrl
        content.localUserImageUrl = this.localUserImageUrl
        content.username = this.username
        content.postDate = this.postDate
        content.contentImageUrl = this.contentImageUrl
        content.localContentImageUrl = this.localContentImageUrl
        content.contentLabel = this.contentLabel
        content.likeCount = this.likeCount
        content.commentCount = this.commentCount
        // Each comment is duplicated with its data-class copy, so editing a comment in the copy
        // leaves the original unchanged.
        this.comments?.forEach {
            content.comments.add(it.copy())
        }
        content.location = this.location
        content.retweetCount = this.retweetCount
        return content
    }
}
