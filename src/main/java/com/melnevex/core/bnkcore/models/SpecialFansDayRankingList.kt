/*
 * Parcelable ranking list for one member and date range, holding SpecialFansDayRankingInfo rows
 * alongside an id and a total gift amount. The parcel layout starts with the ranking list, then
 * the two dates, then the three Longs. The Parcel constructor reads them back in that same order.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SpecialFansDayRankingList() : Parcelable {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("totalGiftAmount")
    var totalGiftAmount: Long? = null
    @SerializedName("fromDate")
    var fromDate: String? = ""
    @SerializedName("toDate")
    var toDate: String? = ""
    @SerializedName("ranking")
    var ranking: List<SpecialFansDayRankingInfo>? = emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes each row with its own writeToParcel. A null list is written as a
        // marker, so createTypedArrayList returns null, and an empty list comes back empty.
        parcel.writeTypedList(ranking)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeValue(id)
        parcel.writeValue(memberId)
        parcel.writeValue(totalGiftAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // Passes the SpecialFansDayRankingInfo companion object, which is its CREATOR.
        ranking = parcel.createTypedArrayList(SpecialFansDayRankingInfo)
        fromDate = parcel.readString()
        toDate = parcel.readString()
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        totalGiftAmount = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    companion object CREATOR : Parcelable.Creator<SpecialFansDayRankingList> {
        override fun createFromParcel(parcel: Parcel): SpecialFansDayRankingList {
            return SpecialFansDayRankingList(parcel)
        }

        override fun newArray(size: Int): Array<SpecialFansDayRankingList?> {
            return arrayOfNulls(size)
        }
    }
}
