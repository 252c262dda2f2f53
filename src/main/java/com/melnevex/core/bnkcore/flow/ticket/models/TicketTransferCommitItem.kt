/*
 * Carries a transaction id, PIN, quantity and member id list as a Gson-mapped data class that can
 * also be passed through an Android Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so both must be changed together.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketTransferCommitItem(
  @SerializedName("transactionId")
  var transactionId: String? = null,
  @SerializedName("ownerPIN")
  var ownerPIN: String? = null,
  @SerializedName("quantity")
  var quantity: Long? = null,
  @SerializedName("memberId")
  var memberId: List<Int>? = emptyList()
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TicketTransferCommitItem> {
      override fun createFromParcel(parcel: Parcel): TicketTransferCommitItem {
        return TicketTransferCommitItem(parcel)
      }

      override fun newArray(size: Int): Array<TicketTransferCommitItem?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(parcel: Parcel) : this(
    transactionId = parcel.readString(),
    ownerPIN = parcel.readString(),
    quantity = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readLong()
    },
    memberId = if (parcel.readInt() == 0) {
      null
    } else {
      val size = parcel.readInt()
      val mutableList = ArrayList<Int>(size)
      repeat(size) {
        mutableList += parcel.readInt()
      }
      mutableList
    })

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(transactionId)
    dest.writeString(ownerPIN)
    if (quantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      quantity?.let { quantity ->
        dest.writeLong(quantity)
      }
    }
    // Null and an empty list differ in the Parcel: null writes only 0, while an empty list writes
    // 1 and then a count of 0.
    if (memberId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      memberId?.let { memberId ->
        val size = memberId.size
        dest.writeInt(size)
        repeat(size) { index ->
          dest.writeInt(memberId[index])
        }
      }
    }
  }
}
