/*
 * Carries an upcoming live entry that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.live.models.Profile

class UpComingLiveInfo() : Parcelable {
    /**
     * Never written to or read from the parcel, so it is null after unparceling.
     */
    @SerializedName("profile")
    var profile: Profile? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("liveId")
    var liveId : String? = null

    @SerializedName("bannerImageUrl")
    var bannerImageUrl: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("to")
    var to: String? = null

    constructor(parcel: Parcel) : this() {
        // Pairs with writeValue, so a null id comes back as null, and the safe cast gives null for
        // any non-Long value.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        liveId = parcel.readString()
        bannerImageUrl = parcel.readString()
        date = parcel.readString()
        from = parcel.readString()
        to = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(liveId)
        parcel.writeString(bannerImageUrl)
        parcel.writeString(date)
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<UpComingLiveInfo> {
        override fun createFromParcel(parcel: Parcel): UpComingLiveInfo {
            return UpComingLiveInfo(parcel)
        }

        override fun newArray(size: Int): Array<UpComingLiveInfo?> {
            return arrayOfNulls(size)
        }
    }
}
