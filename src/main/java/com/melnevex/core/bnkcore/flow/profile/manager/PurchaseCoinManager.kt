/*
 * Holds one shared PurchaseCoinManager instance with an InAppPurchase helper that starts out null.
 */
package com.melnevex.core.bnkcore.flow.profile.manager

import com.melnevex.core.bnkcore.services.inapp_purchase.InAppPurchase

class PurchaseCoinManager {

    companion object {
        val instance: PurchaseCoinManager = PurchaseCoinManager()
    }

    private var mInAppHelper: InAppPurchase? = null

}
