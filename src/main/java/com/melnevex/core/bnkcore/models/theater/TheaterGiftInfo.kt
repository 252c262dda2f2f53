/*
 * Gson-mapped gift data like TheaterGiftChooseMembersInfo but without member ids; all fields
 * nullable.
 */
package com.melnevex.core.bnkcore.models.theater

import com.google.gson.annotations.SerializedName

class TheaterGiftInfo {
  @SerializedName("autoPurchaseOrder") var autoPurchaseOrder: AutoPurchaseOrder? = null
  @SerializedName("giftSkuId") var giftSkuId: Long? = null
  @SerializedName("quantity") var quantity: Long? = null
}
