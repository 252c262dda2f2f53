/*
 * Shows a cover in a card inflated from CardVideoBinding. setInfo checks the file extension,
 * ignoring case. A GIF plays as an animation through a Fresco controller, and any other non-MP4
 * image is loaded as a resized still. In both cases the image view is shown and the player view is
 * hidden.
 */
package com.melnevex.core.bnkcore.flow.live.views

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.CardVideoBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.melnevex.core.bnkcore.utils.setResizeImageURI

class VideoCoverItemView : LinearLayout {

    private var binding: CardVideoBinding

    constructor(context: Context) : super(context) {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true for attachToRoot adds the inflated layout as a child of this LinearLayout,
        // so binding is ready as soon as construction ends.
        binding = CardVideoBinding.inflate(layoutInflater, this, true)
    }

    fun setInfo(imageCover: String) {
        val lowerCover: String = imageCover.lowercase()
        if (!(lowerCover.endsWith(".mp4"))) {
            val lowerCoverGif: String = imageCover.lowercase()
            // The extension was lowercased first, so "COVER.GIF" also takes the animated path.
            if (lowerCoverGif.endsWith(".gif")) {
                binding.imageView.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                val uri: Uri = Uri.parse(imageCover)
                // Setting a controller with setAutoPlayAnimations(true) makes Fresco start the GIF
                // on its own once it loads.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build()
                binding.imageView.controller = controller
            } else {
                binding.imageView.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                binding.imageView.setResizeImageURI(imageCover)
            }
        }
    }
}
