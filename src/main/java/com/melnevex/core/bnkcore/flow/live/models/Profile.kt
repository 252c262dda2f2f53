/*
 * Holds a user profile's names, id, image link and subtitle, filled by Gson through the serialized
 * names and passed between Android components as a Parcelable. Every property starts null, and the
 * parcel round trip keeps nulls, so a profile with missing fields comes back with the same fields
 * missing.
 */
package com.melnevex.core.bnkcore.flow.live.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Profile() : Parcelable {
    @SerializedName("codeName")
    var codeName: String? = null
    @SerializedName("displayName")
    var displayName: String? = null
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null
    @SerializedName("subtitle")
    var subtitle: String? = null

    constructor(parcel: Parcel) : this() {
        codeName = parcel.readString()
        displayName = parcel.readString()
        // The id is the only non-string field, so it uses readValue to match writeValue; reading
        // it with a string call would shift every later field.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        profileImageUrl = parcel.readString()
        subtitle = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codeName)
        parcel.writeString(displayName)
        parcel.writeValue(id)
        parcel.writeString(profileImageUrl)
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

}
