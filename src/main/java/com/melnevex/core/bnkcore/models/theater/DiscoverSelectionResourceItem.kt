package com.melnevex.core.bnkcore.models.theater

import android.os.Parcel
import android.os.Parcelable

/**
 * The resource of a discover section: its type and where it points.
 */
class DiscoverSelectionResourceItem() : Parcelable {
    var type: String? = null
    var pathUrl: String? = null

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        pathUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(pathUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DiscoverSelectionResourceItem> {
        override fun createFromParcel(parcel: Parcel) = DiscoverSelectionResourceItem(parcel)
        override fun newArray(size: Int): Array<DiscoverSelectionResourceItem?> = arrayOfNulls(size)
    }
}
