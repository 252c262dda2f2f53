/*
 * Holds one redeemable product that Gson fills from server JSON and that Android passes between
 * components as a Parcelable. It also offers display helpers for the amount and the expiry. The
 * parcel constructor and writeToParcel must keep the same field order.
 */
package com.melnevex.core.bnkcore.models.redeem

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.extensions.dateTimeFormat

data class GlobalRedeemProductInfo(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null,
    @SerializedName("amount")
    var amount: Long? = null,
    @SerializedName("displayIndex")
    var displayIndex: Long? = null,
    @SerializedName("expireInDay")
    var expireInDay: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Nullable Longs go through
     * readValue, so a null that writeValue wrote comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    /**
     * A null amount shows as "x0", and an amount of 5 gives "x5".
     */
    fun amount(): String = "x${amount ?: 0L}"

    /**
     * Returns null when expireInDay is null or the formatter yields null. Otherwise it returns the
     * reformatted date prefixed with "Exp. ".
     */
    fun expireDate(): String? {
        val dateTime = expireInDay?.dateTimeFormat(
            DateTimeUtils.SERVER_DATE_TIME_FORMAT_GMT,
            DateTimeUtils.DISPLAY_DATE_TIME_FORMAT_MONTH_NAME
        )
        return dateTime?.let { "Exp. $it" }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageFileUrl)
        // writeValue is used instead of writeLong so a null amount or displayIndex survives the
        // round trip.
        parcel.writeValue(amount)
        parcel.writeValue(displayIndex)
        parcel.writeString(expireInDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for the Parcelable framework to find it.
     */
    companion object CREATOR : Parcelable.Creator<GlobalRedeemProductInfo> {
        override fun createFromParcel(parcel: Parcel): GlobalRedeemProductInfo {
            return GlobalRedeemProductInfo(parcel)
        }

        override fun newArray(size: Int): Array<GlobalRedeemProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
