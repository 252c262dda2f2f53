/*
 * Holds the server's reply to a campaign donation. Gson fills it through the SerializedName keys,
 * and Android components pass it to each other as a Parcelable. Every field is nullable and starts
 * null, so a missing JSON key leaves that field null. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Reordering or adding a field on one side only
 * shifts every later value.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignDoante() : Parcelable {
    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("coinLeft")
    var coinLeft: Long? = null

    /**
     * The annotation maps the JSON key package onto this property. The nested gift object goes
     * into the parcel through its own Parcelable code.
     */
    @SerializedName("package")
    var packageGift: CampaignGifts? = null

    @SerializedName("times")
    var times: Int? = null

    @SerializedName("totalCampaignDonate")
    var totalCampaignDonate: Long? = null

    @SerializedName("totalCampaignDonateByUser")
    var totalCampaignDonateByUser: Long? = null

    @SerializedName("donatorRankNo")
    var donatorRankNo: Long? = null

    @SerializedName("totalDonator")
    var totalDonator: Long? = null

    @SerializedName("message")
    var message: String? = null

    companion object CREATOR : Parcelable.Creator<CampaignDoante> {
        override fun createFromParcel(parcel: Parcel): CampaignDoante {
            return CampaignDoante(parcel)
        }

        override fun newArray(size: Int): Array<CampaignDoante?> {
            return arrayOfNulls(size)
        }
    }



    constructor(parcel: Parcel) : this() {
        // writeValue stores a type tag before each value, so readValue gives back either the boxed
        // value or null. The safe cast keeps null instead of throwing.
        success = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        coinLeft = parcel.readValue(Long::class.java.classLoader) as? Long
        packageGift = parcel.readParcelable(CampaignGifts::class.java.classLoader)
        times = parcel.readValue(Int::class.java.classLoader) as? Int
        totalCampaignDonate = parcel.readValue(Long::class.java.classLoader) as? Long
        totalCampaignDonateByUser = parcel.readValue(Long::class.java.classLoader) as? Long
        donatorRankNo = parcel.readValue(Long::class.java.classLoader) as? Long
        totalDonator = parcel.readValue(Long::class.java.classLoader) as? Long
        message = parcel.readString()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(success)
        parcel.writeValue(coinLeft)
        parcel.writeParcelable(packageGift, flags)
        parcel.writeValue(times)
        parcel.writeValue(totalCampaignDonate)
        parcel.writeValue(totalCampaignDonateByUser)
        parcel.writeValue(donatorRankNo)
        parcel.writeValue(totalDonator)
        parcel.writeString(message)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


}
