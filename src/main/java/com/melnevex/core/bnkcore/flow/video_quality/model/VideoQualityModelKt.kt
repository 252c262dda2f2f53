/*
 * Bundle keys that VideoQualityModel reads for the track groups and the current format.
 */
@file:JvmName("VideoQualityModelKt")

package com.melnevex.core.bnkcore.flow.video_quality.model

const val SUPPORT_QUALITIES = "support_quality"
const val CURRENT_QUALITY = "current_quality"
