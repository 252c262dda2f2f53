/*
 * Segment model whose init tags every instance with SegmentType.Unknown.
 */
package com.melnevex.core.bnkcore.models

class SegmentUnknown : BaseSegment() {

    init {
        type = SegmentType.Unknown
    }

}
