/*
 * Bundles a PhotoCollectionInfo list with band and url strings, each kept in a mutable nullable
 * field set at construction.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo

class FilterCompleteEvent(member: List<PhotoCollectionInfo>, band: String, url: String) {
    var member: List<PhotoCollectionInfo>? = member
    var band: String? = band
    var url: String? = url
}
