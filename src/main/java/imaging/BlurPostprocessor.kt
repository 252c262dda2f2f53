package imaging

import android.content.Context
import android.graphics.Bitmap
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blurs an image as Fresco decodes it, with Fresco's own box blur: the given radius (clamped to
 * 1..25) in three passes. Each radius has its own cache key.
 */
class BlurPostprocessor(context: Context, radius: Int) : BasePostprocessor() {
    private val radius = radius.coerceIn(1, 25)

    override fun process(bitmap: Bitmap) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, 3, radius)
    }

    override fun getName(): String = "BlurPostprocessor"

    override fun getPostprocessorCacheKey(): CacheKey = SimpleCacheKey("blur=$radius")
}
