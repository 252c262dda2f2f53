/*
 * Describes a single timeline post: its images, member ids, id, posting time, text, thumbnail,
 * hashtags and associated campaign id. Gson fills it through the SerializedName keys, and it is
 * carried across Android components as a Parcelable. Unlike the flag-based models beside it, it
 * relies on Parcel's self-describing writeValue and string-list calls to handle nulls. The
 * companion CREATOR rebuilds instances through the Parcel constructor.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TimelineContentItemDataModel() : Parcelable {

    @SerializedName("imageFileUrl")
    var imageFileUrl: List<String>? = emptyList()

    @SerializedName("memberId")
    var memberId: List<Long>? = emptyList()

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("postedAt")
    var postedAt: String? = null

    @SerializedName("contentText")
    var contentText: String? = null

    @SerializedName("thumbImageUrl")
    var thumbImageUrl: String? = null

    @SerializedName("hashtags")
    var hashtags: List<String>? = null

    /** The campaign a campaign-result post belongs to. */
    @SerializedName("associateId")
    var associateId: Long? = null

    /**
     * The fields must be read in the order writeToParcel writes them: image list, member ids, id,
     * posted time, text, thumbnail, then hashtags.
     */
    constructor(parcel: Parcel) : this() {
        imageFileUrl = parcel.createStringArrayList()
        // writeValue tags the List with its type, and readValue returns the elements as boxed
        // objects. filterIsInstance keeps only the Long elements, and a null or non-list value
        // leaves memberId null.
        memberId = (parcel.readValue(Long::class.java.classLoader) as? List<*>)?.filterIsInstance<Long>()
        // A null id was written by writeValue as a null tag, so the safe cast yields null here.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        postedAt = parcel.readString()
        contentText = parcel.readString()
        thumbImageUrl = parcel.readString()
        hashtags = parcel.createStringArrayList()
        // associateId is written last, so it must be read last, after hashtags.
        associateId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imageFileUrl)
        parcel.writeValue(memberId)
        parcel.writeValue(id)
        parcel.writeString(postedAt)
        parcel.writeString(contentText)
        parcel.writeString(thumbImageUrl)
        parcel.writeStringList(hashtags)
        parcel.writeValue(associateId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is itself the creator; because it is named CREATOR, Java sees it as the
     * static field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<TimelineContentItemDataModel> {
        override fun createFromParcel(parcel: Parcel): TimelineContentItemDataModel {
            return TimelineContentItemDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TimelineContentItemDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
