/*
 * Image segment that holds a remote URL, a local path, a temporary URL and an alignment. Its type
 * is set to Image.
 */
package com.melnevex.core.bnkcore.models

class SegmentImage : SegmentWidget() {
    var imageUrl: String? = null
    var localImagePath: String? = null
    var tempUrl: String? = null
    var alignment: String?=null
    init {
        type = SegmentType.Image
    }
}
