/*
 * Carries a live id plus an optional placeholder image, a standalone flag and hashtags. As a data
 * class, its copies and equality follow these four values, and it can be passed through a Parcel.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

data class LivePlayerModel(
        var liveId: String,
        var imagePlaceHolder: String? = null,
        var standAlone: Boolean = false,
        var hashtags: List<String> = emptyList()
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes. liveId and hashtags use !! because
     * writeToParcel writes only a non-null liveId and a non-null list, and an empty hashtag list
     * comes back empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.createStringArrayList()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(liveId)
        parcel.writeString(imagePlaceHolder)
        parcel.writeByte(if (standAlone) 1 else 0)
        parcel.writeStringList(hashtags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePlayerModel> {
        override fun createFromParcel(parcel: Parcel): LivePlayerModel {
            return LivePlayerModel(parcel)
        }

        override fun newArray(size: Int): Array<LivePlayerModel?> {
            return arrayOfNulls(size)
        }
    }
}
