/*
 * Carries the display data for one NDID enrollment (reference id, expiry, Thai and English market
 * names, icon paths and two deep links) between Android components as a Parcelable. writeToParcel
 * writes the fields in constructor order, and CREATOR reads them back in that exact order, so both
 * must change together.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class.
 */
@Keep
data class NdidVerificationEnrollmentDisplay(
    val referenceId: String,
    val expireTime: Int,
    val marketNameTh: String,
    val marketNameEn: String,
    val smallIconPath: String,
    val largeIconPath: String,
    val deeplinkAndroid: String,
    val deeplinkHuawei: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NdidVerificationEnrollmentDisplay> =
            object : Parcelable.Creator<NdidVerificationEnrollmentDisplay> {
                override fun createFromParcel(source: Parcel): NdidVerificationEnrollmentDisplay {
                    // Reads mirror writeToParcel: one string, one int, then six strings. Each
                    // string is asserted non-null, so a parcel holding a null string throws here.
                    return NdidVerificationEnrollmentDisplay(
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                    )
                }

                // Returns a null-filled array, as Parcelable.Creator requires for typed arrays.
                override fun newArray(size: Int): Array<NdidVerificationEnrollmentDisplay?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referenceId)
        dest.writeInt(expireTime)
        dest.writeString(marketNameTh)
        dest.writeString(marketNameEn)
        dest.writeString(smallIconPath)
        dest.writeString(largeIconPath)
        dest.writeString(deeplinkAndroid)
        dest.writeString(deeplinkHuawei)
    }
}
