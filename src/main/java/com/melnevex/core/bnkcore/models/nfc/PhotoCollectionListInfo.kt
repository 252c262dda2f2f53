package com.melnevex.core.bnkcore.models.nfc

/**
 * Gson model written from its callers; absent JSON keys stay null.
 */
class PhotoCollectionListInfo {
    var total: Int? = null
    var photo: List<PhotoInfo>? = null
}
