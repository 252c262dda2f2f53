/*
 * Gson-mapped event record with title, image, time span, place, video id, participants and hash
 * tags; each field stays null when its key is missing.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName

class UserEventInfo {
    /**
     * An Int here, while the other models in this package use Long ids.
     */
    @SerializedName("id")
    var id : Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("date")
    var date: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("orderId")
    var orderId: String? = null

    @SerializedName("placeName")
    var placeName: String? = null

    @SerializedName("eventVideoId")
    var eventVideoId: String? = null

    /**
     * Gson parses each element as a MemberProfile.
     */
    @SerializedName("participantMembers")
    var participantMembers: List<MemberProfile>? = null

    @SerializedName("hashTags")
    var hashTags: List<String>? = null
}
