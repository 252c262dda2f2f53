/*
 * Sets the same listener on every controller it builds, so each loaded image resizes the view
 * through aspectRatio.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

/** A drawee view that takes the aspect ratio of the image it shows, so its height follows the image. */
class WrapContentDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : SimpleDraweeView(context, attrs, defStyle) {

    private val listener = object : BaseControllerListener<ImageInfo>() {
        // Resizes on the intermediate image as well, so the height is right before the final image
        // arrives.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) = updateViewSize(imageInfo)

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) = updateViewSize(imageInfo)
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        controller = controllerBuilder
            .setControllerListener(listener)
            .setCallerContext(callerContext)
            .setUri(uri)
            .setOldController(controller)
            .build()
    }

    private fun updateViewSize(imageInfo: ImageInfo?) {
        // Skips an unknown or zero height to avoid dividing by zero; a 1600×900 image gives about
        // 1.78.
        if (imageInfo != null && imageInfo.height > 0) {
            aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }
}
