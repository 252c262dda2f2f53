/*
 * Declares an interface with no members, so it defines no requests.
 */
package com.melnevex.core.bnkcore.services

interface ShopPaymentAPIRetro
