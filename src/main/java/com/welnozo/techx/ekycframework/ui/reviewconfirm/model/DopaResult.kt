/*
 * Parcelable pair of nullable code and description strings.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DopaResult(var code: String? = null, var desc: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads code first and then desc, so both sides must keep
        // this sequence.
        parcel.writeString(code)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DopaResult> {
        override fun createFromParcel(parcel: Parcel): DopaResult {
            // Nulls round-trip, since writeString and readString both handle null.
            return DopaResult(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DopaResult?> {
            return arrayOfNulls(size)
        }
    }

}
