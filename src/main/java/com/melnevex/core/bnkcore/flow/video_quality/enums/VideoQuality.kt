/*
 * Fixed quality levels keyed by pixel size; AUTO carries 0.
 */
package com.melnevex.core.bnkcore.flow.video_quality.enums

enum class VideoQuality(val defination: Int) {
    QUALITY_360P(360),
    QUALITY_480P(480),
    QUALITY_720P(720),
    QUALITY_1080P(1080),
    QUALITY_AUTO(0)
}
