package com.melnevex.core.bnkcore.models.pdpa

/**
 * Request body of the cross-app token request.
 */
data class CrossAppRequestBodyInfo(val refreshToken: String)
