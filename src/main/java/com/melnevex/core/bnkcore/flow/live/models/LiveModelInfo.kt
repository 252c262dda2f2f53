/*
 * Holds a live-stream flag and its optional video details, filled by Gson through the serialized
 * names and carried between Android components as a Parcelable; the parcel constructor reads
 * fields in the order writeToParcel writes them.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveModelInfo() : Parcelable {
    @SerializedName("isLive")
    var isLive: Boolean? = null
    @SerializedName("liveVideoData")
    var liveVideoData: LiveVideoData? = null

    constructor(parcel: Parcel) : this() {
        // writeValue tags the value with its type, so a null flag survives the round trip instead
        // of becoming false.
        isLive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        liveVideoData = parcel.readParcelable(LiveVideoData::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isLive)
        parcel.writeParcelable(liveVideoData, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveModelInfo> {
        override fun createFromParcel(parcel: Parcel): LiveModelInfo {
            return LiveModelInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveModelInfo?> {
            return arrayOfNulls(size)
        }
    }

}
