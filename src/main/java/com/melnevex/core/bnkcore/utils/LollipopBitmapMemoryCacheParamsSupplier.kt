/*
 * Supplies the bitmap memory-cache limits for an image pipeline, sizing the cache from the
 * device's per-app memory class.
 */
package com.melnevex.core.bnkcore.utils

import android.app.ActivityManager
import com.facebook.common.internal.Supplier
import com.facebook.imagepipeline.cache.MemoryCacheParams
import kotlin.math.min

class LollipopBitmapMemoryCacheParamsSupplier(private val activityManager: ActivityManager) : Supplier<MemoryCacheParams> {

    private val maxCacheSize: Int
        get() {
            val maxMemory = min(activityManager.memoryClass * 1024 * 1024, Int.MAX_VALUE)
            // A memoryClass of 24 gives 4 MB, 48 gives 6 MB and 256 gives 64 MB. The other four
            // limits passed in get are all 1.
            return when {
                maxMemory < 32 * 1024 * 1024 -> 4 * 1024 * 1024
                maxMemory < 64 * 1024 * 1024 -> 6 * 1024 * 1024
                else -> maxMemory / 4
            }
        }

    override fun get(): MemoryCacheParams {
        return MemoryCacheParams(
            maxCacheSize,
            1,
            1,
            1,
            1
        )
    }
}
