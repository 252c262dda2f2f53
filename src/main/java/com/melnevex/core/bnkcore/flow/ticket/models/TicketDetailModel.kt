/*
 * Holds one ticket's details as read from JSON keys named by the annotations, and carries them
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel are
 * mirror images: they must handle the same fields in the same order with the same encodings, or
 * every later field is read from the wrong position. Nullable numbers and booleans are sent as an
 * int presence flag followed by the value, while strings go through writeString and readString
 * directly.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isExchangeable defaults to false while every other property defaults to null, so an instance
 * built with no arguments reports isExchangeable as false, not unknown.
 */
data class TicketDetailModel(
    @SerializedName("fullDescription")
    var fullDescription: String? = null,
    @SerializedName("isExchangeable")
    var isExchangeable: Boolean? = false,
    @SerializedName("quantity")
    var quantity: Long? = null,
    @SerializedName("ticketSkuId")
    var ticketSkuId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("shortDescription")
    var shortDescription: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("eventDate")
    var eventDate: String? = null,
    @SerializedName("eventPeriod")
    var eventPeriod: String? = null,
    @SerializedName("placeName")
    var placeName: String? = null,
    @SerializedName("isAllowTransfer")
    var isAllowTransfer: Boolean? = null
) : Parcelable {
    /**
     * Compares all eleven properties in declaration order with ==, so two nulls count as equal.
     * This matches hashCode, which uses the same properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetailModel) return false

        if (fullDescription != other.fullDescription) return false
        if (isExchangeable != other.isExchangeable) return false
        if (quantity != other.quantity) return false
        if (ticketSkuId != other.ticketSkuId) return false
        if (name != other.name) return false
        if (shortDescription != other.shortDescription) return false
        if (imageUrl != other.imageUrl) return false
        if (eventDate != other.eventDate) return false
        if (eventPeriod != other.eventPeriod) return false
        if (placeName != other.placeName) return false
        if (isAllowTransfer != other.isAllowTransfer) return false

        return true
    }

    /**
     * Folds each property's hash into the result with a multiplier of 31, and a null property adds
     * 0. An instance with every property null therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var result = fullDescription?.hashCode() ?: 0
        result = 31 * result + (isExchangeable?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (ticketSkuId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (eventDate?.hashCode() ?: 0)
        result = 31 * result + (eventPeriod?.hashCode() ?: 0)
        result = 31 * result + (placeName?.hashCode() ?: 0)
        result = 31 * result + (isAllowTransfer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketDetailModel(fullDescription=$fullDescription, isExchangeable=$isExchangeable, quantity=$quantity, ticketSkuId=$ticketSkuId, name=$name, shortDescription=$shortDescription, imageUrl=$imageUrl, eventDate=$eventDate, eventPeriod=$eventPeriod, placeName=$placeName, isAllowTransfer=$isAllowTransfer)"
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * The write order here defines the parcel layout that createFromParcel reads back. Reordering
     * or inserting a field requires the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.fullDescription)
        // A Boolean becomes one or two ints: null writes 0, false writes 1 then 0, and true writes
        // 1 then 1.
        if (this.isExchangeable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isExchangeable!!) 1 else 0)
        }
        // A Long becomes an int flag plus an optional long. For example, quantity 5 writes 1 then
        // 5L, and null writes only 0.
        if (this.quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.quantity!!)
        }
        if (this.ticketSkuId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.ticketSkuId!!)
        }
        dest.writeString(this.name)
        dest.writeString(this.shortDescription)
        dest.writeString(this.imageUrl)
        dest.writeString(this.eventDate)
        dest.writeString(this.eventPeriod)
        dest.writeString(this.placeName)
        if (this.isAllowTransfer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isAllowTransfer!!) 1 else 0)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them and passes them to the
     * constructor positionally.
     */
    class Creator : Parcelable.Creator<TicketDetailModel> {
        override fun createFromParcel(source: Parcel): TicketDetailModel {
            val fullDescription = source.readString()
            // The second readInt runs only when the presence flag is nonzero, which keeps the
            // parcel position aligned with what writeToParcel wrote for null and non-null values.
            val isExchangeable = if (source.readInt() == 0) null else source.readInt() != 0
            val quantity = if (source.readInt() == 0) null else source.readLong()
            val ticketSkuId = if (source.readInt() == 0) null else source.readLong()
            val name = source.readString()
            val shortDescription = source.readString()
            val imageUrl = source.readString()
            val eventDate = source.readString()
            val eventPeriod = source.readString()
            val placeName = source.readString()
            val isAllowTransfer = if (source.readInt() == 0) null else source.readInt() != 0
            return TicketDetailModel(
                fullDescription,
                isExchangeable,
                quantity,
                ticketSkuId,
                name,
                shortDescription,
                imageUrl,
                eventDate,
                eventPeriod,
                placeName,
                isAllowTransfer
            )
        }

        /**
         * Returns an array of nulls, which the platform fills when it unparcels arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<TicketDetailModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketDetailModel> = Creator()
    }
}
