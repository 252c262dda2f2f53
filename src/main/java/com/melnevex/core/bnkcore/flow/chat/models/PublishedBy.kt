/*
 * Author details of a chat comment (id, profile image URL and display name), which Gson reads from
 * JSON. It can be passed through a Parcel on its own or nested inside CommentInfo.
 */
package com.melnevex.core.bnkcore.flow.chat.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PublishedBy() : Parcelable {

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel has no
     * keys and is read by position.
     */
    constructor(parcel: Parcel) : this() {
        // The id is written with writeValue, which records a type tag, so a null id survives the
        // round trip and as? gives null for anything that is not a Long.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        // readString returns null where writeString wrote null, so missing URLs and names stay
        // null.
        profileImageUrl = parcel.readString()
        displayName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(profileImageUrl)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishedBy> {
        override fun createFromParcel(parcel: Parcel): PublishedBy {
            return PublishedBy(parcel)
        }

        override fun newArray(size: Int): Array<PublishedBy?> {
            return arrayOfNulls(size)
        }
    }

}
