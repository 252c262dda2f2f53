/*
 * Describes a sort order with a list of indices and a name in two forms, name and nameEn, each
 * mapped by Gson from its annotated key. Parceling writes and reads name and then nameEn in that
 * order, so the Parcel constructor and writeToParcel must change together.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SortOrdersItem() : Parcelable {
    @SerializedName("indices")
    var indices: List<Long>? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nameEn")
    var nameEn: String? = null

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        nameEn = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nameEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SortOrdersItem> {
        override fun createFromParcel(parcel: Parcel): SortOrdersItem {
            return SortOrdersItem(parcel)
        }

        override fun newArray(size: Int): Array<SortOrdersItem?> {
            return arrayOfNulls(size)
        }
    }
}
