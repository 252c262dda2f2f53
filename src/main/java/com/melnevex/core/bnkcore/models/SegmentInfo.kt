/*
 * Gson-mapped segment record in which type is a raw string and not a SegmentType. The record can
 * describe a paragraph through textNodes, styleFlags and alignment, an image through the URLs, or
 * social content. Gson leaves type null when the key is absent, so setTypeIfNull should be called
 * before the type is read.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class SegmentInfo {
    @SerializedName("alignment")
    var alignment: String? = null

    @SerializedName("contentSocial")
    var contentSocial: ContentSocial? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("originalImageUrl")
    var originalImageUrl: String? = null

    @SerializedName("segmentId")
    var segmentId: String? = null

    /**
     * Parsed through SegmentStyleFlag's serialized names, so "header" becomes Header. An unmatched
     * name comes back as null inside the list.
     */
    @SerializedName("styleFlags")
    var styleFlags: List<SegmentStyleFlag>? = null

    @SerializedName("textNodes")
    var textNodes: List<TextNodesInfo>? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    /**
     * Fills in SegmentType.Paragraph.toString(), which is "paragraph". A record without a type is
     * therefore read as a paragraph, and a type that is already set is kept.
     */
    fun setTypeIfNull(){
        if(type == null){
            type = SegmentType.Paragraph.toString()
        }
    }
}
