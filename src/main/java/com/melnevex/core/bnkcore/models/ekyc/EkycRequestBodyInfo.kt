package com.melnevex.core.bnkcore.models.ekyc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EkycRequestBodyInfo {
    var sessionId: String? = null
    var type: String? = null
    var message: String? = null
}
