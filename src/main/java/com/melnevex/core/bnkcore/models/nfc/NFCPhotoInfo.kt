package com.melnevex.core.bnkcore.models.nfc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class NFCPhotoInfo {
    var id: Long? = null
    var imageFileUrl: String? = null
    var createdAt: String? = null
}
