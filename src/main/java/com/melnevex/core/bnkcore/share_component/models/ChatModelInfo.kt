/*
 * Carries one chat entry's sender, text, image, date and status flags between Android components
 * as a Parcelable. Every field is nullable and starts with a default, and the parcel constructor
 * overwrites each one from values that writeToParcel writes in the same sequence.
 */
package com.melnevex.core.bnkcore.share_component.models

import android.os.Parcel
import android.os.Parcelable

class ChatModelInfo() : Parcelable {
    var id: Long? = 0
    var displayname: String? = ""
    var userId: Long? = 0
    var message: String? = ""
    var imageUrl: String? = ""
    var date: String? = ""
    var isMember: Boolean? = false
    var badgeId: Long? = -1
    var displayImageUrl: String? = ""
    var giftSkuId: Long? = 0
    var messageCount: Int? = 0
    var isVip: Boolean? = false
    /**
     * Copies badgeId's initial value during construction, so rank starts at -1 and does not follow
     * later changes to badgeId.
     */
    var rank: Long? = badgeId
    var isBalloon: Boolean? = false

    /**
     * Must read in exactly the order writeToParcel writes, with message first and then id;
     * swapping any pair shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        // readValue keeps a written null, and as? Long yields null instead of throwing on a type
        // mismatch.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        displayname = parcel.readString()
        userId = parcel.readValue(Long::class.java.classLoader) as? Long
        imageUrl = parcel.readString()
        date = parcel.readString()
        isMember = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        badgeId = parcel.readValue(Long::class.java.classLoader) as? Long
        displayImageUrl = parcel.readString()
        giftSkuId = parcel.readValue(Long::class.java.classLoader) as? Long
        messageCount = parcel.readValue(Int::class.java.classLoader) as? Int
        isVip = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        rank = parcel.readValue(Long::class.java.classLoader) as? Long
        isBalloon = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * writeValue tags each boxed value with its type, so nulls and defaults survive the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeValue(id)
        parcel.writeString(displayname)
        parcel.writeValue(userId)
        parcel.writeString(imageUrl)
        parcel.writeString(date)
        parcel.writeValue(isMember)
        parcel.writeValue(badgeId)
        parcel.writeString(displayImageUrl)
        parcel.writeValue(giftSkuId)
        parcel.writeValue(messageCount)
        parcel.writeValue(isVip)
        parcel.writeValue(rank)
        parcel.writeValue(isBalloon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatModelInfo> {
        override fun createFromParcel(parcel: Parcel): ChatModelInfo {
            return ChatModelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChatModelInfo?> {
            return arrayOfNulls(size)
        }
    }

}
