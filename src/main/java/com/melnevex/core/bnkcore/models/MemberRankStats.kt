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
     * Only memberId travels through the parcel; stats is not written, so an unparcelled copy has
     * null stats.
     */
    constructor(source: Parcel) : this() {
        memberId = source.readValue(Long::class.java.classLoader) as? Long
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue accepts null, so an absent memberId round-trips as null.
        writeValue(memberId)
    }

    companion object CREATOR : Parcelable.Creator<MemberRankStats> {
        override fun createFromParcel(source: Parcel): MemberRankStats =
            MemberRankStats(source)

        override fun newArray(size: Int): Array<MemberRankStats?> = arrayOfNulls(size)

    }
}
