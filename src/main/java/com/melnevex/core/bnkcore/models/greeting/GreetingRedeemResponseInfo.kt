/*
 * Holds the result of a greeting redeem, filled either by Gson from the JSON keys in the
 * SerializedName annotations or rebuilt from an Android Parcel. The Parcel constructor has to read
 * the fields in exactly the order writeToParcel writes them: id, ticket, ticketAmount, memberId,
 * the three flags, then expireAt. A shift in either method makes every later field read the wrong
 * slot. The nested ticket is written as its own Parcelable, so GreetingTicketInfo's read and write
 * order applies inside that slot.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GreetingRedeemResponseInfo() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("ticket")
    var ticket: GreetingTicketInfo? = null

    /**
     * Has no backing field and just returns id, so it is null whenever id is null and is not
     * written to the Parcel as a separate value.
     */
    val refCode : Long?  get() = id

    @SerializedName("ticketAmount")
    var ticketAmount: Long? = null

    @SerializedName("memberId")
    var memberId: Long? = null

    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null

    @SerializedName("isRequireDialog")
    var isRequireDialog: Boolean? = null

    @SerializedName("isRequireVideo")
    var isRequireVideo: Boolean? = null

    @SerializedName("expireAt")
    var expireAt: String? = null

    /**
     * readValue pairs with writeValue, which stores a type tag, so a null written for a nullable
     * field comes back as null; the safe cast as? gives null instead of throwing if the tag holds
     * another type.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        // The class loader lets readParcelable find GreetingTicketInfo's CREATOR; a null ticket
        // written by writeParcelable reads back as null.
        ticket = parcel.readParcelable(GreetingTicketInfo::class.java.classLoader)
        ticketAmount = parcel.readValue(Long::class.java.classLoader) as? Long
        memberId = parcel.readValue(Long::class.java.classLoader) as? Long
        isAudioOnly = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isRequireDialog = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isRequireVideo = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        expireAt = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeParcelable(ticket, flags)
        parcel.writeValue(ticketAmount)
        parcel.writeValue(memberId)
        parcel.writeValue(isAudioOnly)
        parcel.writeValue(isRequireDialog)
        parcel.writeValue(isRequireVideo)
        parcel.writeString(expireAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GreetingRedeemResponseInfo> {
        override fun createFromParcel(parcel: Parcel): GreetingRedeemResponseInfo {
            return GreetingRedeemResponseInfo(parcel)
        }

        override fun newArray(size: Int): Array<GreetingRedeemResponseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
