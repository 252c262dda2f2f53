/*
 * Names the BaseResponse type whose payload is a BalanceInfo.
 */
package com.melnevex.core.bnkcore.models

class CoreBalance : BaseResponse<BalanceInfo>()
