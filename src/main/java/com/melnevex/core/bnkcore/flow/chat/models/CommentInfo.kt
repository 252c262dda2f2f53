/*
 * Chat comment model that Gson fills from the JSON keys message, id and user. It can also travel
 * through a Parcel together with its nested PublishedBy author.
 */
package com.melnevex.core.bnkcore.flow.chat.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CommentInfo() : Parcelable {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("user")
    var user: PublishedBy = PublishedBy()

    /**
     * Reads the fields in the same order writeToParcel writes them, because a Parcel is read by
     * position; changing the order on one side only would misread every field after it.
     */
    constructor(parcel: Parcel) : this() {
        message = parcel.readString()
        // writeValue stores a type tag with the value, so a null id comes back as null here.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        // writeToParcel always writes a non-null user, so the !! throws only if this position of
        // the parcel holds null.
        user = parcel.readParcelable(PublishedBy::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeValue(id)
        parcel.writeParcelable(user, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentInfo> {
        override fun createFromParcel(parcel: Parcel): CommentInfo {
            return CommentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CommentInfo?> {
            return arrayOfNulls(size)
        }
    }

}
