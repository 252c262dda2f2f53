/*
 * Holds live-stream details that Gson fills from JSON through the @SerializedName keys, and lets
 * Android pass them between components as a Parcelable. writeToParcel writes the ten fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, so the two must
 * always change together. Nullable booleans and longs go through writeValue and readValue so that
 * a null survives the round trip. statistics is written as a nested Parcelable and defaults to an
 * empty StatisticsInfo.
 */
package com.melnevex.core.bnkcore.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.StatisticsInfo

class LiveUrlInfo(
    @SerializedName("isFavorite")
    var isFavorite: Boolean? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("isVerifyEmail")
    var isVerifyEmail: Boolean? = null,
    @SerializedName("isEKYC")
    var isEKYC: Boolean? = null,
    @SerializedName("hlsUrl")
    var hlsUrl: String? = null,
    @SerializedName("signalrUrl")
    var signalrUrl: String? = null,
    @SerializedName("statistics")
    var statistics: StatisticsInfo = StatisticsInfo(),
    @SerializedName("chatDelaySeconds")
    var chatDelaySeconds: Long? = null,
    @SerializedName("heartDelaySeconds")
    var heartDelaySeconds: Long? = null,
    @SerializedName("liveStartedAt")
    var liveStartedAt: String? = null
) : Parcelable {

    /**
     * Starts from the no-argument defaults and then overwrites each field. The reads must follow
     * writeToParcel's order exactly, or every later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this() {
        isFavorite = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        requestId = parcel.readString()
        isVerifyEmail = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isEKYC = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        hlsUrl = parcel.readString()
        signalrUrl = parcel.readString()
        // statistics is non-null, so the !! makes a null nested object throw here instead of being
        // stored.
        statistics = parcel.readParcelable(StatisticsInfo::class.java.classLoader)!!
        chatDelaySeconds = parcel.readValue(Long::class.java.classLoader) as? Long
        heartDelaySeconds = parcel.readValue(Long::class.java.classLoader) as? Long
        liveStartedAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isFavorite)
        parcel.writeString(requestId)
        parcel.writeValue(isVerifyEmail)
        parcel.writeValue(isEKYC)
        parcel.writeString(hlsUrl)
        parcel.writeString(signalrUrl)
        parcel.writeParcelable(statistics, flags)
        parcel.writeValue(chatDelaySeconds)
        parcel.writeValue(heartDelaySeconds)
        parcel.writeString(liveStartedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveUrlInfo> {
        override fun createFromParcel(parcel: Parcel): LiveUrlInfo {
            return LiveUrlInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveUrlInfo?> {
            return arrayOfNulls(size)
        }
    }
}
