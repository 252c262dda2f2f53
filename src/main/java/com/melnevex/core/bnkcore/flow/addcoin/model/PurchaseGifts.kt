package com.melnevex.core.bnkcore.flow.addcoin.model

import com.google.gson.annotations.SerializedName

/**
 * A gift package on sale, as the purchase-gifts endpoint lists it.
 */
class PurchaseGifts(
    @SerializedName("id") var id: Long? = null
)
