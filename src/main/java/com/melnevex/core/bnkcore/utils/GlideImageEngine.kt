/*
 * Draws each picker image by loading its Uri with Glide into the given ImageView, with the request
 * tied to the context passed in.
 */
package com.melnevex.core.bnkcore.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.utils.mediapicker.ImageEngine

/** The media picker's images, drawn with Glide. */
class GlideImageEngine : ImageEngine {
    override fun loadImage(context: Context, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).into(imageView)
    }
}
