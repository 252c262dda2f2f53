/*
 * Carries four audience counters that Gson fills from plural JSON keys and that can be passed
 * between components as a Parcel. The Parcel constructor reads the four longs in the same order
 * writeToParcel writes them, so both must change together. Each counter stays 0 when its key is
 * missing.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class StatisticsInfo() : Parcelable {

    constructor(parcel: Parcel) : this() {
        totalAudience = parcel.readLong()
        totalFavorite = parcel.readLong()
        totalGift = parcel.readLong()
        totalHearts = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(totalAudience)
        parcel.writeLong(totalFavorite)
        parcel.writeLong(totalGift)
        parcel.writeLong(totalHearts)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SerializedName("totalAudiences")
    var totalAudience: Long = 0
    @SerializedName("totalFavorites")
    var totalFavorite: Long = 0
    @SerializedName("totalGifts")
    var totalGift: Long = 0
    @SerializedName("totalHearts")
    var totalHearts: Long = 0

    /**
     * Naming the companion CREATOR gives the class the static field that the Parcelable machinery
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<StatisticsInfo> {
        override fun createFromParcel(parcel: Parcel): StatisticsInfo {
            return StatisticsInfo(parcel)
        }

        override fun newArray(size: Int): Array<StatisticsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
