package com.melnevex.core.bnkcore.models

import com.android.billingclient.api.j_2

/**
 * productDetail is nullable, so callers must handle a product without details.
 */
class PurchaseCoinInfo(val data: PurchaseCoins, val isAlreadyBuy: Boolean,val productDetail: j_2?)
