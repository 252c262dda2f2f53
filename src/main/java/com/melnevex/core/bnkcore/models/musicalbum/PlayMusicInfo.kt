package com.melnevex.core.bnkcore.models.musicalbum

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Holds the URL of a file to play, taken from the JSON key fileUrl and carried as a Parcelable.
 */
class PlayMusicInfo() : Parcelable {

    @SerializedName("fileUrl")
    var fileUrl: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads the one string that writeToParcel writes, so a null URL comes back as null.
        fileUrl = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlayMusicInfo> {
        override fun createFromParcel(parcel: Parcel): PlayMusicInfo = PlayMusicInfo(parcel)
        override fun newArray(size: Int): Array<PlayMusicInfo?> = arrayOfNulls(size)
    }
}
