/*
 * Carries a nullable amount and rank that Gson reads from JSON, and passes them as a Parcelable.
 * The parcel writes amount and then rank with writeValue, and the Parcel constructor must read
 * them back in that same order.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RankStats : Parcelable {

    @SerializedName("amount")
    var amount: Long? = null

    @SerializedName("rank")
    var rank: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeValue(rank)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) {
        // The as? casts turn a stored null back into null rather than throwing.
        this.amount = parcel.readValue(Long::class.java.classLoader) as? Long
        this.rank = parcel.readValue(Int::class.java.classLoader) as? Int
    }
    constructor() : super()

    companion object CREATOR : Parcelable.Creator<RankStats> {
        override fun createFromParcel(parcel: Parcel): RankStats {
            return RankStats(parcel)
        }

        override fun newArray(size: Int): Array<RankStats?> {
            return arrayOfNulls(size)
        }
    }
}
