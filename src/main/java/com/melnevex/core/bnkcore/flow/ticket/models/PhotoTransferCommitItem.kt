package com.melnevex.core.bnkcore.flow.ticket.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a verified photo transfer's commit, signed with the owner's PIN.
 */
class PhotoTransferCommitItem {
    @SerializedName("transactionId") var transactionId: String? = null
    @SerializedName("ownerPIN") var ownerPIN: String? = null
    @SerializedName("quantity") var quantity: Long? = null
}
