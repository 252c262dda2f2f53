/*
 * Carries the full description of a theater playback item, such as dates, place, pricing, purchase
 * and subscription flags, and media details, mapped by Gson from JSON keys. It also travels
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel share one
 * fixed field sequence, and CREATOR is how Android rebuilds the object. Unlike the content
 * variant, this class also records publish time, media and view types, and a purchase window in
 * days.
 */
package com.melnevex.core.bnkcore.models.theater

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The no-argument constructor gives Gson and the Parcel constructor an all-null starting object to
 * fill.
 */
class TheaterPlaybackInfo() : Parcelable {
    @SerializedName("band")
    var band: String? = null

    @SerializedName("contentType")
    var contentType: String? = null

    @SerializedName("memberIdList")
    var memberIdList: List<Long>? = null

    @SerializedName("liveDate")
    var liveDate: String? = null

    @SerializedName("liveAt")
    var liveAt: String? = null

    @SerializedName("livePlace")
    var livePlace: String? = null

    @SerializedName("contentExpireAt")
    var contentExpireAt: String? = null

    @SerializedName("purchaseableInDay")
    var purchaseableInDay: Int? = null

    @SerializedName("publishedAt")
    var publishedAt: String? = null

    @SerializedName("mediaType")
    var mediaType: String? = null

    @SerializedName("isSubscriptionAllowance")
    var isSubscriptionAllowance: Boolean? = null

    @SerializedName("isPurchaseAllowance")
    var isPurchaseAllowance: Boolean? = null

    @SerializedName("viewType")
    var viewType: String? = null

    @SerializedName("contentId")
    var contentId: Long? = null

    @SerializedName("theaterId")
    var theaterId: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("coinAmount")
    var coinAmount: Long? = null

    @SerializedName("playableDurationMinute")
    var playableDurationMinute: Long? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("totalWatchTime")
    var totalWatchTime: Long? = null


    /**
     * Reads the parcel in the same order that writeToParcel wrote it; since nothing marks field
     * boundaries, adding a field means inserting it at the same position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        liveDate = parcel.readString()
        liveAt = parcel.readString()
        livePlace = parcel.readString()
        contentExpireAt = parcel.readString()
        // A value stored by writeValue comes back boxed; as? Int keeps it when it is an Integer
        // and gives null when it was written as null.
        purchaseableInDay = parcel.readValue(Int::class.java.classLoader) as? Int
        publishedAt = parcel.readString()
        mediaType = parcel.readString()
        // Both Boolean flags carry the same type tag, so reading them in the order written
        // matters: subscription first, then purchase, or their meanings silently swap.
        isSubscriptionAllowance = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPurchaseAllowance = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        viewType = parcel.readString()
        contentId = parcel.readValue(Long::class.java.classLoader) as? Long
        theaterId = parcel.readValue(Long::class.java.classLoader) as? Long
        title = parcel.readString()
        imageFileUrl = parcel.readString()
        coinAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        playableDurationMinute = parcel.readValue(Long::class.java.classLoader) as? Long
        description = parcel.readString()
        totalWatchTime = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * Defines the wire order the Parcel constructor depends on; writeValue is used for nullable
     * Int, Long and Boolean so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveDate)
        parcel.writeString(liveAt)
        parcel.writeString(livePlace)
        parcel.writeString(contentExpireAt)
        parcel.writeValue(purchaseableInDay)
        parcel.writeString(publishedAt)
        parcel.writeString(mediaType)
        parcel.writeValue(isSubscriptionAllowance)
        parcel.writeValue(isPurchaseAllowance)
        parcel.writeString(viewType)
        parcel.writeValue(contentId)
        parcel.writeValue(theaterId)
        parcel.writeString(title)
        parcel.writeString(imageFileUrl)
        parcel.writeValue(coinAmount)
        parcel.writeValue(playableDurationMinute)
        parcel.writeString(description)
        parcel.writeValue(totalWatchTime)
    }

    /**
     * Returns 0 since none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds the static field it requires when it
     * unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<TheaterPlaybackInfo> {
        override fun createFromParcel(parcel: Parcel): TheaterPlaybackInfo {
            return TheaterPlaybackInfo(parcel)
        }

        /**
         * Backs unparcelling of arrays; slots start null until filled.
         */
        override fun newArray(size: Int): Array<TheaterPlaybackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
