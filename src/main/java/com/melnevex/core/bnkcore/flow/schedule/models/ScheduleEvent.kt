/*
 * Models one schedule event parsed by Gson from the SerializedName keys. It has helpers that turn
 * its date string into a Date or a day number, and Parcelable support for passing it between
 * Android components. compareDate and getDayOfMonth both split date on hyphens and read the parts
 * by position. writeToParcel and the Parcel constructor go through the eighteen fields in the same
 * order.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Calendar
import java.util.Date

class ScheduleEvent constructor() : Parcelable {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("contentId")
    var contentId: Long? = null

    @SerializedName("type")
    var type: String? = null
        get() = field

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("shareUrl")
    var shareUrl: String? = null

    @SerializedName("placeName")
    var placeName: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("eventVideoId")
    var eventVideoId: String? = null

    @SerializedName("canPurchase")
    var canPurchase: Boolean? = null

    @SerializedName("referenceUrl")
    var referenceUrl: String? = null

    @SerializedName("referenceItemId")
    var referenceItemId: Long? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("isLive")
    var isLive: Boolean? = null

    @SerializedName("hashTags")
    var hashTags: ArrayList<String>? = null

    @SerializedName("memberIdList")
    var memberIdList: List<Int>? = null

    fun compareDate(): Date {
        // date is expected as "yyyy-MM-dd"
        val dataNeedArray = date?.split("-")!!
        // A null date throws at the !! above, fewer than three parts throw an index error here,
        // and a non-numeric part throws when it is converted.
        val year = dataNeedArray[0]
        val month = dataNeedArray[1]
        val day = dataNeedArray[2]
        // Only year, month and day are set, so the hour, minute and second keep the values from
        // the moment of the call. For example, a month part of "03" becomes 3 and is stored as 2.
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year.toInt())
        // Calendar months are zero-based
        cal.set(Calendar.MONTH, month.toInt() - 1)
        cal.set(Calendar.DAY_OF_MONTH, day.toInt())
        return cal.time
    }

    /**
     * Reads only the third hyphen part, so a day part of "15" returns 15; it throws on the same
     * inputs as compareDate.
     */
    fun getDayOfMonth(): Int {
        val dataNeedArray = date?.split("-")!!
        val day = dataNeedArray[2]
        return day.toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeValue(contentId)
            writeString(type)
            writeString(title)
            writeString(this@ScheduleEvent.description)
            writeString(shareUrl)
            writeString(placeName)
            writeString(from)
            writeString(to)
            writeString(date)
            writeString(eventVideoId)
            writeValue(canPurchase)
            writeString(referenceUrl)
            writeValue(referenceItemId)
            writeString(imageFileUrl)
            writeValue(isLive)
            // The tags are written as a string list and read back with createStringArrayList,
            // which returns null when a null list was written.
            writeStringList(hashTags)
            // The id list goes through writeValue as a generic list, and the constructor casts it
            // back with as?, which gives null if the value is not a list.
            writeValue(memberIdList)
        }
    }

    constructor(source: Parcel) : this() {
        with(source) {
            // id uses readLong to match writeLong, while the nullable numbers and flags use
            // readValue so that null is kept.
            id = readLong()
            contentId = readValue(Long::class.java.classLoader) as? Long
            type = readString()
            title = readString()
            description = readString()
            shareUrl = readString()
            placeName = readString()
            from = readString()
            to = readString()
            date = readString()
            eventVideoId = readString()
            canPurchase = readValue(Boolean::class.java.classLoader) as? Boolean
            referenceUrl = readString()
            referenceItemId = readValue(Long::class.java.classLoader) as? Long
            imageFileUrl = readString()
            isLive = readValue(Boolean::class.java.classLoader) as? Boolean
            hashTags = createStringArrayList()
            memberIdList = readValue(Int::class.java.classLoader) as? List<Int>

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleEvent> = object : Parcelable.Creator<ScheduleEvent> {
            override fun createFromParcel(source: Parcel): ScheduleEvent {
                return ScheduleEvent(source)
            }

            override fun newArray(size: Int): Array<ScheduleEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
