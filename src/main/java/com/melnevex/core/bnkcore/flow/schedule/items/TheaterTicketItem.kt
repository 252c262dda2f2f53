/*
 * Ticket record that Gson fills from the JSON keys named in each SerializedName and that Android
 * can pass through a Parcel. writeToParcel writes the seven fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. Both must change together, or fields will
 * be read into the wrong slots.
 */
package com.melnevex.core.bnkcore.flow.schedule.items

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TheaterTicketItem() : Parcelable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("eventId")
    var eventId: Int? = null
    @SerializedName("coin")
    var coin: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("isSubscription")
    var isSubscription: Boolean? = null
    @SerializedName("subscriptionLife")
    var subscriptionLife: Long? = null


    /**
     * The nullable numbers and the flag go through writeValue so that a null survives the trip;
     * name and description use writeString, which also carries null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(eventId)
        parcel.writeValue(coin)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeValue(isSubscription)
        parcel.writeValue(subscriptionLife)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TheaterTicketItem> {
        override fun createFromParcel(parcel: Parcel): TheaterTicketItem {
            return TheaterTicketItem(parcel)
        }

        override fun newArray(size: Int): Array<TheaterTicketItem?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        // The safe cast leaves the field null when the parcel held null or a value of another
        // type.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        eventId = parcel.readValue(Int::class.java.classLoader) as? Int
        coin = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        description = parcel.readString()
        isSubscription = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        subscriptionLife = parcel.readValue(Long::class.java.classLoader) as? Long
    }
}
