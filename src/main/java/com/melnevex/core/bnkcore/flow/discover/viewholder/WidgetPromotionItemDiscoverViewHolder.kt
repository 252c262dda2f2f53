/*
 * Binds one promotion card in a RecyclerView. setInfo fills in the title, description and banner,
 * hides the action card, and decides from linkUrl whether the banner and the action button open
 * WebViewActivity. Both click paths put the result of linkWithToken into the "linkUrl" extra, so
 * the token rule is applied in one place.
 */
package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.services.ServiceEnvironment
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import app.res.SecondaryResIds
import app.ui.binding.CardGridItemBinding

class WidgetPromotionItemDiscoverViewHolder(val binding: CardGridItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(promotionInfo: DiscoverPromotionListItem) {
        // itemView supplies the context used for strings and intents. Each binding view is
        // null-checked, and a missing view is skipped.
        itemView?.run {
            binding.titleView?.also {
                it.text = promotionInfo.title
            }
            binding.descriptionView?.also {
                it.text = promotionInfo.description
            }
            binding.photoView?.also {
                it.setResizeSmallImageURI(promotionInfo.bannerImageUrl)
            }
            binding.actionCardView?.also {
                it.visibility = View.GONE
            }
            // A null or empty link leaves the card without a working banner tap and without a
            // visible button.
            if (!promotionInfo.linkUrl.isNullOrEmpty()) {
                binding.actionButton?.also {
                    it.visibility = View.VISIBLE
                }
                binding.photoView?.setOnClickListener {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "linkUrl",
                        linkWithToken(promotionInfo.linkUrl)
                    )
                    context.startActivity(intent)
                }
            } else {
                // Holders are reused, so this branch clears the banner listener and hides the
                // button, so that no earlier item's link stays attached.
                binding.photoView?.setOnClickListener(null)
                binding.actionButton?.also {
                    it.visibility = View.GONE
                }
            }
            // The label is set whether or not the button is visible.
            binding.actionButton?.also { actionButton ->
                actionButton.text = context.getString(SecondaryResIds.discover_action_card_promotion_title)
            }
            // This listener is set even when there is no link. The button is hidden in that case.
            binding.actionButton?.also { actionButton ->
                actionButton.setOnClickListener {
                    val bounceAnimationController = BounceAnimationController()
                    // The launch sits inside the lambda passed to playAnimation, so it runs when
                    // the controller calls it, not directly on tap.
                    bounceAnimationController.playAnimation(it,1.1f, 0L,250) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra(
                            "linkUrl",
                            linkWithToken(promotionInfo.linkUrl)
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    // The access token is added only to links on the app's own server; other hosts get the link
    // unchanged. A backslash, which browsers read as a slash, can hide another host, so such a
    // link gets no token either.
    private fun linkWithToken(linkUrl: String?): String? {
        // A null link is parsed as an empty string, which has no host, so null is returned
        // unchanged.
        val host = Uri.parse(linkUrl ?: "").host
        val ownHost = Uri.parse(ServiceEnvironment.getInstance().httpStat).host
        return if (host != null && host.equals(ownHost, ignoreCase = true) && linkUrl?.contains('\\') == false)
            // A link on the own host such as ".../promo" becomes ".../promo/?w=" followed by the
            // token.
            linkUrl + "/?w=" + TokenManager.getInstance().accessToken else linkUrl
    }
}
