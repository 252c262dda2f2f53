/*
 * Holds the fractional values keyed daily, weekly, monthly and forever, plus a nested
 * RankItemStatDetailInfo, as the items part of a RankItemInfo. Gson fills it from JSON, and the
 * Parcel methods copy it between Android components.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RankItemStatInfo() : Parcelable {
    @SerializedName("daily")
    var daily: Float? = null

    @SerializedName("weekly")
    var weekly: Float? = null

    @SerializedName("monthly")
    var monthly: Float? = null

    @SerializedName("forever")
    var forever: Float? = null

    @SerializedName("rankingInfo")
    var rankingInfo: RankItemStatDetailInfo? = null

    /**
     * The four Float values are written first and rankingInfo last, which matches the read order
     * in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(daily)
        parcel.writeValue(weekly)
        parcel.writeValue(monthly)
        parcel.writeValue(forever)
        parcel.writeParcelable(rankingInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankItemStatInfo> {
        override fun createFromParcel(parcel: Parcel): RankItemStatInfo {
            return RankItemStatInfo(parcel)
        }

        override fun newArray(size: Int): Array<RankItemStatInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        daily = parcel.readValue(Float::class.java.classLoader) as? Float
        weekly = parcel.readValue(Float::class.java.classLoader) as? Float
        monthly = parcel.readValue(Float::class.java.classLoader) as? Float
        forever = parcel.readValue(Float::class.java.classLoader) as? Float
        // readParcelable uses this class loader to find RankItemStatDetailInfo.CREATOR and rebuild
        // the nested object, or returns null if none was written.
        rankingInfo = parcel.readParcelable(RankItemStatDetailInfo::class.java.classLoader)
    }
}
