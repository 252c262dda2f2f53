package com.melnevex.core.bnkcore.models.ekyc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class EkycVerifyUserBodyInfo {
    var sessionId: String? = null
    var type: String? = null
    var message: String? = null
    var title: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var idcardNo: String? = null
    var birthDate: String? = null
}
