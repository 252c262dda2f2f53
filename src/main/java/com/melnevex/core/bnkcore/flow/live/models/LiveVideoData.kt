/*
 * Describes one live video by its text, hashtags, ids, publish time and thumbnail as a data class,
 * so equality and copy cover all eight constructor properties. Gson fills it by the serialized
 * names. writeToParcel writes the properties in declaration order and the secondary constructor
 * reads them back in that same order, so the two lists must stay aligned whenever a property is
 * added or moved.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveVideoData(
        @SerializedName("content")
        var content: String? = "",
        @SerializedName("hashtags")
        var hashtags: List<String> = emptyList(),
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("isLive")
        var isLive: Boolean? = false,
        @SerializedName("memberId")
        var memberId: Long? = -1,
        @SerializedName("name")
        var name: String? = "",
        @SerializedName("publishedAt")
        var publishedAt: String? = "",
        @SerializedName("thumbnailImageUrl")
        var thumbnailImageUrl: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeStringList(hashtags)
        // The nullable numbers and the flag go through writeValue so null is kept: a memberId
        // written as null reads back as null, not the -1 default.
        parcel.writeValue(id)
        parcel.writeValue(isLive)
        parcel.writeValue(memberId)
        parcel.writeString(name)
        parcel.writeString(publishedAt)
        parcel.writeString(thumbnailImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveVideoData> {
        override fun createFromParcel(parcel: Parcel): LiveVideoData {
            return LiveVideoData(parcel)
        }

        override fun newArray(size: Int): Array<LiveVideoData?> {
            return arrayOfNulls(size)
        }
    }

}
