/*
 * Holds one ticket transaction record as read from JSON keys named by the annotations, and carries
 * it between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order. The two Long fields use an int presence flag followed
 * by the value. The nested wallet info is written as a parcelable of its own, so WalletInfoModel
 * must also implement Parcelable.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * quantity here is a String, unlike the Long quantity in TicketDetailModel, and it is parcelled
 * with writeString.
 */
data class TicketHistoryModel(
    @SerializedName("transactionId")
    var transactionId: Long? = null,
    @SerializedName("transactionType")
    var transactionType: String? = null,
    @SerializedName("itemName")
    var itemName: String? = null,
    @SerializedName("quantity")
    var quantity: String? = null,
    @SerializedName("referenceWalletInfo")
    var referenceWalletInfo: WalletInfoModel? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("totalTransactionFee")
    var totalTransactionFee: Long? = null,
    @SerializedName("claimReferenceOrderNo")
    var claimReferenceOrderNo: String? = null
) : Parcelable {
    /**
     * Checks all eight properties with ==. For referenceWalletInfo this delegates to
     * WalletInfoModel's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketHistoryModel) return false

        if (transactionId != other.transactionId) return false
        if (transactionType != other.transactionType) return false
        if (itemName != other.itemName) return false
        if (quantity != other.quantity) return false
        if (referenceWalletInfo != other.referenceWalletInfo) return false
        if (createdAt != other.createdAt) return false
        if (totalTransactionFee != other.totalTransactionFee) return false
        if (claimReferenceOrderNo != other.claimReferenceOrderNo) return false

        return true
    }

    /**
     * Uses the same 31-multiplier fold over the same eight properties as equals, with null
     * contributing 0. A record with everything null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = transactionId?.hashCode() ?: 0
        result = 31 * result + (transactionType?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (referenceWalletInfo?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (totalTransactionFee?.hashCode() ?: 0)
        result = 31 * result + (claimReferenceOrderNo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketHistoryModel(transactionId=$transactionId, transactionType=$transactionType, itemName=$itemName, quantity=$quantity, referenceWalletInfo=$referenceWalletInfo, createdAt=$createdAt, totalTransactionFee=$totalTransactionFee, claimReferenceOrderNo=$claimReferenceOrderNo)"
    }

    override fun describeContents() = 0

    /**
     * Defines the parcel layout read by Creator. For example, transactionId 42 writes 1 then 42L,
     * and a null transactionId writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.transactionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.transactionId!!)
        }
        dest.writeString(this.transactionType)
        dest.writeString(this.itemName)
        dest.writeString(this.quantity)
        // writeParcelable records the object's class name before its contents and writes a null
        // marker when referenceWalletInfo is null. The read side then returns null.
        dest.writeParcelable(this.referenceWalletInfo, flags)
        dest.writeString(this.createdAt)
        if (this.totalTransactionFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.totalTransactionFee!!)
        }
        dest.writeString(this.claimReferenceOrderNo)
    }

    /**
     * Reads fields positionally in the same order they were written. A mismatch would shift every
     * later read.
     */
    class Creator : Parcelable.Creator<TicketHistoryModel> {
        override fun createFromParcel(source: Parcel): TicketHistoryModel {
            val transactionId = if (source.readInt() == 0) null else source.readLong()
            val transactionType = source.readString()
            val itemName = source.readString()
            val quantity = source.readString()
            // Passes this class's loader so the platform can resolve the written class name to
            // WalletInfoModel and its creator.
            val referenceWalletInfo =
                source.readParcelable<WalletInfoModel>(TicketHistoryModel::class.java.classLoader)
            val createdAt = source.readString()
            // As with transactionId, readLong is called only when the flag is nonzero, matching
            // the single 0 written for null.
            val totalTransactionFee = if (source.readInt() == 0) null else source.readLong()
            val claimReferenceOrderNo = source.readString()
            return TicketHistoryModel(
                transactionId,
                transactionType,
                itemName,
                quantity,
                referenceWalletInfo,
                createdAt,
                totalTransactionFee,
                claimReferenceOrderNo
            )
        }

        override fun newArray(size: Int): Array<TicketHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a real static field, which is where Android looks when recreating
         * this type from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketHistoryModel> = Creator()
    }
}
