/*
 * Describes one camera feed of a theater live stream as Gson maps it from JSON, and parcels its
 * five string fields in a fixed order so that it can move between Android components.
 * downloadFileUrl builds a full address by appending the text that AesUtil decrypts from reference
 * and tag to hlsUrl.
 */
package com.melnevex.core.bnkcore.models.theater

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.AesUtil

class TheaterWatchCameraInfo() : Parcelable {

    @SerializedName("cameraId")
    var cameraId: String? = null

    @SerializedName("cameraName")
    var cameraName: String? = null

    @SerializedName("hlsUrl")
    var hlsUrl: String? = null

    @SerializedName("tag")
    var tag: String? = null

    @SerializedName("reference")
    var reference: String? = null

    /**
     * Returns an empty string unless both tag and reference are non-blank. The elvis fallbacks are
     * there only because mutable properties cannot be smart-cast; the check above already rules
     * out null.
     */
    fun downloadFileUrl(context: Context): String {
        return if (tag.isNullOrBlank().not() && reference.isNullOrBlank().not())
            "$hlsUrl${AesUtil.decryptText(context, reference ?: "", tag ?: "")}" else ""
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        cameraId = parcel.readString()
        cameraName = parcel.readString()
        hlsUrl = parcel.readString()
        tag = parcel.readString()
        reference = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cameraId)
        parcel.writeString(cameraName)
        parcel.writeString(hlsUrl)
        parcel.writeString(tag)
        parcel.writeString(reference)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TheaterWatchCameraInfo> {
        override fun createFromParcel(parcel: Parcel): TheaterWatchCameraInfo {
            return TheaterWatchCameraInfo(parcel)
        }

        override fun newArray(size: Int): Array<TheaterWatchCameraInfo?> {
            return arrayOfNulls(size)
        }
    }

}
