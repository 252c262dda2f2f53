/*
 * Carries one schedule entry, filled by Gson from the JSON keys named in the annotations, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order and the Parcel constructor reads them back in exactly that order, so the two
 * must change together. CREATOR sends unparceling through that constructor.
 */
package com.melnevex.core.bnkcore.flow.live.models.schedule

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleModelInfo(
    @SerializedName("endAt")
    var endAt: String,
    @SerializedName("hashtags")
    var hashtags: List<String>? = emptyList(),
    @SerializedName("id")
    var id: Long,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("isLive")
    var isLive: Boolean,
    @SerializedName("isEnd")
    var isEnd: Boolean,
    @SerializedName("memberId")
    var memberId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("placeName")
    var placeName: String,
    @SerializedName("startAt")
    var startAt: String,
    @SerializedName("description")
    var description: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ScheduleModelInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduleModelInfo {
            return ScheduleModelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ScheduleModelInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each read must match writeToParcel position for position. The !! on the non-null strings
     * throws if a null was written, while hashtags and description may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endAt)
        parcel.writeStringList(hashtags)
        parcel.writeLong(id)
        parcel.writeString(imageUrl)
        // Each Boolean takes one byte, with 1 for true, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(if (isLive) 1 else 0)
        parcel.writeByte(if (isEnd) 1 else 0)
        parcel.writeLong(memberId)
        parcel.writeString(name)
        parcel.writeString(placeName)
        parcel.writeString(startAt)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

}
