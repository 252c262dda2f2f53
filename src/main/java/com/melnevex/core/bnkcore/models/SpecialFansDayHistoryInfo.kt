/*
 * Parcelable record of one special fans day entry: ids, total gift amount and a date range, plus
 * the display fields imageUrl, memberName and graduatedAt. The ids, amount and dates come from
 * JSON through Gson keys. writeToParcel and the Parcel constructor move all nine fields in one
 * fixed order, and CREATOR rebuilds an instance by reading them in that order.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SpecialFansDayHistoryInfo() : Parcelable {
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("contentId")
    var contentId: Long? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("totalGiftAmount")
    var totalGiftAmount: Long? = null
    @SerializedName("fromDate")
    var fromDate: String? = null
    @SerializedName("toDate")
    var toDate: String? = null
    /**
     * imageUrl and memberName start empty rather than null, while graduatedAt starts null; a
     * parcel round trip keeps whichever value is set.
     */
    var imageUrl: String? = ""
    var memberName: String? = ""
    var graduatedAt: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Longs go through writeValue so that null survives the round trip; a new field must
        // be added at the same position in the Parcel constructor.
        parcel.writeValue(id)
        parcel.writeValue(contentId)
        parcel.writeValue(memberId)
        parcel.writeValue(totalGiftAmount)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(imageUrl)
        parcel.writeString(memberName)
        parcel.writeString(graduatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        contentId = parcel.readValue(Long::class.java.classLoader) as? Long
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        totalGiftAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        fromDate = parcel.readString()
        toDate = parcel.readString()
        imageUrl = parcel.readString()
        memberName = parcel.readString()
        graduatedAt = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SpecialFansDayHistoryInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialFansDayHistoryInfo {
            return SpecialFansDayHistoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpecialFansDayHistoryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
