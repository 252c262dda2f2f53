/*
 * Per-item icons and optional filter colors for AssortedRatingView's two states.
 */
package com.melnevex.core.bnkcore.flow.meetyou.component

data class AssortedRatingData(
    var defaultIcon: Int,
    var activeIcon: Int? = null,
    var defaultColorFilter: Int? = null,
    var activeColorFilter: Int? = null,
)
