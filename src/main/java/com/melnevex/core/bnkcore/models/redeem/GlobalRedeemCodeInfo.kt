/*
 * Models a redeem code with its name and product list, filled by Gson from the JSON keys code,
 * name and skus, and passed between Android components as a Parcelable through CREATOR.
 */
package com.melnevex.core.bnkcore.models.redeem

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlobalRedeemCodeInfo(
    @SerializedName("code") var code: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("skus") var redeemProductList: List<GlobalRedeemProductInfo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(GlobalRedeemProductInfo)
    )

    /**
     * A null code still gives "Code: " followed by nothing, so callers never receive null.
     */
    fun redeemCode(): String = "Code: ${code ?: ""}"

    /**
     * Must write in the same order the secondary constructor reads (code, name, then the list), or
     * each later value lands in the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeTypedList(redeemProductList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GlobalRedeemCodeInfo> {
        override fun createFromParcel(parcel: Parcel): GlobalRedeemCodeInfo {
            return GlobalRedeemCodeInfo(parcel)
        }

        override fun newArray(size: Int): Array<GlobalRedeemCodeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
