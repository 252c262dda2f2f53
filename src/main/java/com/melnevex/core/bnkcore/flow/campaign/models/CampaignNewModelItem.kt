/*
 * Holds one campaign record. Gson fills its fields from the JSON keys named in the SerializedName
 * annotations, and the record can travel in a Parcel. writeToParcel and the Parcel constructor
 * handle all twelve fields in one fixed order, so the two must change together. CREATOR is the
 * entry point Android calls to rebuild an instance or to allocate an array. Every field is
 * nullable and starts as null, so a key missing from the JSON stays null and is carried through
 * the parcel as null.
 */
package com.melnevex.core.bnkcore.flow.campaign.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CampaignNewModelItem() : Parcelable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("targetCoinAmount")
    var targetCoinAmount: Long? = null

    @SerializedName("startedAt")
    var startedAt: String? = null

    @SerializedName("endAt")
    var endAt: String? = null

    @SerializedName("currentBackerCount")
    var currentBackerCount: Long? = null

    @SerializedName("currentBackedCoinAmount")
    var currentBackedCoinAmount: Long? = null

    @SerializedName("progressPercentage")
    var progressPercentage: Float? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("imageUrls")
    var imageUrls: List<String>? = null

    /**
     * Reads the fields back in the exact order writeToParcel writes them. Numeric fields go
     * through readValue, whose type tag lets a null come back as null. The safe cast also yields
     * null if a different boxed type was stored.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        title = parcel.readString()
        description = parcel.readString()
        imageUrl = parcel.readString()
        targetCoinAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        startedAt = parcel.readString()
        endAt = parcel.readString()
        currentBackerCount = parcel.readValue(Long::class.java.classLoader) as? Long
        currentBackedCoinAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        progressPercentage = parcel.readValue(Float::class.java.classLoader) as? Float
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // imageUrls list stays null after the round trip.
        imageUrls = parcel.createStringArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeValue(targetCoinAmount)
        parcel.writeString(startedAt)
        parcel.writeString(endAt)
        parcel.writeValue(currentBackerCount)
        parcel.writeValue(currentBackedCoinAmount)
        parcel.writeValue(progressPercentage)
        parcel.writeValue(memberId)
        parcel.writeStringList(imageUrls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignNewModelItem> {
        override fun createFromParcel(parcel: Parcel): CampaignNewModelItem {
            return CampaignNewModelItem(parcel)
        }

        override fun newArray(size: Int): Array<CampaignNewModelItem?> {
            return arrayOfNulls(size)
        }
    }
}
