/*
 * Binds one redeemable greeting type into an image-and-text item and shows whether it is the
 * currently selected choice. setInfo fills the image, texts, usage amount and badge icon. It then
 * compares the adapter's selectedPosition with this holder's adapterPosition to choose between the
 * selected and unselected background drawables.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.melnevex.core.bnkcore.models.greeting.GreetingAvailableRedeemTypeInfo
import com.melnevex.core.bnkcore.utils.ticketUnits
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import res.DrawableIds

class RedeemQuotaTicketViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * Holds the info from the most recent setInfo call.
     */
    private var mInfo: GreetingAvailableRedeemTypeInfo? = null

    fun setInfo(info: GreetingAvailableRedeemTypeInfo, selectedPosition: Int?) = binding.run {
        mInfo = info

        with(itemView) {
            binding.imageView?.setImageURI(info.imageFileUrl)
            binding.titleText?.text = info.description
            binding.priceText?.text = info.name
            binding.subtitleText?.text = info.ticketUsageAmount?.ticketUnits(true)

            // A null icon leaves the badge as it was. A value of -1 hides the badge but keeps its
            // layout space because the visibility is INVISIBLE.
            info.greetingIcon()?.also { icon ->
                when (icon) {
                    -1 -> binding.badgeIcon?.visibility = View.INVISIBLE
                    else -> {
                        binding.badgeIcon?.setImageDrawable(ContextCompat.getDrawable(context, icon))
                        binding.badgeIcon?.visibility = View.VISIBLE
                    }
                }
            }

            when {
                // A selectedPosition of -1 means nothing is selected. Otherwise, for example, a
                // selectedPosition of 3 highlights only the holder at adapterPosition 3, and null
                // also falls through to unselected.
                selectedPosition == -1 -> setTopicUnselected()
                selectedPosition == adapterPosition -> setTopicSelected()
                else -> setTopicUnselected()
            }
        }
    }

    fun setTopicSelected() {
        binding.contentLayout.background = ContextCompat.getDrawable(requireContext(), DrawableIds.topicSelected)
    }

    fun setTopicUnselected() {
        binding.contentLayout.background = ContextCompat.getDrawable(requireContext(), DrawableIds.topicUnselected)
    }
}
