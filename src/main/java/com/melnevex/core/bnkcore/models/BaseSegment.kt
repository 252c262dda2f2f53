/*
 * Abstract segment base: overridable type defaulting to Paragraph, plus an optional segmentId.
 */
package com.melnevex.core.bnkcore.models

abstract class BaseSegment {
    open var type: SegmentType = SegmentType.Paragraph
    var segmentId: String? = null
}
