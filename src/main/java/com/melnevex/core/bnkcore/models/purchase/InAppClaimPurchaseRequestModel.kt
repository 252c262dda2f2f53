/*
 * Groups signed in-app purchase data with an app code.
 */
package com.melnevex.core.bnkcore.models.purchase

data class InAppClaimPurchaseRequestModel(
    val inAppPurchaseData: String,
    val inAppPurchaseDataSignature : String,
    val appCode : String
)
