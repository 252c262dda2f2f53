/*
 * Holds no data, so an instance conveys meaning only through its type.
 */
package com.melnevex.core.bnkcore.event

class ShopPaymentFinishedEvent
