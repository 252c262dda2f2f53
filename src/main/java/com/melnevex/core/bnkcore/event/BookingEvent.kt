/*
 * An instance holds no state, so only its class distinguishes it.
 */
package com.melnevex.core.bnkcore.event

class BookingEvent()
