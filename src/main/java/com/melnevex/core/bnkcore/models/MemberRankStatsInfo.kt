/*
 * Holds one ranking entry: an id, a display name and a thumbnail URL. Gson fills it from JSON, and
 * it can travel between Android components as a Parcelable. The Parcel constructor must read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Used for getting member's rank stats info
 */
class MemberRankStatsInfo() : Parcelable {

    /**
     * The id of this record
     */
    @SerializedName("id")
    var id: Long? = null

    /**
     * Display name of this record
     */
    @SerializedName("displayName")
    var displayName: String? = null

    /**
     * Thumbnail URL of this record
     */
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    /**
     * Reads the id as a boxed value so that a null id survives, then reads the two strings.
     * Reordering the reads without reordering the writes would shift every field.
     */
    constructor(source: Parcel) : this() {
        id = source.readValue(Long::class.java.classLoader) as? Long
        displayName = source.readString()
        thumbnailUrl = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(displayName)
        writeString(thumbnailUrl)
    }

    companion object CREATOR : Parcelable.Creator<MemberRankStatsInfo> {
        override fun createFromParcel(source: Parcel): MemberRankStatsInfo =
            MemberRankStatsInfo(source)

        override fun newArray(size: Int): Array<MemberRankStatsInfo?> = arrayOfNulls(size)

    }
}
