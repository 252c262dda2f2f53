/*
 * Describes a ticket transfer (quantities, both wallets, the ticket, a photo, fees and a
 * transaction id) as a Gson-mapped, Parcelable data class. writeToParcel and the Parcel
 * constructor share one field order. Nullable Ints use a 0/1 flag before the value, and the
 * wallets and photo go through writeParcelable and readParcelable. The ticket is flagged and then
 * written inline, and it is read back through its own CREATOR.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketTransferModel(
  @SerializedName("maxQuantity")
  var maxQuantity: Int? = null,
  @SerializedName("ownerWallet")
  var ownerWallet: WalletInfoModel? = null,
  @SerializedName("quantity")
  var quantity: Int? = null,
  @SerializedName("receiverWallet")
  var receiverWallet: WalletInfoModel? = null,
  @SerializedName("ticket")
  var ticket: TicketModel? = null,
  @SerializedName("photo")
  var photo: PhotoModel? = null,
  @SerializedName("totalTransactionFee")
  var totalTransactionFee: Int? = null,
  @SerializedName("transactionFeePerUnit")
  var transactionFeePerUnit: Int? = null,
  @SerializedName("transactionId")
  var transactionId: String? = null
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TicketTransferModel> {
      override fun createFromParcel(parcel: Parcel): TicketTransferModel {
        return TicketTransferModel(parcel)
      }

      override fun newArray(size: Int): Array<TicketTransferModel?> {
        return arrayOfNulls(size)
      }
    }
  }

  constructor(parcel: Parcel) : this(
    maxQuantity = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readInt()
    },
    ownerWallet = parcel.readParcelable(TicketTransferModel::class.java.classLoader),
    quantity = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readInt()
    },
    receiverWallet = parcel.readParcelable(TicketTransferModel::class.java.classLoader),
    ticket = if (parcel.readInt() == 0) {
      null
    } else {
      TicketModel.CREATOR.createFromParcel(parcel)
    },
    photo = parcel.readParcelable(TicketTransferModel::class.java.classLoader),
    totalTransactionFee = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readInt()
    },
    transactionFeePerUnit = if (parcel.readInt() == 0) {
      null
    } else {
      parcel.readInt()
    },
    transactionId = parcel.readString())

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    if (maxQuantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      maxQuantity?.let { maxQuantity ->
        dest.writeInt(maxQuantity)
      }
    }
    dest.writeParcelable(ownerWallet, flags)
    if (quantity == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      quantity?.let { quantity ->
        dest.writeInt(quantity)
      }
    }
    dest.writeParcelable(receiverWallet, flags)
    // Mirrors the constructor by writing a 1 flag followed by the ticket's own fields, so any
    // change to TicketModel's layout shifts every field read after it.
    if (ticket == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      ticket?.writeToParcel(dest, flags)
    }
    dest.writeParcelable(photo, flags)
    if (totalTransactionFee == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      totalTransactionFee?.let { totalTransactionFee ->
        dest.writeInt(totalTransactionFee)
      }
    }
    if (transactionFeePerUnit == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      transactionFeePerUnit?.let { transactionFeePerUnit ->
        dest.writeInt(transactionFeePerUnit)
      }
    }
    // This is the last field, so the constructor's final readString must also stay last.
    dest.writeString(transactionId)
  }
}
