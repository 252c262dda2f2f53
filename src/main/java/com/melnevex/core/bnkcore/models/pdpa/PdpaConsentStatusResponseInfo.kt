package com.melnevex.core.bnkcore.models.pdpa

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PdpaConsentStatusResponseInfo {
    var data: Boolean = false
}
