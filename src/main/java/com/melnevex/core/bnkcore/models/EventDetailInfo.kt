/*
 * Holds one event's details as Gson fills them from JSON, each property bound to the key named in
 * its annotation. Every property starts null and stays null when its key is absent, so readers
 * must null-check each one.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.flow.schedule.models.ParticipantMemberItem

class EventDetailInfo {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("eventVideoId")
    var eventVideoId: String? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("id")
    var id: Long? = null

    @SerializedName("imageFileUrl")
    var imageFileUrl: String? = null

    /**
     * memberIdList holds plain integer ids, while participantMembers holds full
     * ParticipantMemberItem objects, and Gson fills each list from its own key.
     */
    @SerializedName("memberIdList")
    var memberIdList: List<Int>? = null

    @SerializedName("participantMembers")
    var participantMembers: List<ParticipantMemberItem>? = null

    @SerializedName("placeName")
    var placeName: String? = null

    @SerializedName("referenceItemId")
    var referenceItemId: Long? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("type")
    var type: String? = null
}
