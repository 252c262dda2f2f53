/*
 * Names a cart item by product id, with a variant id that may be null.
 */
package com.melnevex.core.bnkcore.event

class DeleteCartItemEvent(val productId: Long, val variantId: Long?)
