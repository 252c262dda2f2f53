/*
 * Pairs purchase data with its signature in a Serializable value; @JvmStatic lets Java call create
 * on the class itself.
 */
package com.melnevex.core.bnkcore.models.purchase

import java.io.Serializable

data class ClaimPostDataModel(
    val inAppPurchaseData: String = "",
    val inAppDataSignature: String = ""
) : Serializable {

    companion object {
        @JvmStatic
        fun create(inAppPurchaseData: String, inAppDataSignature: String): ClaimPostDataModel {
            return ClaimPostDataModel(inAppPurchaseData, inAppDataSignature)
        }
    }
}
