/*
 * Holds one theater ticket booking read from JSON by Gson through the SerializedName keys,
 * including nested event details and a list of audience entries; every property is a var, so
 * callers can change it after parsing.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertInfo

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. A key missing from the JSON then keeps its default: totalAmount stays "0.00" and
 * numberOfSeat stays 0. An explicit JSON null still sets a nullable field to null. Some strings
 * default to empty and others to null, so callers must handle both.
 */
data class TheaterTicketBookingResponseInfo(
    @SerializedName("bookingNo") var bookingNo: String? = null,
    @SerializedName("createdAt") var createdAt: String? = "",
    @SerializedName("roundId") var roundId: Long? = null,
    @SerializedName("roundName") var roundName: String? = "",
    @SerializedName("zoneName") var zoneName: String? = null,
    @SerializedName("numberOfSeat") var numberOfSeat: Int = 0,
    @SerializedName("totalAmount") var totalAmount: String? = "0.00",
    @SerializedName("bookingStatusText") var bookingStatusText: String? = "",
    @SerializedName("bookingStatusCode") var bookingStatusCode: String? = "",
    @SerializedName("paymentAt") var paymentAt: String? = "",
    @SerializedName("paymentChannel") var paymentChannel: String? = "",
    @SerializedName("paymentImageUrl") var paymentImageUrl: String? = "",
    @SerializedName("paymentExpireAt") var paymentExpireAt: String? = "",
    @SerializedName("randomSeatAt") var randomSeatAt: String? = "",
    @SerializedName("event") var event: TheaterAndConcertInfo? = null,
    @SerializedName("isTicketAvailable") var isTicketAvailable: Boolean? = null,
    @SerializedName("audienceList") var audienceList: List<TheaterTicketAudienceInfo>? = null,
    @SerializedName("taxInvoiceRequestStatus") var taxInvoiceRequestStatus: String? = null,
    @SerializedName("taxInvoiceRequestExpireAt") var taxInvoiceRequestExpireAt: String? = null,
    @SerializedName("taxInvoiceRequestEmail") var taxInvoiceRequestEmail: String? = null,
)
