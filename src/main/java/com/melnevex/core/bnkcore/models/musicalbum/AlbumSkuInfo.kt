/*
 * Describes one track of an album, mapped from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. The numeric fields are nullable Longs written
 * with writeValue, which stores a type tag with each value, so a null survives the round trip.
 */
package com.melnevex.core.bnkcore.models.musicalbum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AlbumSkuInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("albumId")
    var albumId: Long? = null

    @SerializedName("songTitle")
    var songTitle: String? = null

    @SerializedName("artistName")
    var artistName: String? = null

    @SerializedName("trackNo")
    var trackNo: Long? = null

    @SerializedName("durationSecond")
    var durationSecond: Long? = null

    constructor(parcel: Parcel) : this() {
        // Fields are read in the order writeToParcel writes them, and the as? cast turns a stored
        // null back into null rather than failing.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        albumId = parcel.readValue(Long::class.java.classLoader) as? Long
        songTitle = parcel.readString()
        artistName = parcel.readString()
        trackNo = parcel.readValue(Long::class.java.classLoader) as? Long
        durationSecond = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(albumId)
        // writeString also accepts null, and readString returns null for it, so missing titles or
        // names pass through unchanged.
        parcel.writeString(songTitle)
        parcel.writeString(artistName)
        parcel.writeValue(trackNo)
        parcel.writeValue(durationSecond)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AlbumSkuInfo> {
        override fun createFromParcel(parcel: Parcel): AlbumSkuInfo = AlbumSkuInfo(parcel)
        override fun newArray(size: Int): Array<AlbumSkuInfo?> = arrayOfNulls(size)
    }
}
