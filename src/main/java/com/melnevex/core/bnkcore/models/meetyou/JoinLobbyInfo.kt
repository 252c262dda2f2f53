/*
 * Holds the lobby join data that Gson parses by the given JSON names, and passes it between
 * Android components as a Parcelable. writeToParcel and the parcel constructor must keep the same
 * field order, because CREATOR rebuilds the object by reading the values back in sequence.
 */
package com.melnevex.core.bnkcore.models.meetyou

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JoinLobbyInfo(
        @SerializedName("videoUrls")
        var videoUrls: List<String>? = emptyList(),

        @SerializedName("signalrUrl")
        var signalrUrl: String? = null,

        @SerializedName("chatDelaySeconds")
        var chatDelaySeconds: Long? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the string list, the string, then the boxed Long,
     * which comes back null if null was written.
     */
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(videoUrls)
        parcel.writeString(signalrUrl)
        parcel.writeValue(chatDelaySeconds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinLobbyInfo> {
        override fun createFromParcel(parcel: Parcel): JoinLobbyInfo {
            return JoinLobbyInfo(parcel)
        }

        override fun newArray(size: Int): Array<JoinLobbyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
