/*
 * Holds a name and image URL mapped from JSON by Gson and passed between Android components as a
 * Parcelable.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IamShopMusicModel(

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("imageUrl")
        var imageUrl: String? = null
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel, name first then imageUrl;
     * swapping either side would put each value into the other field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IamShopMusicModel> {
        override fun createFromParcel(parcel: Parcel): IamShopMusicModel {
            return IamShopMusicModel(
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<IamShopMusicModel?> {
            return arrayOfNulls(size)
        }
    }

}
