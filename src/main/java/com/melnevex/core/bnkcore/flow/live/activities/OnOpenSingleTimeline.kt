/*
 * Waits 500 ms, then forwards the timeline item type, the converted id and the URL flag.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import com.melnevex.core.bnkcore.utils.NumberFormatUtils
import kotlinx.coroutines.delay

suspend fun MainActivity.onOpenSingleTimeline(
    itemType: String,
    id: String,
    isOpenFromUrl: Boolean,
) {
    delay(500)
    // The with block brings toLongOrZero into scope, and the same converted id fills two
    // arguments.
    with(NumberFormatUtils) {
        handleOnOpenSingleTimeline(
            itemType,
            id.toLongOrZero(),
            isOpenFromUrl,
            id.toLongOrZero()
        )
    }
}
