/*
 * Pairs a PhotoCollectionInfo with an Int position; both are required at construction but stored
 * in nullable, mutable fields.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo

class RemoveMemberFilterEvent(info: PhotoCollectionInfo, pos: Int) {
    var info: PhotoCollectionInfo? = null
    var pos: Int? = null

    init {
        this.info = info
        this.pos = pos
    }
}
