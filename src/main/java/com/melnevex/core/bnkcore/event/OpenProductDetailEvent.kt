/*
 * Holds a product id and a non-null view-only flag.
 */
package com.melnevex.core.bnkcore.event

class OpenProductDetailEvent(productId: Long, isViewOnlyMode: Boolean) {
    var mProductId: Long? = productId
    var mIsViewOnlyMode: Boolean = isViewOnlyMode
}
