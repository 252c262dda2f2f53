/*
 * Social segment whose init block sets type to Twitter.
 */
package com.melnevex.core.bnkcore.models

class SegmentTwitterSocial : BaseSegmentSocial() {
    init {
        type = SegmentType.Twitter
    }
}
