/*
 * Represents one entry of the timeline feed: an itemType string with an id and optional content,
 * discover or schedule payloads, filled by Gson through the SerializedName keys. Parceling mixes
 * two schemes. Content goes through writeParcelable, which records the class so that
 * readParcelable can resolve it with the given class loader. The id, discover and schedule fields
 * use an int presence flag followed by the value. The companion also holds string constants for
 * item types and send references.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimelineFeeds(
    itemType: String? = null,
    id: Long? = null,
    content: TimelineContentItemDataModel? = null,
    discover: TimelineDiscoverDataModel? = null,
    schedule: TimelineScheduleDataModel? = null
) : Parcelable {

    @SerializedName("itemType")
    var itemType: String? = itemType

    @SerializedName("id")
    var id: Long? = id

    @SerializedName("content")
    var content: TimelineContentItemDataModel? = content

    @SerializedName("discover")
    var discover: TimelineDiscoverDataModel? = discover

    @SerializedName("schedule")
    var schedule: TimelineScheduleDataModel? = schedule

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString handles null itself, so itemType needs no flag.
        parcel.writeString(itemType)
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(content, flags)
        discover?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        schedule?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimelineFeeds> {
        override fun createFromParcel(parcel: Parcel): TimelineFeeds {
            val itemType = parcel.readString()
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            // readParcelable needs a class loader that can see TimelineContentItemDataModel; the
            // loader of TimelineFeeds is used, and both classes are in the same package.
            val content = parcel.readParcelable<TimelineContentItemDataModel>(TimelineFeeds::class.java.classLoader)
            val discover = if (parcel.readInt() == 0) null else TimelineDiscoverDataModel.CREATOR.createFromParcel(parcel)
            val schedule = if (parcel.readInt() == 0) null else TimelineScheduleDataModel.CREATOR.createFromParcel(parcel)
            // The fields are read as itemType, id, content, discover, schedule, exactly the order
            // writeToParcel uses; changing one side alone shifts every later read.
            return TimelineFeeds(itemType, id, content, discover, schedule)
        }

        override fun newArray(size: Int): Array<TimelineFeeds?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineFeeds> = Creator()

        // Live item types, whose gifts are addressed by schedule id, and the campaign result type.
        const val CONTENT_LIVE = "content-live"
        const val SCHEDULE_LIVE = "schedule-live"
        const val SCHEDULE_MEMBER_LIVE = "schedule-member-live"
        const val CAMPAIGN_RESULT = "content-member-campaign-result"

        // What a nine-cookies send refers to: a live, a campaign result or a member timeline post.
        const val LIVE_REF = "live"
        const val CMRT_REF = "cmrt"
        const val CTMT_REF = "ctmt"
    }

}
