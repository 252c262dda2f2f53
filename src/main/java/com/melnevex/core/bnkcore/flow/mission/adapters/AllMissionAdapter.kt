/*
 * Lists achievements in a RecyclerView and opens AchievementDetailActivity when a row is tapped.
 * Each row is marked unlocked or locked by whether its id appears in the user's owned achievement
 * list. setItemList replaces both lists together and redraws the whole list. Every bind searches
 * the owned list again.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.flow.mission.activities.AchievementDetailActivity
import com.melnevex.core.bnkcore.models.ttt.AchievementInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.utils.toNumberFormat
import app.ui.binding.ItemAllMissionBinding
import res.R

class AllMissionAdapter(val adapterClick: (Any?) -> Unit) : RecyclerView.Adapter<AllMissionAdapter.AllMissionItemViewHolder>() {
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before setItemList is
     * first called.
     */
    private var infoList: List<AchievementInfo>? = emptyList()
    private var myAchievementInfo: List<MyAcheivementInfo> = emptyList()

    override fun getItemCount(): Int {
        return infoList!!.size
    }

    override fun onBindViewHolder(holder: AllMissionItemViewHolder, position: Int) {
        holder.setInfo(infoList!![position], myAchievementInfo)
    }

    fun setItemList(infoList: List<AchievementInfo>, myAchievementInfo: List<MyAcheivementInfo>) {
        this.infoList = infoList
        this.myAchievementInfo = myAchievementInfo
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllMissionItemViewHolder {
        val binding = ItemAllMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AllMissionItemViewHolder(binding)
    }

    inner class AllMissionItemViewHolder (val binding: ItemAllMissionBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses a linear search on each bind. With achievement id 12 and an owned entry of id 12,
         * the row gets the unlocked icon and the detail screen is told not to dim the badge. With
         * no match the locked icon is set and the flag stays true.
         */
        fun setInfo(info: AchievementInfo, myAchievementInfo: List<MyAcheivementInfo>) {
            val context: Context = itemView.context
            val longId = info.id
            var isAlphaImage = true

            binding.secondText.text = info.name
            if (info.badgeImageUrl != null &&
                    info.badgeImageUrl!!.isNotEmpty()) {
                Glide.with(itemView.context)
                        .load(info.badgeImageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.img_oqg_default)
                        .into(binding.photo)
            }
            if (longId != null) {

                val providerInfo = myAchievementInfo.find { item ->
                    (item.id ?: -1L) == longId
                }

                if (providerInfo != null) {
                    isAlphaImage = false
                    binding.icon?.setImageResource(R.drawable.icon_unlocked)
                } else {
                    binding.icon?.setImageResource(R.drawable.icon_locked)
                }
            }

            // score must be non-null here. The formatted number has a fixed suffix appended.
            binding.firstText.text = info.score!!.toNumberFormat() + " คะแนน"

            itemView.setOnClickListener {
                val bundle = Bundle().apply {
                    // info.id must be non-null when the row is tapped. isAlphaImage is the value
                    // computed during this bind.
                    putLong("key_achievement_id", info.id!!)
                    putBoolean("key_is_alpha", isAlphaImage)
                }
                val intent = Intent(context, AchievementDetailActivity::class.java).apply {
                    putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }
}
