/*
 * Holds the result of a campaign donation as a transaction id plus a list of
 * CampaignDonateRewardInfo entries, filled by Gson from the annotated keys. The reward list goes
 * through writeTypedList and createTypedArrayList with that type's CREATOR, so each entry is
 * flattened by its own Parcelable code. The id and the list must be read in the order they are
 * written.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DonateCampaignWithPackageInfo() : Parcelable {
    @SerializedName("transactionId")
    var transactionId: String? = null


    @SerializedName("rewardList")
    var rewardList: List<CampaignDonateRewardInfo>? = null

    constructor(parcel: Parcel) : this() {
        transactionId = parcel.readString()
        rewardList = parcel.createTypedArrayList(CampaignDonateRewardInfo.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionId)
        parcel.writeTypedList(rewardList)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonateCampaignWithPackageInfo> {
        override fun createFromParcel(parcel: Parcel): DonateCampaignWithPackageInfo {
            return DonateCampaignWithPackageInfo(parcel)
        }

        override fun newArray(size: Int): Array<DonateCampaignWithPackageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
