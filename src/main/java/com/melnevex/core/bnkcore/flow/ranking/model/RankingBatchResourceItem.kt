/*
 * Carries a background and a member image URL, filled by Gson from matching JSON keys and passed
 * between Android components as a Parcelable.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RankingBatchResourceItem(
    @SerializedName("backgroundImageUrl") var backgroundImageUrl: String? = null,
    @SerializedName("memberImageUrl") var memberImageUrl: String? = null
) : Parcelable {
    /**
     * Writes the background URL, then the member URL; createFromParcel reads them back by position
     * in this same order, so any new field must go in the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backgroundImageUrl)
        dest.writeString(memberImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingBatchResourceItem> {
        override fun createFromParcel(parcel: Parcel): RankingBatchResourceItem {
            return RankingBatchResourceItem(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RankingBatchResourceItem?> {
            return arrayOfNulls(size)
        }
    }
}
