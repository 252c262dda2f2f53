// Part of the Matisse stand-in (see Matisse.kt): how the picker draws an image into a view.
package com.melnevex.core.bnkcore.utils.mediapicker

import android.content.Context
import android.net.Uri
import android.widget.ImageView

interface ImageEngine {
    fun loadImage(context: Context, imageView: ImageView, uri: Uri)
}
