/*
 * Holds a member's public profile fields, filled by Gson from JSON and passed between Android
 * components as a Parcelable. The parcel carries no keys, so the Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. The CREATOR companion rebuilds instances
 * through that constructor.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class MemberFullProfile() : Parcelable {

    @SerializedName("bio")
    var bio: String? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("codeName")
    var codeName: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null

    constructor(parcel: Parcel) : this() {
        bio = parcel.readString()
        coverImageUrl = parcel.readString()
        // Pairs with writeValue(id), so a null id survives the round trip instead of becoming
        // zero; as? Int gives null for any other type read back.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        codeName = parcel.readString()
        displayName = parcel.readString()
        subtitle = parcel.readString()
        profileImageUrl = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bio)
        parcel.writeString(coverImageUrl)
        parcel.writeValue(id)
        parcel.writeString(codeName)
        parcel.writeString(displayName)
        parcel.writeString(subtitle)
        parcel.writeString(profileImageUrl)
    }

    /**
     * Returns 0 because the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemberFullProfile> {
        override fun createFromParcel(parcel: Parcel): MemberFullProfile {
            return MemberFullProfile(parcel)
        }

        override fun newArray(size: Int): Array<MemberFullProfile?> {
            return arrayOfNulls(size)
        }
    }


}
