/*
 * Pairs a destination wallet code with a ticket SKU id as a Gson-mapped, Parcelable data class;
 * the string goes first, then a presence flag and, when the flag is set, the long.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketTransferItem(
  @SerializedName("toWalletCode")
  var toWalletCode: String? = null,
  @SerializedName("ticketSkuId")
  var ticketSkuId: Long? = null
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TicketTransferItem> {
      override fun createFromParcel(parcel: Parcel): TicketTransferItem {
        return TicketTransferItem(parcel)
      }

      override fun newArray(size: Int): Array<TicketTransferItem?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(parcel: Parcel) : this(
    toWalletCode = parcel.readString(),
    ticketSkuId = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readLong()
    }
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(toWalletCode)
    // Writing 1 before the value tells the constructor that a long follows.
    if (ticketSkuId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      ticketSkuId?.let { ticketSkuId ->
        dest.writeLong(ticketSkuId)
      }
    }
  }
}
