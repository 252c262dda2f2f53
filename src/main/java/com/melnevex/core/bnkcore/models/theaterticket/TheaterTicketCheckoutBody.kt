/*
 * Checkout request body that names the booking to pay for and the chosen payment method's id.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

data class TheaterTicketCheckoutBody(
  @SerializedName("bookingNo")
  var bookingNo: String? = null,
  @SerializedName("paymentMethodId")
  var paymentMethodId: Long? = null
)
