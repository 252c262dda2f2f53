/*
 * Models a province with its Thai and English names and its list of districts, mapped from JSON by
 * Gson and made Parcelable for Android. The province's parcel embeds each district by calling
 * DistrictInfo.writeToParcel directly, and it reads each one back through DistrictInfo.CREATOR.
 * Because of this, the field order of both classes must stay in step.
 */
package com.melnevex.core.bnkcore.models.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProvinceDistrictResponseInfo(
    @SerializedName("provinceId")
    var provinceId: Long? = null,
    @SerializedName("provinceNameTh")
    var provinceNameTh: String? = null,
    @SerializedName("provinceNameEn")
    var provinceNameEn: String? = null,
    @SerializedName("districts")
    var districts: List<DistrictInfo>? = null
) :
    Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        val provinceId = this.provinceId
        if (provinceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(provinceId)
        }
        dest.writeString(provinceNameTh)
        dest.writeString(provinceNameEn)
        // Layout is flag 0 for a null list, or else flag 1, then the count, then each district
        // inline. An empty list writes 1 and then 0, and it reads back as an empty list rather
        // than null.
        val districts = this.districts
        if (districts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(districts.size)
            for (info in districts) {
                info.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProvinceDistrictResponseInfo> {
        override fun createFromParcel(parcel: Parcel): ProvinceDistrictResponseInfo {
            val provinceId = if (parcel.readInt() == 0) null else parcel.readLong()
            val provinceNameTh = parcel.readString()
            val provinceNameEn = parcel.readString()
            var districts: ArrayList<DistrictInfo>? = null
            // A non-zero flag means a count follows, along with that many district records. For
            // example, flag 1 with count 2 reads two DistrictInfo records back to back.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<DistrictInfo>(size)
                for (i in 0 until size) {
                    list.add(DistrictInfo.CREATOR.createFromParcel(parcel))
                }
                districts = list
            }
            // The id, names and list are passed in constructor order. This keeps the Thai and
            // English names from being swapped on the way back.
            return ProvinceDistrictResponseInfo(provinceId, provinceNameTh, provinceNameEn, districts)
        }

        override fun newArray(size: Int): Array<ProvinceDistrictResponseInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProvinceDistrictResponseInfo> = Creator()
    }
}
