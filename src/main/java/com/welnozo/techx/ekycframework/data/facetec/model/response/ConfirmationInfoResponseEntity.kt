/*
 * Holds a confirmation reply's code, description and optional DOPA data. Gson fills it through the
 * SerializedName keys, and it passes between Android components as a Parcelable. The nested
 * DopaDataEntity is written inline after an int presence flag, so reading and writing must stay in
 * step.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ConfirmationInfoResponseEntity(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("data")
    val data: DopaDataEntity?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them. The !! throws a
     * NullPointerException if either string reads back null. A flag of 0 gives null data; any
     * other value makes DopaDataEntity's CREATOR read the rest from the current parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else DopaDataEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        // Presence flag, then the nested entity if present
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConfirmationInfoResponseEntity> {
        override fun createFromParcel(parcel: Parcel): ConfirmationInfoResponseEntity {
            return ConfirmationInfoResponseEntity(parcel)
        }

        override fun newArray(size: Int): Array<ConfirmationInfoResponseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
