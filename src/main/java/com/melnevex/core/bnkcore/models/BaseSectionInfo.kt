/*
 * Open Gson-mapped section model with an items list, a type string, links and a resource, also
 * parcelable through Android. Only type, links and resource go into a Parcel, in that order, so a
 * section rebuilt from a Parcel always has an empty items list.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable


import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.theater.DiscoverSelectionResourceItem

open class BaseSectionInfo() : Parcelable {

    /**
     * Declared as List<Any>, so its elements carry no model type here, and the Parcel path never
     * writes or reads it.
     */
    @SerializedName("items")
    var items = emptyList<Any>()

    @SerializedName("type")
    var type: String? = null

    @SerializedName("links")
    var links: DiscoverSectionItemLink? = null

    @SerializedName("resource")
    var resource: DiscoverSelectionResourceItem? = null

    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        links = parcel.readParcelable(DiscoverSectionItemLink::class.java.classLoader)
        resource = parcel.readParcelable(DiscoverSelectionResourceItem::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeParcelable(links, flags)
        parcel.writeParcelable(resource, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseSectionInfo> {
        override fun createFromParcel(parcel: Parcel): BaseSectionInfo {
            return BaseSectionInfo(parcel)
        }

        override fun newArray(size: Int): Array<BaseSectionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
