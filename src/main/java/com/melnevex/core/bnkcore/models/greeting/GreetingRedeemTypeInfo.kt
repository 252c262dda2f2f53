/*
 * Describes one way a greeting can be redeemed, with its name, text, image, condition, media flags
 * and icon, mapped from JSON by Gson and passable through an Android Parcel. The Parcel order,
 * starting with condition and then redeemTypeId, differs from the order the fields are declared
 * in. Only the agreement between writeToParcel and the Parcel constructor matters, so a field
 * added or moved must change both methods the same way.
 */
package com.melnevex.core.bnkcore.models.greeting

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GreetingRedeemTypeInfo() : Parcelable{

    @SerializedName("redeemTypeId")
    var redeemTypeId: Long? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    @SerializedName("condition")
    var condition: String? = null

    @SerializedName("isAudioOnly")
    var isAudioOnly: Boolean? = null

    @SerializedName("isRequireDialog")
    var isRequireDialog: Boolean? = null

    @SerializedName("isRequireVideo")
    var isRequireVideo: Boolean? = null

    @SerializedName("iconName")
    var iconName: String? = null

    /**
     * Reads in writeToParcel's order, not declaration order. For example, swapping the first two
     * reads would try to take redeemTypeId from the string slot written for condition, and every
     * later field would be off as well.
     */
    constructor(parcel: Parcel) : this() {
        condition = parcel.readString()
        redeemTypeId = parcel.readValue(Long::class.java.classLoader) as? Long
        imageFileUrl = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
        // Boolean flags go through readValue, not a primitive read, so a missing (null) flag stays
        // null and is not forced to false.
        isAudioOnly = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isRequireDialog = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isRequireVideo = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        iconName = parcel.readString()
    }

    /**
     * Strings use writeString, which keeps null, and the nullable Long and Boolean fields use
     * writeValue, which also keeps null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(condition)
        parcel.writeValue(redeemTypeId)
        parcel.writeString(imageFileUrl)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(isAudioOnly)
        parcel.writeValue(isRequireDialog)
        parcel.writeValue(isRequireVideo)
        parcel.writeString(iconName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GreetingRedeemTypeInfo> {
        override fun createFromParcel(parcel: Parcel): GreetingRedeemTypeInfo {
            return GreetingRedeemTypeInfo(parcel)
        }

        override fun newArray(size: Int): Array<GreetingRedeemTypeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
