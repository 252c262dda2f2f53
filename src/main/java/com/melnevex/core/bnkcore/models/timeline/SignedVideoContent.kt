/*
 * Holds the data needed to play a video: a resource URL, a request id, watermark settings and the
 * last play position info. It is mapped from JSON by Gson and made Parcelable. The two strings are
 * written directly, and the two nested objects go through writeParcelable. The secondary
 * constructor reads everything back in the same order.
 */
package com.melnevex.core.bnkcore.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.LatestPlayInfo
import com.melnevex.core.bnkcore.models.WatermarkConfigInfo

class SignedVideoContent(
        @SerializedName("resourceUrl")
        var resourceUrl: String? = null,
        @SerializedName("requestId")
        var requestId: String? = null,
        @SerializedName("watermarkConfig")
        var watermarkConfig: WatermarkConfigInfo? = null,
        @SerializedName("latestPlayInfo")
        var latestPlayInfo: LatestPlayInfo? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. The class loaders let readParcelable
     * find and build the nested Parcelable types.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(WatermarkConfigInfo::class.java.getClassLoader()),
            parcel.readParcelable(LatestPlayInfo::class.java.getClassLoader())) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceUrl)
        parcel.writeString(requestId)
        // writeParcelable stores the object's class name before its contents, and it accepts null.
        // This is why the reader can use readParcelable here, unlike the inline nested write in
        // CommentViewModel.
        parcel.writeParcelable(watermarkConfig, flags)
        parcel.writeParcelable(latestPlayInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<SignedVideoContent> {
        override fun createFromParcel(parcel: Parcel): SignedVideoContent {
            return SignedVideoContent(parcel)
        }

        override fun newArray(size: Int): Array<SignedVideoContent?> {
            return arrayOfNulls(size)
        }
    }
}
