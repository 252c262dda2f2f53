package com.melnevex.core.bnkcore.models.pdpa

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PDPAConsentResponseInfo {
    var versionId: Long? = null
    var versionNo: String? = null
    var isForceUpdate: Boolean? = null
    var isSubmission: Boolean? = null
    var is2FAActive: Boolean? = null
    var emailAddress: String? = null
}
