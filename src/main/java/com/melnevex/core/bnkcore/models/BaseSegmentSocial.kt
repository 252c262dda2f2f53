/*
 * Open SegmentWidget subclass holding an optional NovelContentYoutube and NovelContentSocial; the
 * secondary constructor fills only contentSocial.
 */
package com.melnevex.core.bnkcore.models

open class BaseSegmentSocial() : SegmentWidget() {
    var contentYoutube: NovelContentYoutube? = null
    var contentSocial: NovelContentSocial? = null

    constructor(contentSocial: NovelContentSocial) : this() {
        this.contentSocial = contentSocial
    }
}
