/*
 * Holds one product list id as a nullable, mutable Long.
 */
package com.melnevex.core.bnkcore.event

class OpenProductListEvent(productListId: Long) {
    var mProductListId: Long? = productListId
}
