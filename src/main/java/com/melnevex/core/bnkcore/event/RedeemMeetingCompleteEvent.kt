/*
 * A data class whose refCode defaults to null and whose last-minute flag defaults to false.
 */
package com.melnevex.core.bnkcore.event

data class RedeemMeetingCompleteEvent(var isSuccess:Boolean, var refCode:String? = null, var isLastMinuteRedeem:Boolean = false)
