/*
 * Stores a PhotoInfo list and an Int position in nullable m-prefixed fields; the list reference is
 * kept as passed.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.nfc.PhotoInfo

class SelectNFCPhotoEvent(info: List<PhotoInfo>, pos: Int) {
    var mInfo: List<PhotoInfo>? = null
    var mPos: Int? = null

    init {
        this.mInfo = info
        this.mPos = pos
    }


}
