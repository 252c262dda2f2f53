/*
 * Names the BaseResponse type whose payload is a ClaimResponse.
 */
package com.melnevex.core.bnkcore.models

class CoreClaimResponse : BaseResponse<ClaimResponse>()
