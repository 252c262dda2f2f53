/*
 * An album with its track list and an unlock flag, mapped from JSON by Gson and carried as a
 * Parcelable. Each track in skus is written and rebuilt through AlbumSkuInfo's own writeToParcel
 * and CREATOR. isUnlocked has no SerializedName, so by default Gson matches it by its field name.
 */
package com.melnevex.core.bnkcore.models.musicalbum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MusicAlbumInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("albumTitle")
    var albumTitle: String? = null

    @SerializedName("artFileUrl")
    var artFileUrl: String? = null

    @SerializedName("orderIndex")
    var orderIndex: Long? = null

    var isUnlocked: Boolean? = false

    @SerializedName("skus")
    var skus: List<AlbumSkuInfo>? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        albumTitle = parcel.readString()
        artFileUrl = parcel.readString()
        orderIndex = parcel.readValue(Long::class.java.classLoader) as? Long
        // writeTypedList writes a length, or -1 for a null list, and createTypedArrayList reads -1
        // back as null, so a null skus stays null.
        skus = parcel.createTypedArrayList(AlbumSkuInfo.CREATOR)
        isUnlocked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(albumTitle)
        parcel.writeString(artFileUrl)
        parcel.writeValue(orderIndex)
        parcel.writeTypedList(skus)
        // isUnlocked is written last and read last, and writeValue keeps a null flag null instead
        // of turning it into false.
        parcel.writeValue(isUnlocked)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MusicAlbumInfo> {
        override fun createFromParcel(parcel: Parcel): MusicAlbumInfo = MusicAlbumInfo(parcel)
        override fun newArray(size: Int): Array<MusicAlbumInfo?> = arrayOfNulls(size)
    }
}
