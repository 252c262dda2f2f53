/*
 * Gson model of a live session that can also travel through a Parcel. It holds start and end times
 * as strings, statistics, id, name, image, place, hashtags, live and ended flags, the member id
 * and a list of ranked LiveVipInfo entries. The parcel constructor rebuilds ranks as new
 * LiveVipInfo objects that carry only userId and userImageProfleUrl. Anything else a LiveVipInfo
 * holds therefore comes back with its default value after a round trip.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.LiveVipInfo
import com.melnevex.core.bnkcore.models.StatisticsInfo

/**
 * The parcel constructor must read fields in exactly the order writeToParcel writes them: startAt,
 * endAt, stats, id, name, imageUrl, placeName, hashtags, isLive, memberId, isEnd, ranks.
 */
class LiveInfoData() : Parcelable {
    @SerializedName("startAt")
    var startAt: String? = null
    @SerializedName("endAt")
    var endAt: String? = null
    @SerializedName("stats")
    var stats: StatisticsInfo? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("placeName")
    var placeName: String? = null
    @SerializedName("hashtags")
    var hashtags: List<String>? = null
    @SerializedName("isLive")
    var isLive: Boolean? = null
    @SerializedName("memberId")
    var memberId: Long? = null
    @SerializedName("isEnd")
    var isEnd: Boolean? = null
    @SerializedName("ranks")
    var ranks : List<LiveVipInfo>? = null
    constructor(parcel: Parcel) : this() {
        startAt = parcel.readString()
        endAt = parcel.readString()
        // writeParcelable writes a null marker for a null stats, and readParcelable then returns
        // null; a non-null value needs StatisticsInfo to be Parcelable.
        stats = parcel.readParcelable(StatisticsInfo::class.java.classLoader)
        // Boxed nullable fields use writeValue and readValue so that null survives the round trip;
        // the as? cast gives null for any other type.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        imageUrl = parcel.readString()
        placeName = parcel.readString()
        // writeStringList writes a length of -1 for a null list, and createStringArrayList turns
        // that back into null rather than an empty list.
        hashtags = parcel.createStringArrayList()
        isLive = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        isEnd = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        // LiveVipInfo is not Parcelable, so ranks travels as a count (-1 for null) and then the
        // userId and userImageProfleUrl of each entry.
        val rankCount = parcel.readInt()
        // Example: two ranks are written as 2, userId1, url1, userId2, url2, and here 2 is read
        // and two entries are built in that same order. A null list is written as -1 and comes
        // back null, while an empty list is written as 0 and comes back empty.
        ranks = if (rankCount < 0) null else List(rankCount) {
            LiveVipInfo().apply {
                userId = parcel.readValue(Long::class.java.classLoader) as? Long
                userImageProfleUrl = parcel.readString()
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startAt)
        parcel.writeString(endAt)
        parcel.writeParcelable(stats, flags)
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(placeName)
        parcel.writeStringList(hashtags)
        parcel.writeValue(isLive)
        parcel.writeValue(memberId)
        parcel.writeValue(isEnd)
        // The count must come before the entries, because the reader uses it to know how many
        // pairs follow.
        parcel.writeInt(ranks?.size ?: -1)
        ranks?.forEach {
            // writeValue keeps a null userId distinct from a real id.
            parcel.writeValue(it.userId)
            parcel.writeString(it.userImageProfleUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveInfoData> {
        override fun createFromParcel(parcel: Parcel): LiveInfoData {
            return LiveInfoData(parcel)
        }

        override fun newArray(size: Int): Array<LiveInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
