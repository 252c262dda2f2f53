package com.melnevex.core.bnkcore.models.ekyc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EkycConsentVersionRespondInfo {
    var isSuccess: Boolean? = null
    var message: String? = null
    var token: String? = null
    var hasNewVersion: Boolean? = null
}
