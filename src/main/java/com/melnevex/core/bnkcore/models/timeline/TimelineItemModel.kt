/*
 * Moves a timeline item's feed list through an Android Parcel. The writer emits a count and then
 * each feed's own parcel data. The reader takes that count and rebuilds that many feeds with
 * TimelineFeeds.CREATOR.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimelineItemModel(
        @SerializedName("feeds")
        var feeds: List<TimelineFeeds> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader needs this count first; an empty list writes only 0 and reads back as an
        // empty list.
        parcel.writeInt(feeds.size)
        feeds.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimelineItemModel> {
            override fun createFromParcel(parcel: Parcel): TimelineItemModel {
                val size = parcel.readInt()
                val listFeeds: MutableList<TimelineFeeds> = (0 until size).map { TimelineFeeds.CREATOR.createFromParcel(parcel) }.toMutableList()
                return TimelineItemModel(
                        listFeeds
                )
            }

            override fun newArray(size: Int): Array<TimelineItemModel?> = arrayOfNulls(size)
        }
    }
}
