/*
 * Holds a ticket's start date, end date and QR code SVG text as nullable strings, filled by Gson
 * from the serialized names and passed between Android components as a Parcel. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.melnevex.core.bnkcore.flow.ticket.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OfflineTicketModel(

	@field:SerializedName("startDate")
	var startDate: String? = null,

	@field:SerializedName("endDate")
	var endDate: String? = null,

	@field:SerializedName("svgQrCode")
	var svgQrCode: String? = null
):Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(startDate)
		parcel.writeString(endDate)
		parcel.writeString(svgQrCode)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<OfflineTicketModel> {
		override fun createFromParcel(parcel: Parcel): OfflineTicketModel {
			// Reads the three strings in the order writeToParcel wrote them, so a null field stays
			// null after the round trip.
			return OfflineTicketModel(
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<OfflineTicketModel?> {
			return arrayOfNulls(size)
		}
	}
}
