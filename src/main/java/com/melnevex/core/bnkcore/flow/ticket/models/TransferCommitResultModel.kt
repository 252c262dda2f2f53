/*
 * Holds the result of a committed transfer as parsed from JSON by Gson, and flattens it into a
 * Parcel so it can pass between Android components. The secondary constructor and writeToParcel
 * must walk the fields in exactly the same order, because a Parcel stores no field names. Nullable
 * numbers, the ticket and the id list are each preceded by an Int presence flag. Strings and the
 * wallet and photo objects rely on the Parcel's own null handling.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable


import com.google.gson.annotations.SerializedName

data class TransferCommitResultModel(
    @SerializedName("quantity")
    var quantity: Long? = null,
    @SerializedName("totalTransactionFee")
    var totalTransactionFee: Long? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("createdAtAsString")
    var createdAtAsString: String? = null,
    @SerializedName("transactionId")
    var transactionId: String? = null,
    @SerializedName("ownerWallet")
    var ownerWallet: WalletInfoModel? = null,
    @SerializedName("receiverWallet")
    var receiverWallet: WalletInfoModel? = null,
    @SerializedName("ticket")
    var ticket: TicketModel? = null,
    @SerializedName("photo")
    var photo: PhotoModel? = null,
    @SerializedName("maxQuantity")
    var maxQuantity: Long? = null,
    @SerializedName("transactionFeePerUnit")
    var transactionFeePerUnit: Long? = null,
    @SerializedName("ownerPIN")
    var ownerPIN: Long? = null,
    @SerializedName("memberId")
    var memberId: List<Int>? = emptyList()
) : Parcelable {
    /**
     * Each flagged field reads an Int first: 0 means the field was null and nothing else follows,
     * while any other value means a Long comes next. For example, a quantity of 5 is stored as 1
     * then 5, and a null quantity is stored as just 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it == 0) null else parcel.readLong()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readLong()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<WalletInfoModel>(TransferCommitResultModel::class.java.classLoader),
        parcel.readParcelable<WalletInfoModel>(TransferCommitResultModel::class.java.classLoader),
        parcel.readInt().let {
            // The ticket is read through TicketModel's creator directly, with no class name, to
            // match the inline writeToParcel call in writeToParcel; the two must stay paired.
            if (it == 0) null else TicketModel.CREATOR.createFromParcel(parcel)
        },
        parcel.readParcelable<PhotoModel>(TransferCommitResultModel::class.java.classLoader),
        parcel.readInt().let {
            if (it == 0) null else parcel.readLong()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readLong()
        },
        parcel.readInt().let {
            if (it == 0) null else parcel.readLong()
        },
        parcel.readInt().let {
            // The list is stored as the flag, then its length, then one Int per element; an empty
            // list writes 1 and 0 and comes back as an empty list rather than null.
            if (it == 0) null else ArrayList<Int>().apply {
                val length = parcel.readInt()
                for (i in 0 until length) {
                    add(parcel.readInt())
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        quantity?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        totalTransactionFee?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(createdAt)
        parcel.writeString(createdAtAsString)
        parcel.writeString(transactionId)
        parcel.writeParcelable(ownerWallet, flags)
        parcel.writeParcelable(receiverWallet, flags)

        // Writes the ticket's fields straight into this parcel instead of through writeParcelable,
        // so no class name comes before them.
        ticket?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeParcelable(photo, flags)

        maxQuantity?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        transactionFeePerUnit?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        ownerPIN?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        memberId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { idx ->
                parcel.writeInt(idx)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransferCommitResultModel> {
        override fun createFromParcel(parcel: Parcel): TransferCommitResultModel {
            return TransferCommitResultModel(parcel)
        }

        override fun newArray(size: Int): Array<TransferCommitResultModel?> {
            return arrayOfNulls(size)
        }
    }
}
