/*
 * Holds the details of one theater playback content item, filled by Gson from the JSON keys named
 * in each @SerializedName, and lets the object pass between Android components as a Parcelable.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them. CREATOR is
 * the entry point Android uses to rebuild an instance from a parcel.
 */
package com.melnevex.core.bnkcore.models.theater

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor lets both Gson and the Parcel constructor start from an all-null
 * object and then set fields one at a time.
 */
class TheaterPlaybackContentInfo() : Parcelable {
    @SerializedName("memberIdList")
    var memberIdList: List<Long>? = null

    @SerializedName("liveDate")
    var liveDate: String? = null

    @SerializedName("liveAt")
    var liveAt: String? = null

    @SerializedName("livePlace")
    var livePlace: String? = null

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

    @SerializedName("description")
    var description: String? = null

    @SerializedName("totalWatchTime")
    var totalWatchTime: Long? = null

    @SerializedName("contentExpireAt")
    var contentExpireAt: String? = null

    @SerializedName("playableDurationMinute")
    var playableDurationMinute: Long? = null

    @SerializedName("isSubscriptionAllowance")
    var isSubscriptionAllowance: Boolean? = null

    /**
     * A Parcel carries no field names, so this must mirror writeToParcel step for step; moving one
     * read shifts every later field onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        liveDate = parcel.readString()
        liveAt = parcel.readString()
        livePlace = parcel.readString()
        // readValue returns whatever writeValue stored, including null, and as? yields null
        // instead of throwing if the stored type is not Long.
        contentId = parcel.readValue(Long::class.java.classLoader) as? Long
        theaterId = parcel.readValue(Long::class.java.classLoader) as? Long
        title = parcel.readString()
        imageFileUrl = parcel.readString()
        coinAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        description = parcel.readString()
        totalWatchTime = parcel.readValue(Long::class.java.classLoader) as? Long
        contentExpireAt = parcel.readString()
        playableDurationMinute = parcel.readValue(Long::class.java.classLoader) as? Long
        isSubscriptionAllowance = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Nullable numbers and the Boolean go through writeValue, which writes a type tag before the
     * value so that null stays distinct from 0 or false; writeString keeps null Strings as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveDate)
        parcel.writeString(liveAt)
        parcel.writeString(livePlace)
        parcel.writeValue(contentId)
        parcel.writeValue(theaterId)
        parcel.writeString(title)
        parcel.writeString(imageFileUrl)
        parcel.writeValue(coinAmount)
        parcel.writeString(description)
        parcel.writeValue(totalWatchTime)
        parcel.writeString(contentExpireAt)
        parcel.writeValue(playableDurationMinute)
        parcel.writeValue(isSubscriptionAllowance)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up by name
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<TheaterPlaybackContentInfo> {
        override fun createFromParcel(parcel: Parcel): TheaterPlaybackContentInfo {
            return TheaterPlaybackContentInfo(parcel)
        }

        /**
         * Called when a parcel holds an array of these objects; every slot starts null and is
         * filled afterward.
         */
        override fun newArray(size: Int): Array<TheaterPlaybackContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
