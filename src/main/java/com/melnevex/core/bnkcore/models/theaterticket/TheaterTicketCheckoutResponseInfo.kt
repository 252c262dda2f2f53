/*
 * Gson model of the checkout reply, giving where to pay, the invoice number and the payment
 * deadline.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

/**
 * The deadline stays a raw string, and nothing here parses it.
 */
data class TheaterTicketCheckoutResponseInfo(@SerializedName("paymentUrl")
                var paymentUrl: String? = null,
                @SerializedName("invoiceNumber")
                var invoiceNumber: String? = null,
                @SerializedName("paymentExpireAt")
                var paymentExpireAt: String? = null

)
