/*
 * Holds one photo history entry: a transaction with wallet ids, item and image details and a
 * nested WalletInfoModel, mapped by Gson from the serialized names and passed between Android
 * components as a Parcel. writeToParcel writes all eleven fields in declared order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any added or moved
 * field must change both.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PhotoHistoryModel(
	@SerializedName("transactionId")
	var transactionId: Long? = null,

	@SerializedName("walletId")
	var walletId: Long? = null,

	@SerializedName("createdAt")
	var createdAt: String? = null,

	@SerializedName("transactionType")
	var transactionType: String? = null,

	@SerializedName("itemName")
	var itemName: String? = null,

	@SerializedName("imageFileUrl")
	var imageFileUrl: String? = null,

	@SerializedName("isRandom")
	var isRandom: Boolean? = null,

	@SerializedName("quantity")
	var quantity: Long? = null,

	@SerializedName("refWalletId")
	var refWalletId: Long? = null,

	@SerializedName("referenceWalletInfo")
	var referenceWalletInfo:WalletInfoModel? = null,

	@SerializedName("endDateAsString")
	var endDateAsString:String? = null

):Parcelable{
	/**
	 * Nullable Long and Boolean fields are read with readValue and a safe cast, so a null written
	 * by writeValue comes back as null rather than as zero or false.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readParcelable(WalletInfoModel::class.java.classLoader),
		parcel.readString()) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeValue(transactionId)
		parcel.writeValue(walletId)
		parcel.writeString(createdAt)
		parcel.writeString(transactionType)
		parcel.writeString(itemName)
		parcel.writeString(imageFileUrl)
		parcel.writeValue(isRandom)
		parcel.writeValue(quantity)
		parcel.writeValue(refWalletId)
		// writeParcelable records the class name before the content, which is why the constructor
		// reads it back with WalletInfoModel's class loader.
		parcel.writeParcelable(referenceWalletInfo, flags)
		parcel.writeString(endDateAsString)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PhotoHistoryModel> {
		override fun createFromParcel(parcel: Parcel): PhotoHistoryModel {
			return PhotoHistoryModel(parcel)
		}

		override fun newArray(size: Int): Array<PhotoHistoryModel?> {
			return arrayOfNulls(size)
		}
	}


}
