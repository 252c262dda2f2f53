/*
 * Order reply holding only the booking number, which stays null when its key is absent.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

data class TheaterTicketOrderResponseBodyInfo(
    @SerializedName("bookingNo") var bookingNo: String? = null
)
