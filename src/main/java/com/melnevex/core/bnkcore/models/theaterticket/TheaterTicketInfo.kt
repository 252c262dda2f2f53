/*
 * Carries one theater ticket's fields, mapped by Gson to JSON keys with the same names.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

data class TheaterTicketInfo(
    @SerializedName("qrCode") var qrCode: String? = null,
    @SerializedName("zoneName") var zoneName: String? = null,
    @SerializedName("seatNo") var seatNo: String? = null,
    @SerializedName("ref") var ref: String? = null,
    @SerializedName("isPassed") var isPassed: Boolean? = null,
    @SerializedName("isScanned") var isScanned: Boolean? = null,
    @SerializedName("audience") var audience: TheaterTicketAudienceInfo? = null
)
