/*
 * Gson model of a booking's JSON, which ties one booking number to its event details and the
 * tickets it holds.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertInfo

/**
 * Each field is nullable and defaults to null, so absent keys stay null.
 */
data class TheaterTicketBookingTicketInfo(
  @SerializedName("bookingNo")
  var bookingNo: String? = null,
  @SerializedName("event")
  var event: TheaterAndConcertInfo? = null,
  @SerializedName("ticketList")
  var ticketList: List<TheaterTicketInfo>? = null
)
