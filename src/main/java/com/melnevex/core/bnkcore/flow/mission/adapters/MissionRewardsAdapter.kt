/*
 * Lists rewards with a name, a description, an image and a required score. A tap on the row or on
 * its action button passes that reward and its position to the OnItemClickListener given through
 * setOnItemClickListener. The list starts empty and is replaced through setItemList.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMissionRewardBinding
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ttt.RewardInfo
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionRewardsAdapter(val adapterClick: (Any?) -> Unit) : RecyclerView.Adapter<MissionRewardsAdapter.MissionRewardsItemViewHolder>() {

    private var rewardList: List<RewardInfo>? = emptyList()
    /**
     * Null until setOnItemClickListener is called, and until then taps do nothing.
     */
    private var listener: OnItemClickListener<RewardInfo>? = null

    /**
     * The list starts empty and setItemList takes only a non-null list, so the count starts at 0.
     */
    override fun getItemCount(): Int = rewardList!!.size

    override fun onBindViewHolder(holder: MissionRewardsItemViewHolder, position: Int) {
        holder.setInfo(rewardList!![position], position)
        // The position captured at bind time is passed along with the reward at that index.
        holder.itemView.setOnClickListener {
            if (listener != null)
                listener!!.onClicked(rewardList!![position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionRewardsItemViewHolder {
        val view: ItemMissionRewardBinding =
            ItemMissionRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MissionRewardsItemViewHolder(view)
    }

    fun setItemList(rewardList: List<RewardInfo>) {
        // Replaces the list without notifying the adapter, so rows already shown keep their old
        // content until the adapter is refreshed.
        this.rewardList = rewardList
    }

    fun setOnItemClickListener(listener: OnItemClickListener<RewardInfo>) {
        this.listener = listener
    }

    inner class MissionRewardsItemViewHolder(val binding: ItemMissionRewardBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun setInfo(rewardInfo: RewardInfo, position: Int) {

            binding.apply {
                subtitle.text = rewardInfo.name
                titleText.text = rewardInfo.description

                // With a null or empty URL, the image view is cleared.
                if (rewardInfo.imageUrl != null && rewardInfo.imageUrl!!.isNotEmpty())
                    // Glide loads the image into the view for the holder's context.
                    Glide.with(itemView.context).load(rewardInfo.imageUrl).into(image)
                else {
                    // Clearing cancels any Glide load still pending from the reward this reused
                    // holder showed before, so its old image cannot arrive late.
                    Glide.with(itemView.context).clear(image)
                    image.setImageDrawable(null)
                }

                // Shows no number when requiredScore is null.
                actionButton.text = "${rewardInfo.requiredScore?.let { toNumberFormat(it) } ?: ""} ${" คะแนน"}"

                // The button reports the same reward and position as a tap on the whole row.
                actionButton.setOnClickListener {
                    if (listener != null) listener!!.onClicked(rewardInfo, position)
                }
            }
        }
    }
}
