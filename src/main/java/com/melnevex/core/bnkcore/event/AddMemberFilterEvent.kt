/*
 * Pairs a photo collection with an integer position, both kept in nullable, reassignable fields.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo

class AddMemberFilterEvent(info: PhotoCollectionInfo, pos: Int) {
    var info: PhotoCollectionInfo? = info
    var pos: Int? = pos
}
