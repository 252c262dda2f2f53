package com.melnevex.core.bnkcore.models.ekyc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EkycPostConsentResponseInfo {
    var isSuccess: Boolean? = null
    var message: String? = null
}
