/*
 * Holds four nullable whole-number values, keyed daily, weekly, monthly and forever in JSON, which
 * RankItemStatInfo keeps as its rankingInfo and carries through a Parcel.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RankItemStatDetailInfo() : Parcelable{
    @SerializedName("daily")
    var daily: Int? = null

    @SerializedName("weekly")
    var weekly: Int? = null

    @SerializedName("monthly")
    var monthly: Int? = null

    @SerializedName("forever")
    var forever: Int? = null

    /**
     * Fields are written in declaration order, and the Parcel constructor reads them in that same
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(daily)
        parcel.writeValue(weekly)
        parcel.writeValue(monthly)
        parcel.writeValue(forever)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankItemStatDetailInfo> {
        override fun createFromParcel(parcel: Parcel): RankItemStatDetailInfo {
            return RankItemStatDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<RankItemStatDetailInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // The as? cast turns a null written by writeValue into null instead of throwing.
        daily = parcel.readValue(Int::class.java.classLoader) as? Int
        weekly = parcel.readValue(Int::class.java.classLoader) as? Int
        monthly = parcel.readValue(Int::class.java.classLoader) as? Int
        forever = parcel.readValue(Int::class.java.classLoader) as? Int
    }
}
