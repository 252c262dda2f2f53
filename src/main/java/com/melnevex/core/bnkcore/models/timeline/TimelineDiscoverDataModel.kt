/*
 * Pairs a discover entry's links with its resource item and parcels both for transfer between
 * Android components, each preceded by an int presence flag. createFromParcel reads the flags in
 * write order and delegates to DiscoverLinks.CREATOR and ResourceItem.CREATOR, so those nested
 * formats must mirror their own writeToParcel.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimelineDiscoverDataModel(
    links: DiscoverLinks? = null,
    resource: ResourceItem? = null
) : Parcelable {

    @SerializedName("links")
    var links: DiscoverLinks? = links

    @SerializedName("resource")
    var resource: ResourceItem? = resource

    /**
     * For example, with links present and resource null, this writes 1, then the links' own
     * fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        links?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        resource?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimelineDiscoverDataModel> {
        override fun createFromParcel(parcel: Parcel): TimelineDiscoverDataModel {
            val links = if(parcel.readInt() == 0) null else DiscoverLinks.CREATOR.createFromParcel(parcel)
            val resource = if(parcel.readInt() == 0) null else ResourceItem.CREATOR.createFromParcel(parcel)
            return TimelineDiscoverDataModel(links, resource)
        }

        override fun newArray(size: Int): Array<TimelineDiscoverDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineDiscoverDataModel> = Creator()
    }
}
