package com.melnevex.core.bnkcore.flow.ticket.models

import com.google.gson.annotations.SerializedName

/**
 * Body of a photo transfer's verification: which photo, how many, and to which wallet.
 */
class PhotoTransferItem {
    @SerializedName("toWalletCode") var toWalletCode: String? = null
    @SerializedName("photoSkuId") var photoSkuId: Long? = null
    @SerializedName("quantity") var quantity: Int? = null
}
