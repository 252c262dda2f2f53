/*
 * Holds an integer response, a message and a nullable RedeemInfo, compared by value as a data
 * class.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo

data class RedeemMeetingPinCodeEvent(var response: Int,
                                     var message: String,
                                     var info: RedeemInfo?)
