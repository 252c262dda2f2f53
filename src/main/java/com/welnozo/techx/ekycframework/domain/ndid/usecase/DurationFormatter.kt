/*
 * Turns a millisecond count into a minutes-and-seconds string.
 */
package com.welnozo.techx.ekycframework.domain.ndid.usecase

class DurationFormatter {

    companion object {
        // Formats milliseconds as "m:ss"
        fun formatDuration(durationMillis: Long): String {
            // Minutes are not capped, so 3600000 gives 60:00.
            val minutes = durationMillis / (60 * 1000)
            // Drops full minutes and whole-second remainder is kept, e.g. 125000 gives 2:05.
            val seconds = (durationMillis % (60 * 1000)) / 1000
            return buildString {
                append(minutes)
                append(":")
                if (seconds < 10) append("0")
                append(seconds)
            }
        }
    }
}
