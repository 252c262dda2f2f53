/*
 * Describes a campaign gift package: its id, title, owning campaign id, image URL and coin amount,
 * loaded by Gson and parcelable. Nullable numbers go through writeValue and strings through
 * writeString, and both paths carry null. The Parcel constructor reads the five fields in the same
 * order writeToParcel writes them.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignGifts() : Parcelable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("campaignId")
    var campaignId: Long? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("coinAmount")
    var coinAmount: Long? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        title = parcel.readString()
        campaignId = parcel.readValue(Long::class.java.classLoader) as? Long
        imageFileUrl = parcel.readString()
        coinAmount = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeValue(campaignId)
        parcel.writeString(imageFileUrl)
        parcel.writeValue(coinAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CampaignDoante reads its package field through readParcelable, which looks up this companion
     * by the name CREATOR. Renaming it breaks unparcelling there.
     */
    companion object CREATOR : Parcelable.Creator<CampaignGifts> {
        override fun createFromParcel(parcel: Parcel): CampaignGifts {
            return CampaignGifts(parcel)
        }

        override fun newArray(size: Int): Array<CampaignGifts?> {
            return arrayOfNulls(size)
        }
    }
}
