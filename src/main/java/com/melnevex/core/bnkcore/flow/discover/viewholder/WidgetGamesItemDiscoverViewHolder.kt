/*
 * Binds one game card: its title, description, banner and icon images, and what the banner and the
 * action button do when tapped. Both click paths lead to the same place. One specific store value
 * opens TttSplashScreen inside the app, and any other value is parsed as a URI and handed to an
 * ACTION_VIEW intent. The action button plays a bounce animation first and launches from that
 * animation's callback.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardGridItemBinding
import com.melnevex.core.bnkcore.flow.mission.activities.TttSplashScreen
import com.melnevex.core.bnkcore.models.discover.DiscoverGameListItem
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI

class WidgetGamesItemDiscoverViewHolder(val binding: CardGridItemBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(gameInfo: DiscoverGameListItem) {
        itemView?.let { view ->
            binding.descriptionView?.text = gameInfo.title
            binding.titleView?.text = gameInfo.description
            binding
                .photoView?.setResizeSmallImageURI(gameInfo.bannerFileUrl)
            binding
                .thumbnailView?.setResizeVerySmallImageURI(gameInfo.iconFileUrl)
            // With no Android store value the button is hidden and the banner's listener is
            // cleared, since a recycled holder would otherwise keep the previous game's click
            // handler.
            if (gameInfo.store?.android == null) {
                binding.actionButton?.visibility = View.GONE
                binding.photoView?.setOnClickListener(null)
            } else {
                binding.actionButton?.visibility = View.VISIBLE
                binding
                    .photoView?.setOnClickListener {
                        // This comparison and the one in the button listener below must stay
                        // identical, or the banner and the button would open different screens.
                        if (gameInfo.store?.android == "bnk48.app://achievement-77provinces") {
                            view.context.startActivity(Intent(view.context,
                                                              TttSplashScreen::class.java))
                        } else {
                            val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(gameInfo.store?.android))
                            view.context.startActivity(intent)
                        }
                    }
            }
            // This listener is set even when the button is hidden, and the launch runs only from
            // the lambda passed to playAnimation.
            binding.actionButton?.setOnClickListener { button ->
                BounceAnimationController().playAnimation(button,
                                                          1.1f,
                                                          0L,
                                                          250L) {
                    if (gameInfo.store?.android == "bnk48.app://achievement-77provinces") {
                        view.context.startActivity(Intent(view.context,
                                                          TttSplashScreen::class.java))
                    } else {
                        val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(gameInfo.store?.android))
                        view.context.startActivity(intent)
                    }
                }
            }
        }
    }
}
