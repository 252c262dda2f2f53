/*
 * Social segment model whose init sets its type to SegmentType.Youtube.
 */
package com.melnevex.core.bnkcore.models

class SegmentYoutubeSocial : BaseSegmentSocial() {
    init {
        type = SegmentType.Youtube
    }
}
