package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Used for getting member's rank stats
 */
class MemberRankStats() : Parcelable {

    /**
     * Member's ID
     */
    @SerializedName("memberId")
    var memberId: Long? = null

    /**
     * A list of member's rank stats
     */
    @SerializedName("stats")
    var stats: List<MemberRankStatsInfo>? = null

    /**
     * Both memberId and stats travel through the parcel, in that order.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this() {
        memberId = source.readValue(Long::class.java.classLoader) as? Long
        stats = source.readValue(MemberRankStatsInfo::class.java.classLoader) as? List<MemberRankStatsInfo>
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue accepts null, so an absent memberId round-trips as null.
        writeValue(memberId)
        writeValue(stats)
    }

    companion object CREATOR : Parcelable.Creator<MemberRankStats> {
        override fun createFromParcel(source: Parcel): MemberRankStats =
            MemberRankStats(source)

        override fun newArray(size: Int): Array<MemberRankStats?> = arrayOfNulls(size)

    }
}
