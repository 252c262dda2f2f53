package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * SegmentType is used for specifying the type of a segment.
 * They are as follow:
 * - [Paragraph] - [SegmentParagraph]
 * - [Image] - [SegmentImage]
 * - [Instagram] - [SegmentInstagramSocial]
 * - [Facebook] - [SegmentFacebookSocial]
 * - [Twitter] - [SegmentTwitterSocial]
 * */
enum class SegmentType(val value: String) {
    @SerializedName("paragraph")
    Paragraph("paragraph"),
    @SerializedName("image")
    Image("image"),
    @SerializedName("social/instagram")
    Instagram("social/instagram"),
    @SerializedName("social/facebook")
    Facebook("social/facebook"),
    @SerializedName("social/twitter")
    Twitter("social/twitter"),
    @SerializedName("social/youtube")
    Youtube("social/youtube"),
    @SerializedName("unknown")
    Unknown("unknown");

    companion object {
        /**
         * Built once, keyed by value; each value string is unique, so no entry is overwritten.
         */
        private val map = values().associateBy(SegmentType::value)
        /**
         * Returns null for any unlisted string rather than falling back to Unknown.
         */
        fun fromType(value: String): SegmentType? = map[value]
    }

    /**
     * Returns the wire value, which SegmentInfo.setTypeIfNull stores as the type.
     */
    override fun toString(): String {
        return value
    }
}
