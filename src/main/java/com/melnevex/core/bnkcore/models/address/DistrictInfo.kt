/*
 * Carries a district's id with its Thai and English names, mapped from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order, so the two must change
 * together.
 */
package com.melnevex.core.bnkcore.models.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DistrictInfo(
        @SerializedName("districtId")
    var districtId: Long? = null,
        @SerializedName("districtNameTh")
    var districtNameTh: String? = null,
        @SerializedName("districtNameEn")
    var districtNameEn: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable id follows
        val districtId = this.districtId
        if (districtId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(districtId)
        }
        dest.writeString(districtNameTh)
        dest.writeString(districtNameEn)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DistrictInfo> {
        override fun createFromParcel(parcel: Parcel): DistrictInfo {
            // The flag is read first: 0 gives a null id, and any other value means a long follows.
            // The two strings are then read as the Thai name and the English name, in write order.
            return DistrictInfo(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DistrictInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistrictInfo> = Creator()
    }
}
