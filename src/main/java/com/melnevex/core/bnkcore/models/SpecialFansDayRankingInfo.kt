/*
 * Parcelable ranking row for special fans day: rank, rank change, member id and amount come from
 * JSON, while imageUrl, memberName, graduatedAt and rankHight have no Gson key. writeToParcel and
 * the Parcel constructor handle the eight fields in the same order. CREATOR also rebuilds each row
 * when SpecialFansDayRankingList restores its typed list.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SpecialFansDayRankingInfo() : Parcelable {
    @SerializedName("rankChange")
    var rankChange: Long? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("amount")
    var amount: Long? = null
    @SerializedName("rank")
    var rank: Long? = null
    var imageUrl: String? = ""
    var memberName: String? = ""
    var graduatedAt: String? = null
    /**
     * Plain Int that defaults to 120; it is written with writeInt, so it can never be null.
     */
    var rankHight: Int = 120

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(rankChange)
        parcel.writeValue(memberId)
        parcel.writeValue(amount)
        parcel.writeValue(rank)
        parcel.writeString(imageUrl)
        parcel.writeString(memberName)
        parcel.writeString(graduatedAt)
        // Written last, so readInt must stay last in the Parcel constructor.
        parcel.writeInt(rankHight)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        rankChange = parcel.readValue(Long::class.java.classLoader) as? Long
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        amount = parcel.readValue(Long::class.java.classLoader) as? Long
        rank = parcel.readValue(Long::class.java.classLoader) as? Long
        imageUrl = parcel.readString()
        memberName = parcel.readString()
        graduatedAt = parcel.readString()
        rankHight = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<SpecialFansDayRankingInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialFansDayRankingInfo {
            return SpecialFansDayRankingInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpecialFansDayRankingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
