/*
 * Describes one subscription as Gson reads it from JSON, and lets it travel in a Parcel.
 * writeToParcel writes the four strings and then the nullable day count, and Creator reads them
 * back in exactly that order. CREATOR exposes a Creator instance as a static field for Android.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class SubscriptionInfo(
    @SerializedName("subscriptionPackageCode")
    var subscriptionPackageCode: String? = null,
    @SerializedName("subscriptionName")
    var subscriptionName: String? = null,
    @SerializedName("endAt")
    var endAt: String? = null,
    @SerializedName("originalInvoiceNo")
    var originalInvoiceNo: String? = null,
    @SerializedName("expireInDay")
    var expireInDay: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscriptionPackageCode)
        dest.writeString(subscriptionName)
        dest.writeString(endAt)
        dest.writeString(originalInvoiceNo)
        // A leading 1 marks a present value, a lone 0 marks null
        val expireInDay = expireInDay
        if (expireInDay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(expireInDay)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionInfo> {
        override fun createFromParcel(parcel: Parcel): SubscriptionInfo {
            return SubscriptionInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionInfo> = Creator()
    }
}
