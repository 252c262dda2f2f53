/*
 * Wraps a single ClaimPurchaseInfo as the input to ClaimPurchaseRepository.execute.
 */
package com.melnevex.core.bnkcore.flow.claimpurchase

import com.melnevex.core.bnkcore.models.purchase.ClaimPurchaseInfo

data class ClaimPurchaseRequestInfo(
    val info: ClaimPurchaseInfo
)
