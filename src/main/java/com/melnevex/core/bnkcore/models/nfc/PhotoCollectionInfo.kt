package com.melnevex.core.bnkcore.models.nfc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PhotoCollectionInfo {
    var name: String? = null
    var title: String? = null
    var band: String? = null
    var imageFileUrl: String? = null
    var profileImageUrl: String? = null
    var isChecked: Boolean = false
}
