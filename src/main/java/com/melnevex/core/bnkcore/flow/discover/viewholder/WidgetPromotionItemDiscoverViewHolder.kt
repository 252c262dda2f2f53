package com.melnevex.core.bnkcore.flow.discover.viewholder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.controllers.TokenManager
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.share_component.activity.WebViewActivity
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import app.res.SecondaryResIds
import app.ui.binding.CardGridItemBinding

class WidgetPromotionItemDiscoverViewHolder(val binding: CardGridItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(promotionInfo: DiscoverPromotionListItem) {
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
            if (!promotionInfo.linkUrl.isNullOrEmpty()) {
                binding.actionButton?.also {
                    it.visibility = View.VISIBLE
                }
                binding.photoView?.setOnClickListener {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra(
                        "linkUrl",
                        promotionInfo.linkUrl + "/?w=" + TokenManager.getInstance().accessToken
                    )
                    context.startActivity(intent)
                }
            } else {
                binding.photoView?.setOnClickListener(null)
                binding.actionButton?.also {
                    it.visibility = View.GONE
                }
            }
            binding.actionButton?.also { actionButton ->
                actionButton.text = context.getString(SecondaryResIds.discover_action_card_promotion_title)
            }
            binding.actionButton?.also { actionButton ->
                actionButton.setOnClickListener {
                    val bounceAnimationController = BounceAnimationController()
                    bounceAnimationController.playAnimation(it,1.1f, 0L,250) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra(
                            "linkUrl",
                            promotionInfo.linkUrl + "/?w=" + TokenManager.getInstance().accessToken
                        )
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
