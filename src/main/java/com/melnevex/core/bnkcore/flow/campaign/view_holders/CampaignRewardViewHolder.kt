/*
 * Shows a special reward row. Five gift animations are loaded once when the holder is created, and
 * each bind only sets the package name label and which animations are visible. A getReward value
 * from 1 to 5 reveals that many animations in order, from first to fifth, and hides the rest,
 * while any other value hides all five. Holders are reused, so every branch sets all five views
 * and nothing from a previous row remains.
 */
package com.melnevex.core.bnkcore.flow.campaign.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCampaignRewardBinding
import com.melnevex.core.bnkcore.flow.campaign.models.SpecialRewardItem
import com.melnevex.core.bnkcore.utils.extensions.inVisible
import com.melnevex.core.bnkcore.utils.extensions.visible

class CampaignRewardViewHolder(val binding: ItemCampaignRewardBinding) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        fun create(parent: ViewGroup): CampaignRewardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            val lottieCardBinding = ItemCampaignRewardBinding.inflate(layoutInflater, parent, false)
            return CampaignRewardViewHolder(lottieCardBinding)
        }
    }

    init {
        // The assets are set here, not in setInfo, so each animation is loaded once per holder
        // instead of on every rebind.
        binding.firstAnimation?.setAnimation("campaign-gift-6.json")
        binding.secondAnimation?.setAnimation("campaign-gift-7.json")
        binding.thirdAnimation?.setAnimation("campaign-gift-8.json")
        binding.fourthAnimation?.setAnimation("campaign-gift-9.json")
        binding.fifthAnimation?.setAnimation("campaign-gift-10.json")
    }

    fun setInfo(info: SpecialRewardItem) {
        // A null package name is shown as empty text.
        binding.labelText?.text = info.packageName.orEmpty()
        // For example, getReward 3 shows the first three animations and hides the fourth and
        // fifth.
        when (info.getReward) {
            1 -> {
                binding.firstAnimation?.visible()
                binding.secondAnimation?.inVisible()
                binding.thirdAnimation?.inVisible()
                binding.fourthAnimation?.inVisible()
                binding.fifthAnimation?.inVisible()
            }
            2 -> {
                binding.firstAnimation?.visible()
                binding.secondAnimation?.visible()
                binding.thirdAnimation?.inVisible()
                binding.fourthAnimation?.inVisible()
                binding.fifthAnimation?.inVisible()
            }
            3 -> {
                binding.firstAnimation?.visible()
                binding.secondAnimation?.visible()
                binding.thirdAnimation?.visible()
                binding.fourthAnimation?.inVisible()
                binding.fifthAnimation?.inVisible()
            }
            4 -> {
                binding.firstAnimation?.visible()
                binding.secondAnimation?.visible()
                binding.thirdAnimation?.visible()
                binding.fourthAnimation?.visible()
                binding.fifthAnimation?.inVisible()
            }
            5 -> {
                binding.firstAnimation?.visible()
                binding.secondAnimation?.visible()
                binding.thirdAnimation?.visible()
                binding.fourthAnimation?.visible()
                binding.fifthAnimation?.visible()
            }
            else -> {
                // Any value other than 1 to 5, including 0 and negatives, lands here and hides
                // every animation.
                binding.firstAnimation?.inVisible()
                binding.secondAnimation?.inVisible()
                binding.thirdAnimation?.inVisible()
                binding.fourthAnimation?.inVisible()
                binding.fifthAnimation?.inVisible()
            }
        }
    }
}
