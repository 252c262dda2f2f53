/*
 * Shows badges in one of two card layouts, chosen for the whole list, each tied to its own owned
 * list and detail screen. Vertical cards represent provinces: they are matched against the
 * check-in list and open ProvinceDetailActivity. Horizontal cards represent achievements: they are
 * matched against the owned-achievement list and open AchievementDetailActivity. setItemList
 * supplies the layout flag and both owned lists together and redraws everything. Each bind
 * recomputes the locked state from those lists.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.core.bnkcore.flow.mission.activities.AchievementDetailActivity
import com.melnevex.core.bnkcore.flow.mission.activities.ProvinceDetailActivity
import com.melnevex.core.bnkcore.models.ttt.BadgeListInfo
import com.melnevex.core.bnkcore.models.ttt.MyAcheivementInfo
import com.melnevex.core.bnkcore.models.ttt.MyProvinceInfo
import app.ui.binding.CoverCardBinding
import app.ui.binding.DraweeCardBinding
import res.R

class BadgeCollectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single flag for the whole adapter, so every position reports the same view type. Switching
     * layouts needs a new setItemList call.
     */
    private var isHorizontal = false
    private var badgeList: List<BadgeListInfo> = emptyList()
    private var myAchievementInfo: List<MyAcheivementInfo> = emptyList()
    private var checkinProvinceList: List<MyProvinceInfo> = emptyList()
    private val TYPE_NORMAL: Int = 1
    private val TYPE_HORIZONTAL: Int = 2

    override fun getItemCount(): Int {
        return badgeList.size
    }

    /**
     * position is ignored, because the type depends only on isHorizontal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHorizontal) {
            TYPE_HORIZONTAL
        } else {
            TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts rely on onCreateViewHolder having built the holder class that matches the same
        // view type.
        if (holder.itemViewType == TYPE_HORIZONTAL) {
            val itemViewHolder = holder as BadgeCollectionHorizontalItemViewHolder
            itemViewHolder.setInfo(badgeList[position])
        } else {
            val itemViewHolder = holder as BadgeCollectionItemViewHolder
            itemViewHolder.setInfo(badgeList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HORIZONTAL) {
            val binding = CoverCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BadgeCollectionHorizontalItemViewHolder(binding)
        } else {
            val binding = DraweeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BadgeCollectionItemViewHolder(binding)
        }
    }

    /**
     * Replaces all four pieces of state before notifyDataSetChanged, so no bind mixes an old
     * layout with new lists.
     */
    fun setItemList(badgeList: List<BadgeListInfo>, isHorizontal: Boolean, myAchievementInfo: List<MyAcheivementInfo>, checkinProvinceList: ArrayList<MyProvinceInfo>) {
        this.badgeList = badgeList
        this.isHorizontal = isHorizontal
        this.myAchievementInfo = myAchievementInfo
        this.checkinProvinceList = checkinProvinceList
        notifyDataSetChanged()
    }

    inner class BadgeCollectionItemViewHolder (val binding: DraweeCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Handles a province badge. With provinceId 5 and a check-in entry of provinceId 5, the
         * overlay is hidden and the detail screen gets KEY_IS_ALPHA false. Without a match the
         * overlay is shown and the flag stays true.
         */
        fun setInfo(badgeInfo: BadgeListInfo) {
            val context: Context = itemView.context
            val longId = badgeInfo.provinceId
            var isAlphaImage = true

            binding.textView?.text = badgeInfo.name

            Glide.with(itemView.context)
                    .load(badgeInfo.badgeImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_oqg_default)
                    .into(binding.imageView)
            if (longId != null) {

                val providerInfo = checkinProvinceList.find { item ->
                    (item.provinceId ?: -1L) == longId
                }

                if (providerInfo != null) {
                    isAlphaImage = false
                    binding.overlayView.visibility = View.GONE
                } else {
                    binding.overlayView.visibility = View.VISIBLE
                }
            }

            itemView.setOnClickListener {
                val bundle = Bundle().apply {
                    // provinceId must be non-null when the card is tapped. The shared constants
                    // keep these keys in step with what ProvinceDetailActivity reads.
                    putLong(ProvinceDetailActivity.KEY_PROVINCE_ID, badgeInfo.provinceId!!)
                    putBoolean(ProvinceDetailActivity.KEY_IS_ALPHA, isAlphaImage)
                }
                val intent = Intent(context, ProvinceDetailActivity::class.java).apply {
                    putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }

    inner class BadgeCollectionHorizontalItemViewHolder (val binding: CoverCardBinding) : RecyclerView.ViewHolder(binding.rootView) {

        /**
         * Handles an achievement badge. It uses the same matching as the province card, but
         * compares achievementId against myAchievementInfo and toggles dividerView instead of the
         * overlay.
         */
        fun setInfo(badgeInfo: BadgeListInfo) {
            val context: Context = itemView.context
            val longId = badgeInfo.achievementId
            var isAlphaImage = true

            binding.nameText?.text = badgeInfo.name

            Glide.with(itemView.context)
                    .load(badgeInfo.badgeImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_oqg_default)
                    .into(binding.coverImage)
            if (longId != null) {

                val providerInfo = myAchievementInfo.find { item ->
                    (item.id ?: -1L) == longId
                }

                if (providerInfo != null) {
                    isAlphaImage = false
                    binding.dividerView.visibility = View.GONE
                } else {
                    binding.dividerView.visibility = View.VISIBLE
                }
            }

            itemView.setOnClickListener {
                val bundle = Bundle().apply {
                    // achievementId must be non-null when the card is tapped. The alpha flag is
                    // the value computed during this bind.
                    putLong("key_achievement_id", badgeInfo.achievementId!!)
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
