/*
 * Describes one member taking part in an event, filled by Gson from the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel writes the nullable id first,
 * then the eight strings, and the Parcel constructor reads them back in exactly that order. Adding
 * a field means adding it at the same position in both places.
 */
package com.melnevex.core.bnkcore.flow.schedule.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ParticipantMemberItem constructor() : Parcelable {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("codeName")
    var codeName: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null

    @SerializedName("bio")
    var bio: String? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes through writeValue so that a missing id comes back as null instead of being
        // forced to a number.
        dest.writeValue(id)
        dest.writeString(codeName)
        dest.writeString(displayName)
        dest.writeString(subtitle)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(profileImageUrl)
        dest.writeString(bio)
        dest.writeString(coverImageUrl)
    }

    constructor(source: Parcel) : this() {
        // readValue returns the boxed value or null, and the as? cast also gives null if the
        // stored value is not an Int.
        this.id = source.readValue(Int::class.java.classLoader) as? Int
        this.codeName = source.readString()
        this.displayName = source.readString()
        this.subtitle = source.readString()
        this.firstName = source.readString()
        this.lastName = source.readString()
        this.profileImageUrl = source.readString()
        this.bio = source.readString()
        this.coverImageUrl = source.readString()
    }

    companion object {
        /**
         * Android finds this CREATOR through reflection as a static field, which JvmField
         * provides; it uses it to rebuild single instances and arrays.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantMemberItem> = object : Parcelable.Creator<ParticipantMemberItem> {
            override fun createFromParcel(source: Parcel): ParticipantMemberItem {
                return ParticipantMemberItem(source)
            }

            override fun newArray(size: Int): Array<ParticipantMemberItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
