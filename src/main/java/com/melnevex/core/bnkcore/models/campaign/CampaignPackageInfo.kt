/*
 * Holds one package entry tied to a campaign by campaignId, with its image, value and name. Gson
 * fills it through the SerializedName keys, and it is passed between components as a Parcelable.
 */
package com.melnevex.core.bnkcore.models.campaign

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CampaignPackageInfo() : Parcelable {
    @SerializedName("id") var id: Long? = null
    @SerializedName("campaignId") var campaignId: Long? = null
    @SerializedName("imageUrl") var imageUrl: String? = null
    @SerializedName("value") var value: Long? = null
    @SerializedName("name") var name: String? = null

    /**
     * Reads in the same order writeToParcel writes. A Long written as null by writeValue comes
     * back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        campaignId = parcel.readValue(Long::class.java.classLoader) as? Long
        imageUrl = parcel.readString()
        value = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
    }

    /**
     * This field order is the format the Parcel constructor reads and must stay in step with it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(campaignId)
        parcel.writeString(imageUrl)
        parcel.writeValue(value)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CampaignPackageInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignPackageInfo {
            return CampaignPackageInfo(parcel)
        }

        override fun newArray(size: Int): Array<CampaignPackageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
