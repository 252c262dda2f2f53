/*
 * Carries a timeline id, and as a data class its equality follows that id.
 */
package com.melnevex.core.bnkcore.event

data class TimelineItemChangeEvent(var timelineId: Long)
