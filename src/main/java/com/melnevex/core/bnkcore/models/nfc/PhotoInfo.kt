package com.melnevex.core.bnkcore.models.nfc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PhotoInfo {
    var id: Long? = null
    var code: String? = null
    var title: String? = null
    var band: String? = null
    var member: String? = null
    var imageFileUrl: String? = null
    var quantity: Int? = null
    var isRandom: Boolean? = null
    var createdAt: String? = null
}
