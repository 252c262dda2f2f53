package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one theater playback item. Every field is nullable, and a key missing from the
 * JSON leaves its field null, so callers must null-check. Dates and times stay as the raw strings
 * sent.
 */
class TheaterPlaybackLibraryInfo {
    /** Theater ID*/
    @SerializedName("theaterId")
    var theaterId : Long? = null

    /** Theater title*/
    @SerializedName("title")
    var title: String? = null

    /** Content ID*/
    @SerializedName("contentId")
    var contentId: Long? = null

    /** Content type*/
    @SerializedName("contentType")
    var contentType: String? = null

    /** The ID list of the members that the content relates to*/
    @SerializedName("memberIdList")
    var memberIdList: List<Long>? = null

    /** Content media type*/
    @SerializedName("mediaType")
    var mediaType: String? = null

    /** Content Name/Band name*/
    @SerializedName("band")
    var band: String? = null

    /** Content description*/
    @SerializedName("description")
    var description: String? = null

    /** Content coverimage url*/
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    /** Content date*/
    @SerializedName("liveDate")
    var liveDate: String? = null

    /** Content time*/
    @SerializedName("liveAt")
    var liveAt: String? = null

    /** Live show place*/
    @SerializedName("livePlace")
    var livePlace: String? = null

    /** Playable time duration in minute format*/
    @SerializedName("playableDurationMinute")
    var playableDurationMinute: Long? = null

    /** Expiry date of this content*/
    @SerializedName("contentExpireAt")
    var contentExpireAt: String? = null

    /** Published date of this content*/
    @SerializedName("publishedAt")
    var publishedAt: String? = null

    /**
     * Kept as Boolean? so a missing flag stays null, distinct from false.
     */
    @SerializedName("subscriptionAllowance")
    var subscriptionAllowance: Boolean? = null

    /** The latest date this content can be played*/
    @SerializedName("playableExpireAt")
    var playableExpireAt: String? = null

    /** Playable coin*/
    @SerializedName("coinAmount")
    var coinAmount: Long? = null

    /**
     * Int here, while the other counts are Long, so a JSON value beyond the Int range fails to
     * parse.
     */
    @SerializedName("purchaseableInDay")
    var purchaseableInDay: Int? = null

    /** Total watch time*/
    @SerializedName("totalWatchTime")
    var totalWatchTime: Long? = null

    /** Indicate content has been purchased by user or not*/
    @SerializedName("isPurchased")
    var isPurchased: Boolean? = null
}
