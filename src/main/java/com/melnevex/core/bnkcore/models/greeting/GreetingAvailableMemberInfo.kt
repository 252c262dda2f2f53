/*
 * Gson model of a member entry that can also be passed in an Android Parcel. The parcel
 * constructor reads fields in the same order that writeToParcel writes them. CREATOR lets Android
 * rebuild single instances and arrays from that stream.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GreetingAvailableMemberInfo() : Parcelable {
    @SerializedName("id")
    var id: Long? = null

    @SerializedName("canRedeem")
    var canRedeem: Boolean? = null

    @SerializedName("leftMessage")
    var leftMessage: String? = null

    @SerializedName("memberImageUrl")
    var memberImageUrl: String? = null

    /**
     * Reads id and canRedeem with readValue so a null written earlier comes back as null, and the
     * safe cast turns any other type into null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        canRedeem = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        leftMessage = parcel.readString()
        memberImageUrl = parcel.readString()
    }

    /**
     * Write order must match the constructor's reads; changing or adding a field on only one side
     * shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(canRedeem)
        parcel.writeString(leftMessage)
        parcel.writeString(memberImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GreetingAvailableMemberInfo> {
        override fun createFromParcel(parcel: Parcel): GreetingAvailableMemberInfo {
            return GreetingAvailableMemberInfo(parcel)
        }

        override fun newArray(size: Int): Array<GreetingAvailableMemberInfo?> {
            return arrayOfNulls(size)
        }
    }

}
