/*
 * User profile model that Gson fills from JSON and Android carries between components as a
 * Parcelable. writeToParcel and the parcel constructor walk the same nineteen fields in the same
 * order, which is not declaration order. Any added field must go in at the matching position in
 * both. id is the only non-null field and travels as a raw long.
 */
package com.melnevex.core.bnkcore.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class UserProfileInfo() : Parcelable {
    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null
    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("imageCoverUrl")
    var imageCoverUrl: String? = null
    @SerializedName("codeName")
    var codeName: String? = null
    @SerializedName("displayName")
    var displayName: String? = null
    @JvmName("displayNameOf") fun getDisplayName() = displayName
    @SerializedName("fullName")
    var fullName: String? = null
    @SerializedName("caption")
    var caption: String? = null
    @SerializedName("nullDisplayName")
    var nullDisplayName: String? = null
    @SerializedName("subtitle")
    var subtitle: String? = null
    @SerializedName("id")
    var id: Long = 0L

    /**
     * These three fields default to empty strings. A missing JSON key leaves "", but an explicit
     * JSON null, or a null read back from the parcel, sets null.
     */
    @SerializedName("firstName")
    var firstName: String? = ""
    @SerializedName("lastName")
    var lastName: String? = ""
    @SerializedName("title")
    var title: String? = ""
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("idCard")
    var idCard: String? = null
    @SerializedName("birthDate")
    var birthDate: String? = null
    @SerializedName("gender")
    var gender: String? = null


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(fullName)
        parcel.writeString(displayName)
        parcel.writeString(caption)
        parcel.writeString(coverImageUrl)
        parcel.writeString(profileImageUrl)
        parcel.writeString(nullDisplayName)
        parcel.writeString(imageUrl)
        parcel.writeString(imageCoverUrl)
        parcel.writeString(subtitle)
        parcel.writeString(codeName)
        parcel.writeString(firstName)
        // writeLong stores no null marker, which is why id is non-nullable, and readLong in the
        // constructor must sit at this same position.
        parcel.writeLong(id)
        parcel.writeString(lastName)
        parcel.writeString(title)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(birthDate)
        parcel.writeString(idCard)
        parcel.writeString(gender)

    }

    /**
     * Parcel stores no field names, so these reads must mirror writeToParcel one for one. Dropping
     * the caption read, for example, would put coverImageUrl's string into caption and shift every
     * later field by one.
     */
    constructor(parcel: Parcel) : this() {
        fullName = parcel.readString()
        displayName = parcel.readString()
        caption = parcel.readString()
        coverImageUrl = parcel.readString()
        profileImageUrl = parcel.readString()
        nullDisplayName = parcel.readString()
        imageUrl = parcel.readString()
        imageCoverUrl = parcel.readString()
        subtitle = parcel.readString()
        codeName = parcel.readString()
        firstName = parcel.readString()
        id = parcel.readLong()
        lastName = parcel.readString()
        title = parcel.readString()
        phone = parcel.readString()
        email = parcel.readString()
        birthDate = parcel.readString()
        idCard = parcel.readString()
        gender = parcel.readString()

    }

    companion object CREATOR : Parcelable.Creator<UserProfileInfo> {
        override fun createFromParcel(parcel: Parcel): UserProfileInfo {
            return UserProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileInfo?> {
            return arrayOfNulls(size)
        }
    }


}
