/*
 * Holds one ranking entry that Gson fills from JSON and that Android passes between components as
 * a Parcel. Its score data sits in a RankItemStatInfo, which holds a RankItemStatDetailInfo in
 * turn. writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * a Parcel carries no field names.
 */
package com.melnevex.core.bnkcore.flow.ranking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RankItemInfo() : Parcelable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("accountId")
    var accountId: Int? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("isFollow")
    var isFollow: Boolean? = null

    @SerializedName("items")
    var items: RankItemStatInfo? = null

    /**
     * writeValue tags each boxed value with its type, so a null id, accountId or isFollow comes
     * back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(accountId)
        parcel.writeString(displayName)
        parcel.writeString(imageUrl)
        parcel.writeValue(isFollow)
        parcel.writeParcelable(items, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankItemInfo> {
        override fun createFromParcel(parcel: Parcel): RankItemInfo {
            return RankItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<RankItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        accountId = parcel.readValue(Int::class.java.classLoader) as? Int
        displayName = parcel.readString()
        imageUrl = parcel.readString()
        isFollow = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // Reads back the nested stats written by writeParcelable and gives null when items was
        // null.
        items = parcel.readParcelable(RankItemStatInfo::class.java.classLoader)
    }
}
