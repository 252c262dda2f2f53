/*
 * Pairs a video id with a position, and equality compares both values.
 */
package com.melnevex.core.bnkcore.event

data class VideoSelectEvent(val videoId: Long, val position: Int)
