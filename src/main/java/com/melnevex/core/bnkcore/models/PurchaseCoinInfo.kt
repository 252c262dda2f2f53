/*
 * Pairs a coin package with its bought flag and optional billing ProductDetails.
 */
package com.melnevex.core.bnkcore.models

import com.android.billingclient.api.ProductDetails

class PurchaseCoinInfo(val data: PurchaseCoins, val isAlreadyBuy: Boolean,val productDetail: ProductDetails?)
