/*
 * Parcels a schedule entry for the timeline: writeToParcel and createFromParcel handle the id, the
 * member id list, three strings, the hashtag list and the status in one shared order. The id and
 * the member list each use an int presence flag before their data, and the list also carries a
 * size. The hashtags rely on Parcel's own string-list encoding.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * memberId defaults to an empty list rather than null, yet it may still be set to null, and the
 * parcel keeps those two cases distinct.
 */
class TimelineScheduleDataModel(
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("memberId")
        var memberId: List<Long>? = emptyList(),
        @SerializedName("postedAt")
        var postedAt: String? = null,
        @SerializedName("contentText")
        var contentText: String? = null,
        @SerializedName("thumbImageUrl")
        var thumbImageUrl: String? = null,
        @SerializedName("hashtags")
        var hashtags: List<String>? = null,
        // The schedule's state, such as "upcoming" or "finished".
        @SerializedName("status")
        var status: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }

        // Null writes one 0; an empty list writes 1 and a size of 0, so the reader returns null or
        // an empty list accordingly.
        if (memberId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(memberId!!.size)
            memberId!!.forEach {
                parcel.writeLong(it)
            }
        }

        parcel.writeString(postedAt)
        parcel.writeString(contentText)
        parcel.writeString(thumbImageUrl)
        // A null hashtag list is written as a -1 length, which createStringArrayList reads back as
        // null.
        parcel.writeStringList(hashtags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineScheduleDataModel> {
            override fun createFromParcel(parcel: Parcel): TimelineScheduleDataModel {
                // Reads follow the write order: id, memberId, the three strings, hashtags, then status.
                return TimelineScheduleDataModel(
                        if (parcel.readInt() == 0) null
                        else parcel.readLong(),
                        if (parcel.readInt() == 0) null
                        else {
                            val list = mutableListOf<Long>()
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                list.add(parcel.readLong())
                            }
                            list
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TimelineScheduleDataModel?> = arrayOfNulls(size)
        }
    }
}
