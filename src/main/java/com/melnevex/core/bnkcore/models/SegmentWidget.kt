/*
 * Open, empty BaseSegment subclass that adds no members and assigns no type itself.
 */
package com.melnevex.core.bnkcore.models

open class SegmentWidget : BaseSegment() {

}
