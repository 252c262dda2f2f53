package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a recommended theater item. It shares most keys with TheaterPlaybackLibraryInfo
 * but reads playableDurationMinute as a String, not a Long.
 */
class TheaterRecommendedPlaybackInfo {
    @SerializedName("theaterId")
    var theaterId : Long? = null

    /** Content title */
    @SerializedName("title")
    var title: String? = null

    /** Content ID */
    @SerializedName("contentId")
    var contentId: Long? = null

    /** Content type */
    @SerializedName("contentType")
    var contentType: String? = null

    /** Media type */
    @SerializedName("mediaType")
    var mediaType: String? = null

    /** Band name */
    @SerializedName("band")
    var band: String? = null

    /** Content description */
    @SerializedName("description")
    var description: String? = null

    /** Cover image of the content */
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    /** Date of the content */
    @SerializedName("liveDate")
    var liveDate: String? = null

    /** Time of the content */
    @SerializedName("liveAt")
    var liveAt: String? = null

    /** Live show place */
    @SerializedName("livePlace")
    var livePlace: String? = null

    /** Playable time duration in minutes */
    @SerializedName("playableDurationMinute")
    var playableDurationMinute: String? = null

    /** Expire date of the content */
    @SerializedName("contentExpireAt")
    var contentExpireAt: String? = null

    @SerializedName("publishedAt")
    var publishedAt: String? = null

    @SerializedName("subscriptionAllowance")
    var subscriptionAllowance: Boolean? = null

    @SerializedName("playableExpireAt")
    var playableExpireAt: String? = null

    @SerializedName("coinAmount")
    var coinAmount: Long? = null

    @SerializedName("purchaseableInDay")
    var purchaseableInDay: Int? = null

    @SerializedName("totalWatchTime")
    var totalWatchTime: Long? = null

    /**
     * isPurchaseAllowance is a separate key from isPurchased. The JSON name must match exactly or
     * this field stays null.
     */
    @SerializedName("isPurchaseAllowance")
    var isPurchaseAllowance: Boolean? = null

    /** IDs of the members the content relates to */
    @SerializedName("memberIdList")
    var memberIdList: List<Long>? = null

    /** View type */
    @SerializedName("viewType")
    var viewType: String? = null

    /**
     * Null when the key is absent, so treat null as unknown rather than false.
     */
    @SerializedName("isPurchased")
    var isPurchased: Boolean? = null

    @SerializedName("latestPlayInfo")
    var latestPlayInfo: LatestPlayInfo? = null

    @SerializedName("videoUrl")
    var videoUrl: String? = null
}
