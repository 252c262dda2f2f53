package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped video detail that is also Parcelable, so it can be passed between Android
 * components; every field is nullable and starts as null.
 */
class VideoFullInfo() : Parcelable {

    @SerializedName("profile")

    var profile: MemberProfile? = null

    /**
     * Gson fills this only from the exact key "streamimgUrl", so the annotation value must match
     * the JSON key exactly.
     */
    @SerializedName("streamimgUrl")
    var streamimgUrl: String? = null

    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    @SerializedName("totalLikes")
    var totalLikes: Int? = null

    @SerializedName("totalViews")
    var totalViews: Int? = null

    @SerializedName("totalGifts")
    var totalGifts: Int? = null

    @SerializedName("memberId")
    var memberId: Int? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("hashTags")
    var hashTags: List<String>? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("publishedDate")
    var publishedDate: String? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no keys, so any
     * change to the order or count in one method must be made in the other, or values shift into
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        // readParcelable needs MemberProfile's class loader to rebuild the nested profile; a null
        // profile written by writeParcelable comes back as null.
        profile = parcel.readParcelable(MemberProfile::class.java.classLoader)
        streamimgUrl = parcel.readString()
        thumbnailUrl = parcel.readString()
        // readValue returns null where writeValue stored null, and as? Int turns any non-Int value
        // into null instead of throwing, so nullable counts survive the round trip.
        totalLikes = parcel.readValue(Int::class.java.classLoader) as? Int
        totalViews = parcel.readValue(Int::class.java.classLoader) as? Int
        totalGifts = parcel.readValue(Int::class.java.classLoader) as? Int
        memberId = parcel.readValue(Int::class.java.classLoader) as? Int
        content = parcel.readString()
        // Returns null when writeStringList was given a null list; otherwise returns a new
        // ArrayList.
        hashTags = parcel.createStringArrayList()
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        publishedDate = parcel.readString()
        isLive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of fields here defines the parcel layout that the Parcel constructor reads
        // back.
        parcel.writeParcelable(profile, flags)
        parcel.writeString(streamimgUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeValue(totalLikes)
        parcel.writeValue(totalViews)
        parcel.writeValue(totalGifts)
        parcel.writeValue(memberId)
        parcel.writeString(content)
        parcel.writeStringList(hashTags)
        parcel.writeValue(id)
        parcel.writeString(publishedDate)
        parcel.writeValue(isLive)
    }

    /**
     * 0 means none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild instances, and naming the companion
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<VideoFullInfo> {
        override fun createFromParcel(parcel: Parcel): VideoFullInfo {
            return VideoFullInfo(parcel)
        }

        /**
         * Array slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<VideoFullInfo?> {
            return arrayOfNulls(size)
        }
    }
}
