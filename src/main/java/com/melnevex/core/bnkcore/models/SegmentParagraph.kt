/*
 * Paragraph segment that holds its text nodes, its style flags and an alignment that defaults to
 * "left". The two checks on the flags tell header and unindented styling apart.
 */
package com.melnevex.core.bnkcore.models

class SegmentParagraph : BaseSegment() {

    var textNodes: MutableList<TextNodeInfo> = mutableListOf()

    var styleFlags: Set<SegmentStyleFlag> = emptySet()

    var alignment: String = "left"

    init {
        type = SegmentType.Paragraph
    }

    fun isHeader(): Boolean {
        return styleFlags.contains(SegmentStyleFlag.Header)
    }

    fun isUnindented(): Boolean {
        return styleFlags.contains(SegmentStyleFlag.UnIndented)
    }

    /**
     * Preset flag sets to assign to styleFlags. For example, H1_UnIndent makes isHeader and
     * isUnindented both return true, while Default makes both return false.
     */
    companion object {
        val Default: Set<SegmentStyleFlag> = emptySet()
        val UnIndent: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.UnIndented)
        val H1: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.Header)
        val H1_UnIndent: Set<SegmentStyleFlag> = setOf(SegmentStyleFlag.Header, SegmentStyleFlag.UnIndented)
    }
}
