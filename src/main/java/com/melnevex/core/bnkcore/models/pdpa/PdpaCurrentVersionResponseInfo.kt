package com.melnevex.core.bnkcore.models.pdpa

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PdpaCurrentVersionResponseInfo {
    var data: String? = null
}
