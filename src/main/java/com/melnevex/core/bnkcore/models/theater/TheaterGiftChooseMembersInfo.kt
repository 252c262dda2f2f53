/*
 * Gson-mapped gift data: SKU id, quantity, chosen member ids and an optional auto-purchase order,
 * all nullable.
 */
package com.melnevex.core.bnkcore.models.theater

import com.google.gson.annotations.SerializedName

class TheaterGiftChooseMembersInfo {

  @SerializedName("autoPurchaseOrder") var autoPurchaseOrder: AutoPurchaseOrder? = null
  @SerializedName("giftSkuId") var giftSkuId: Long? = null
  @SerializedName("memberIds") var memberIds: List<Long>? = null
  @SerializedName("quantity") var quantity: Long? = null
}
