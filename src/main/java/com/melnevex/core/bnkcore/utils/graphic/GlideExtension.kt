/*
 * Extension functions on ImageView that load images through the app's GlideApp entry point, each
 * with its own defaults for scaling, placeholders, caching and borders. An empty source is handled
 * at once by setting a placeholder resource. Most network loads are instead posted to the view's
 * queue, skipped if the hosting Activity is finishing or destroyed, and sized from the view's
 * current width and height. Profile images can be cropped to a circle and given a colored border
 * by addBorder before being wrapped in a circular RoundedBitmapDrawable. Every Glide request is
 * bound with clearOnDetach, so Glide clears it when the view detaches from its window.
 */
package com.melnevex.core.bnkcore.utils.graphic

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.res.ColorRes
import app.res.DimenIds
import app.res.ResourceIdTable
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.core.bnkcore.utils.GlideApp
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.getDimension
import com.melnevex.core.bnkcore.utils.extensions.getDrawable
import com.bumptech.glide.load.DecodeFormat

@Suppress("unused")
fun ImageView.loadImage(source: Any?,
                        scaleType: ScaleType? = null,
                        isOverrideSize: Boolean = false,
                        defaultImage: Int? = null,
                        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.NONE,
                        isCircleCrop: Boolean = false)
{
    if (this.context == null) return
    // A null source never reaches Glide: the view shows defaultImage if one is given, otherwise it
    // keeps whatever it showed before.
    if (source == null)
    {
        defaultImage?.run { this@loadImage.setImageResource(this) }
        return
    }
    // Posting defers the request to a later pass of the main looper, so the width and height read
    // by overrideOf reflect the view's layout more often than reading them synchronously would.
    this.post {
        // Skip loading when the hosting activity is already gone
        if (this.context is Activity)
        {
            (this.context as Activity).run {
                // return@post leaves only the posted lambda, so no request is started for a dying
                // activity.
                if (this.isDestroyed || this.isFinishing) return@post
            }
        }
        val glideRequest = GlideApp.with(this).load(source).format(DecodeFormat.PREFER_ARGB_8888)
        // Scale types other than these three add no transform here.
        when (scaleType)
        {
            ScaleType.CENTER_CROP -> glideRequest.apply(RequestOptions.centerCropTransform())
            ScaleType.CENTER_INSIDE -> glideRequest.apply(RequestOptions.centerInsideTransform())
            ScaleType.FIT_CENTER -> glideRequest.apply(RequestOptions.fitCenterTransform())
            else -> {}
        }
        if (isOverrideSize)
        {
            // If the view has not been measured yet, these sizes are whatever width and height it
            // reports at this moment.
            glideRequest.apply(RequestOptions.overrideOf(this.width, this.height))
        }
        if (isCircleCrop) glideRequest.apply(RequestOptions.circleCropTransform())
        defaultImage?.run {
            // defaultImage is used only as the error image here, not as a placeholder.
            glideRequest.error(this)
        }
        glideRequest.diskCacheStrategy(diskCacheStrategy).into(this).clearOnDetach()
    }
}

@Suppress("unused")
fun ImageView.loadProfileImage(url: String?,
                               borderWidth: Float = this.getDimension(DimenIds.profileBorderWidth),
                               borderColor: Int = android.R.color.transparent,
                               defaultImage: Int = ResourceIdTable.profilePlaceholder,
                               isCircleImage: Boolean = true,
                               isOverrideSize: Boolean = true)
{
    if (this.context == null) return
    // A null, empty or whitespace-only url never reaches Glide.
    if (url == null || url.isBlank())
    {
        this.scaleType = ScaleType.FIT_CENTER
        // borderColor is a color resource id, compared against the transparent resource and
        // resolved through getColor. With a zero width or the transparent id, the plain resource
        // is set instead, for example borderWidth 0F leads to setImageResource(defaultImage).
        if (borderWidth > 0F && borderColor != android.R.color.transparent)
        {
            this.getDrawable(defaultImage)?.let {
                val bitmap = it.toBitmap()
                if (bitmap != null)
                {
                    val borderBitmap = bitmap.addBorder(borderWidth, this.getColor(borderColor))
                    // If the drawable cannot be turned into a bordered bitmap, the view is left
                    // unchanged.
                    if (borderBitmap != null)
                    {
                        val resDrawable = RoundedBitmapDrawableFactory.create(this.context.resources, borderBitmap)
                        resDrawable.isCircular = true
                        this@loadProfileImage.setImageDrawable(resDrawable)
                    }
                }
            }
        }
        else
        {
            this.setImageResource(defaultImage)
        }
        return
    }
    this.post {
        if (this.context is Activity)
        {
            (this.context as Activity).run {
                if (this.isDestroyed || this.isFinishing) return@post
            }
        }
        val glideRequest = GlideApp.with(this)
            .asBitmap()
            .load(url)
            .apply(
                when (isCircleImage)
                {
                    true -> RequestOptions.circleCropTransform()
                    // When the image is not circular, it gets a center crop instead of a circle
                    // crop.
                    false -> RequestOptions.centerCropTransform()
                }
            )
        if (isOverrideSize)
        {
            glideRequest.apply(RequestOptions.overrideOf(this.width, this.height))
        }
        val builder = glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(defaultImage)
            .error(defaultImage)
        when (isCircleImage)
        {
            // This custom target replaces Glide's default bitmap setter so that a border can be
            // painted onto the loaded bitmap before it is shown as a circle.
            true -> builder.into(object : BitmapImageViewTarget(this) {
                override fun setResource(resource: Bitmap?)
                {
                    // Despite its name, borderWidth1 holds the bitmap to display: the bordered
                    // copy when a border is requested, otherwise the resource itself.
                    val borderWidth1 = when (borderWidth > 0F)
                    {
                        true ->
                        {
                            resource?.addBorder(borderWidth, this@loadProfileImage.getColor(borderColor))
                        }
                        false -> resource
                    }
                    val resDrawable = RoundedBitmapDrawableFactory.create(this@loadProfileImage.context.resources, borderWidth1)
                    resDrawable.isCircular = true
                    this@loadProfileImage.setImageDrawable(resDrawable)
                }

                override fun onLoadFailed(errorDrawable: Drawable?)
                {
                    // Without a border, the default target behavior shows the error drawable
                    // unchanged.
                    if (borderWidth <= 0F)
                    {
                        super.onLoadFailed(errorDrawable)
                        return
                    }
                    // Yields null when there is no error drawable or it cannot be converted to a
                    // bitmap.
                    val borderWidth2 = errorDrawable?.toBitmap()?.run {
                        return@run if (errorDrawable == null)
                        {
                            null
                        }
                        else
                        {
                            this.addBorder(borderWidth, this@loadProfileImage.getColor(borderColor))
                        }
                    }
                    val resDrawable = RoundedBitmapDrawableFactory.create(this@loadProfileImage.context.resources, borderWidth2)
                    resDrawable.isCircular = true
                    this@loadProfileImage.setImageDrawable(resDrawable)
                }
            }).clearOnDetach()
            // The non-circular path ignores borderWidth and borderColor and lets Glide set the
            // bitmap directly.
            false -> builder.into(this).clearOnDetach()
        }
    }
}

@Suppress("unused")
fun ImageView.loadProfileImage(url: String?,
                               brand: String?,
                               borderWidth: Float = this.getDimension(DimenIds.profileBorderWidth))
{
    if (this.context == null) return
    // The border color follows the brand
    val color = when (brand)
    {
        "BNK48" -> ColorRes.primaryBrandBorder
        "CGM48" -> ColorRes.secondaryBrandBorder
        "LYRA" -> ColorRes.tertiaryBrandBorder
        else -> ColorRes.defaultBrandBorder
    }
    // The remaining arguments keep their defaults, so the image is circular, sized to the view and
    // falls back to the profile placeholder.
    this.loadProfileImage(url, borderWidth, color)
}

@Suppress("unused")
fun ImageView.loadBannerOrHeaderImage(url: String?)
{
    if (this.context == null) return
    // Only a non-null blank url takes this shortcut. A null url is handed on to the Glide request
    // below.
    if (url != null && url.isBlank())
    {
        this.setImageResource(ResourceIdTable.bannerPlaceholder)
        return
    }
    this.post {
        if (this.context is Activity)
        {
            (this.context as Activity).run {
                if (this.isDestroyed || this.isFinishing) return@post
            }
        }
        // This load disables Glide's transition animation and always uses the view size as the
        // override.
        GlideApp.with(this).load(url).format(DecodeFormat.PREFER_ARGB_8888)
            .apply(RequestOptions.noAnimation())
            .apply(RequestOptions.overrideOf(this.width, this.height))
            .error(ResourceIdTable.bannerPlaceholder)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this).clearOnDetach()
    }
}

@Suppress("unused")
fun ImageView.loadMeetYouEventImage(url: String?)
{
    // Equivalent to a center-cropped, view-sized load with the event placeholder as the error
    // image, no disk cache and no circle crop.
    this.loadImage(url, ScaleType.CENTER_CROP, true, ResourceIdTable.eventPlaceholder, DiskCacheStrategy.NONE)
}

@Suppress("unused")
fun ImageView.loadBlurImage(url: String?, radius: Int = 25, sampling: Int = 3, defaultImage: Int? = null)
{
    if (this.context == null) return
    // A null or empty url with no defaultImage falls through to the network branch below.
    if (url.isNullOrEmpty() && defaultImage != null)
    {
        // The unblurred default is the placeholder, so it shows until the blurred copy arrives.
        GlideApp.with(this).load(defaultImage).apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling))).placeholder(defaultImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(this).clearOnDetach()
        return
    }
    // This branch is not posted and does not check the activity state, so the request starts
    // immediately. BlurTransformation downsamples by sampling before blurring with radius; with
    // the defaults, the bitmap is reduced by a factor of 3 and blurred with radius 25.
    // DiskCacheStrategy.ALL lets the blurred result be reused from disk.
    GlideApp.with(this).load(url).apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling))).diskCacheStrategy(DiskCacheStrategy.ALL).into(this).clearOnDetach()
}

@Suppress("unused")
fun ImageView.loadTabBarIcon(url: String?, defaultImage: Int, onLoadCompleted: (Boolean) -> Unit)
{
    // onLoadCompleted receives false on the early exits and on a failed load, and true once a
    // drawable is set.
    if (this.context == null)
    {
        onLoadCompleted.invoke(false)
        return
    }
    if (url.isNullOrBlank())
    {
        // -1 is the value that means no default image, so neither the placeholder nor the error
        // image is set.
        if (defaultImage != -1)
        {
            this.setImageResource(defaultImage)
        }
        onLoadCompleted.invoke(false)
        return
    }
    this.post {
        if (this.context is Activity)
        {
            (this.context as Activity).run {
                // On this path onLoadCompleted is never invoked.
                if (this.isDestroyed || this.isFinishing) return@post
            }
        }
        val imageLoader = GlideApp.with(this).asDrawable().load(url)
        if (defaultImage != -1)
        {
            imageLoader.placeholder(defaultImage)
        }
        if (defaultImage != -1)
        {
            imageLoader.error(defaultImage)
        }
        imageLoader.apply(RequestOptions.overrideOf(this.width, this.height))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .format(DecodeFormat.PREFER_ARGB_8888).into(object : DrawableImageViewTarget(this) {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?)
            {
                // The super calls set the drawable on the view before the callback runs.
                super.onResourceReady(resource, transition)
                onLoadCompleted.invoke(true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?)
            {
                super.onLoadFailed(errorDrawable)
                onLoadCompleted.invoke(false)
            }
        }).clearOnDetach()
    }
}
