/*
 * Gson model of one event as the server sends it, with its id, descriptive text, venue, schedule,
 * type, band and image URL.
 */
package com.melnevex.core.bnkcore.models.theaterticket

import com.google.gson.annotations.SerializedName

/**
 * Date and time arrive as separate strings and are kept unparsed. Every field defaults to null, so
 * keys missing from the JSON stay null.
 */
data class TheaterTicketEventInfo(
  @SerializedName("eventId")
  var eventId: Long? = null,
  @SerializedName("title")
  var title: String? = null,
  @SerializedName("description")
  var description: String? = null,
  @SerializedName("placeName")
  var placeName: String? = null,
  @SerializedName("date")
  var date: String? = null,
  @SerializedName("time")
  var time: String? = null,
  @SerializedName("type")
  var type: String? = null,
  @SerializedName("band")
  var band: String? = null,
  @SerializedName("imageFileUrl")
  var imageFileUrl: String? = null
)
