/*
 * Carries a product id with a non-null Boolean view-only mode flag.
 */
package com.melnevex.core.bnkcore.event

class OpenProductOrderEvent(productId: Long, isViewOnlyMode: Boolean) {
    var mProductId: Long? = productId
    var mIsViewOnlyMode: Boolean = isViewOnlyMode
}
