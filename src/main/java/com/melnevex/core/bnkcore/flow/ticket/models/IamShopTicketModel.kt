/*
 * Describes a ticket as Gson maps it from JSON and lets it be sent between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order and createFromParcel reads them
 * back in that same order, so any added or reordered field must change both together.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IamShopTicketModel(

        @SerializedName("id")
        var id: Long? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("shortDescription")
        var shortDescription: String? = null,

        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        @SerializedName("eventDate")
        var eventDate: String? = null,

        @SerializedName("eventDateAsString")
        var eventDateAsString: String? = null,

        @SerializedName("placeName")
        var placeName: String? = null,

        @SerializedName("eventPeriod")
        var eventPeriod: String? = null,

        @SerializedName("isAllowTransfer")
        var isAllowTransfer : Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        val id = this.id
        // For example, id 42 writes 1 then 42, and a null id writes only 0, so the reader skips
        // readLong when it sees 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        dest.writeString(shortDescription)
        dest.writeString(imageUrl)
        dest.writeString(eventDate)
        dest.writeString(eventDateAsString)
        dest.writeString(placeName)
        dest.writeString(eventPeriod)
        val isAllowTransfer = this.isAllowTransfer
        // The Boolean is stored as ints: null writes 0, true writes 1 then 1, false writes 1 then
        // 0.
        if (isAllowTransfer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAllowTransfer) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IamShopTicketModel> {
        override fun createFromParcel(parcel: Parcel): IamShopTicketModel {
            // Arguments follow the write order; each flag int is read first and the value only
            // when the flag is nonzero, which keeps later reads aligned.
            return IamShopTicketModel(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<IamShopTicketModel?> {
            return arrayOfNulls(size)
        }
    }

}
