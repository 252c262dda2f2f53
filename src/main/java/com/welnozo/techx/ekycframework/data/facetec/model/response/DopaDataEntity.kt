/*
 * Carries DOPA check results: a code, a description and an optional UserConfirmedValueEntity. Gson
 * parses it, and it is parcelled as the data payload of ConfirmationInfoResponseEntity, which
 * writes it inline in the same parcel.
 */
package com.welnozo.techx.ekycframework.data.facetec.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DopaDataEntity(
    @SerializedName("dopaCode")
    val dopaCode: String?,
    @SerializedName("dopaDesc")
    val dopaDesc: String?,
    @SerializedName("userConfirmedValue")
    val userConfirmedValue: UserConfirmedValueEntity?
)  : Parcelable{
    /**
     * Mirrors writeToParcel's order. Unlike the outer response, both strings may read back null
     * without failing. A flag of 0 leaves userConfirmedValue null; otherwise
     * UserConfirmedValueEntity's CREATOR reads on from the current parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else UserConfirmedValueEntity.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dopaCode)
        parcel.writeString(dopaDesc)
        // Presence flag, then the nested entity if present
        val userConfirmedValue = this.userConfirmedValue
        if (userConfirmedValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userConfirmedValue.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DopaDataEntity> {
        override fun createFromParcel(parcel: Parcel): DopaDataEntity {
            return DopaDataEntity(parcel)
        }

        override fun newArray(size: Int): Array<DopaDataEntity?> {
            return arrayOfNulls(size)
        }
    }
}
