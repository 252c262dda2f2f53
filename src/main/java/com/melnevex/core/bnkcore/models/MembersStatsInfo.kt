/*
 * Describes one member in a ranking list, with JSON names bound by Gson. Its Parcelable form
 * writes and reads in mirrored order: id, display name, thumbnail URL, nested RankStats, full
 * name, badge ID.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MembersStatsInfo() : Parcelable {

    /**
     * Member's ID
     */
    @SerializedName("id")
    var id: Long? = null

    /**
     * Member's name
     */
    @SerializedName("displayName")
    var displayName: String? = null

    /**
     * The icon of user
     */
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    /**
     * Rank stats of this member
     */
    @SerializedName("stats")
    var stats: RankStats? = null

    /**
     * Full name of user
     */
    @SerializedName("fullName")
    var fullName: String? = null

    /**
     * Badge ID of user
     */
    @SerializedName("badgeId")
    var badgeId: Long? = null

    constructor(source: Parcel) : this() {
        // The Long fields go through writeValue and readValue, so a null ID or badge comes back as
        // null rather than zero.
        id = source.readValue(Long::class.java.classLoader) as? Long
        displayName = source.readString()
        thumbnailUrl = source.readString()
        // RankStats is written with writeParcelable, so it must itself be Parcelable. A null stats
        // value is written and read back as null.
        stats = source.readParcelable<RankStats>(RankStats::class.java.classLoader)
        fullName = source.readString()
        badgeId = source.readValue(Long::class.java.classLoader) as? Long
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(displayName)
        writeString(thumbnailUrl)
        writeParcelable(stats, flags)
        writeString(fullName)
        writeValue(badgeId)
    }

    companion object CREATOR : Parcelable.Creator<MembersStatsInfo> {
        override fun createFromParcel(source: Parcel): MembersStatsInfo =
            MembersStatsInfo(source)

        override fun newArray(size: Int): Array<MembersStatsInfo?> = arrayOfNulls(size)

    }
}
