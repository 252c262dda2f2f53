package com.melnevex.core.bnkcore.models.greeting


import com.google.gson.annotations.SerializedName

/**
 * Gson model of a ticket looked up by ID, together with the members it can be used for.
 */
class GreetingTicketByIdInfo {

    @SerializedName("ticket")
    var ticket: GreetingTicketInfo? = null

    /**
     * The empty default stays only when the key is absent; Gson sets fields by reflection, so an
     * explicit JSON null can still leave this null despite the non-null type.
     */
    @SerializedName("availableMemberList")
    var availableMemberList: List<GreetingAvailableMemberInfo> = emptyList()
}
