/*
 * Holds one social-style post with its author, image addresses, counters and comments, filled by
 * Gson through field-level @SerializedName keys and storable through Java serialization. A
 * secondary constructor builds it from a NovelContentSocial by copying each value and converting
 * every comment into a SocialCommentInfo.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

/**
 * Only localId is a primary-constructor property, so the generated equals, hashCode, toString and
 * copy use it alone, and two posts with the same localId compare equal whatever else differs.
 */
data class ContentSocial(var localId: String = UUID.randomUUID().toString()) : Serializable {
    @field:SerializedName("userImageUrl")
    var userImageUrl: String? = null

    @field:SerializedName("originalUserImageUrl")
    var originalUserImageUrl: String? = null

    @field:SerializedName("username")
    var username: String? = ""

    @field:SerializedName("postDate")
    var postDate: String? = ""

    @field:SerializedName("contentImageUrl")
    var contentImageUrl: String? = null

    @field:SerializedName("originalContentImageUrl")
    var originalContentImageUrl: String? = null

    @field:SerializedName("contentLabel")
    var contentLabel: String? = null

    @field:SerializedName("likeCount")
    var likeCount: Long = 0

    @field:SerializedName("commentCount")
    var commentCount: Long = 0

    @field:SerializedName("location")
    var location: String? = ""

    @field:SerializedName("retweetCount")
    var retweetCount: Long = 0

    @field:SerializedName("comments")
    var comments: MutableList<SocialCommentInfo> = ArrayList()

    /**
     * Calling this() first generates a throwaway UUID that is then replaced; the source's local
     * image URLs go into the original* fields.
     */
    constructor(novelContentSocial: NovelContentSocial) : this() {
        this.localId = novelContentSocial.localId
        this.userImageUrl = novelContentSocial.userImageUrl
        this.originalUserImageUrl = novelContentSocial.localUserImageUrl
        this.username = novelContentSocial.username
        this.postDate = novelContentSocial.postDate
        this.contentImageUrl = novelContentSocial.contentImageUrl
        this.originalContentImageUrl = novelContentSocial.localContentImageUrl
        this.contentLabel = novelContentSocial.contentLabel
        this.likeCount = novelContentSocial.likeCount
        // Comments are appended in source order to the empty list made by this(), and commentCount
        // is copied as given rather than taken from the list size.
        novelContentSocial.comments.forEach {
            this.comments.add(SocialCommentInfo(it))
        }
        this.commentCount = novelContentSocial.commentCount
        this.location = novelContentSocial.location
        this.retweetCount = novelContentSocial.retweetCount
    }
}
