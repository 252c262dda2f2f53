/*
 * Binds a discover widget tile that shows only an image. Each bind hides the content layout and
 * gives the Drawee view a controller for the item's imageUrl. Auto-play is on, so animated images
 * start as soon as they load.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDiscoverWidgetBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionLiveListItem
import android.view.View

class WidgetMiniVideoItemDiscoverViewHolder(val binding: ItemDiscoverWidgetBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setInfo(
        videoFullInfo: DiscoverSectionLiveListItem
    ) {
        // Hidden on every bind, so a recycled tile never shows the content layout.
        binding.contentLayout.visibility = View.GONE
        // A new controller for this item's imageUrl is built on every bind, reusing any
        // controller already on the view.
        val animatedDraweeControl =
            Fresco.newDraweeControllerBuilder()
                .setOldController(binding.imageView.controller)
                .setUri(Uri.parse(videoFullInfo.imageUrl))
                .setAutoPlayAnimations(true)
                .build()

        binding.imageView.controller = animatedDraweeControl


    }
}
