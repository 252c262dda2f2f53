/*
 * Carries a response code, a message and an optional greeting redeem result.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.greeting.GreetingRedeemResponseInfo

class RedeemGreetingPinCodeEvent(var response: Int, var message: String, var info: GreetingRedeemResponseInfo?)
