/*
 * Lists daily special fan day rankings from a fixed list: position 0 is a winner header and each
 * later position is a detail card for the entry at that index. It reuses the history-detail
 * holders and bindings, and onCreateViewHolder pairs view types with holders the same way the
 * history adapter does. onBindViewHolder fills each holder, then hides buttons, counters and the
 * bottom layout. Rows at positions 1 and 2 get place icons, and later rows get a one-based rank
 * number.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailItemViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailWinnerItemViewHolder
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.DonateType
import com.facebook.drawee.generic.RoundingParams
import app.res.ResourceIdTable
import app.ui.binding.CardDetailBinding
import app.ui.binding.ItemSpecialFanDayWinnerBinding

class SpecialFansDayDailyAdapter(val specialFansDayRankingList: List<SpecialFansDayRankingInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mUserId: Long
    var TYPE_HEADER: Int = 0
        private set
    val TYPE_ITEM: Int = 1

    init {
        mUserId = UserManager.getInstance().profile?.id ?: 0L
    }

    private fun getUserGifts(callback: (List<UserGiftsInfo>) -> Unit) {
        ClientService.getInstance().realUserAPI
            .getUserGift(mUserId, object : IRequestListener<List<UserGiftsInfo>> {
                override fun onError(errorInfo: ErrorInfo) {}
                override fun onComplete(result: List<UserGiftsInfo>) = callback(result)
            })
    }

    private fun loadMemberProfile(memberId: Long, callback: (MemberProfile) -> Unit) {
        ClientService.getInstance().realPublicApi
            .getMemberProfile(memberId, object : IRequestListener<MemberProfile> {
                override fun onError(errorInfo: ErrorInfo) {}

                override fun onComplete(result: MemberProfile) = callback(result)
            })
    }

    private fun openSendGiftFragment(context: Context, position: Int) {
        loadMemberProfile(specialFansDayRankingList[position].memberId!!) { memberProfile ->
            getUserGifts { userGiftList ->
                val fragment = ProfileDonateFragment.newInstance(DonateType.MEMBER.donateType, memberProfile, userGiftList)
                fragment.show((context as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }

    private fun setBorderImage(holder: RecyclerView.ViewHolder, borderColor: Int, radius: Float, border: Float, view: SimpleDraweeView) {
        val color = ContextCompat.getColor(holder.itemView.context, borderColor)
        val builder = RoundingParams.fromCornersRadius(radius)
        builder.setBorder(color, border)
        builder.setRoundAsCircle(true)
        view.hierarchy.setRoundingParams(builder)
    }

    /**
     * Unlike the history adapter, the header here is list entry 0 itself, so every entry appears
     * exactly once: entry 0 as the header and the rest as cards. An empty list shows nothing.
     */
    override fun getItemCount(): Int = specialFansDayRankingList.size

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var bindingProfileCard: ItemSpecialFanDayWinnerBinding? = null
        var bindingCardItem: CardDetailBinding? = null

        if (holder.itemViewType == TYPE_HEADER) {
            // Because these are is checks and not casts, a holder of an unexpected class is left
            // unbound rather than throwing.
            if (holder is SpecialFanDayHistoryDetailWinnerItemViewHolder) {
                bindingProfileCard = ItemSpecialFanDayWinnerBinding.bind(holder.itemView)
                // The follow button and both counters are hidden each time the header is bound. As
                // a result, a recycled header never shows a follow action or counts in this daily
                // view.
                bindingProfileCard.followButton.visibility = View.GONE
                bindingProfileCard.count1.visibility = View.GONE
                holder.setInfo(specialFansDayRankingList[position], isDaily = true)
                holder.itemView?.let {
                    bindingProfileCard.count2.visibility = View.GONE

                }
            }

        } else if (holder.itemViewType == TYPE_ITEM) {
            if (holder is SpecialFanDayHistoryDetailItemViewHolder) {
                bindingCardItem = CardDetailBinding.bind(holder.itemView)
                holder.setInfo(specialFansDayRankingList[position])
                // The action button and bottom layout are hidden on every card before the position
                // branch. That leaves the when below to switch only between the place icon and the
                // rank text.
                bindingCardItem.actionButton.visibility = View.GONE
                bindingCardItem.bottomLayout.visibility = View.GONE

                // Each branch sets both arrowImage and captionText visibility because holders are
                // recycled. A holder bound at position 2 and later rebound at position 6 must lose
                // its arrow and show its caption again.
                when (position) {
                    1 -> {
                        holder.itemView?.let {
                            bindingCardItem.arrowImage?.visibility = View.VISIBLE
                            bindingCardItem.captionText?.visibility = View.GONE
                            bindingCardItem.arrowImage?.setImageResource(ResourceIdTable.secondPlaceIcon)
                        }
                    }
                    2 -> {
                        holder.itemView?.let {
                            bindingCardItem.arrowImage?.visibility = View.VISIBLE
                            bindingCardItem.captionText?.visibility = View.GONE
                            bindingCardItem.arrowImage?.setImageResource(ResourceIdTable.thirdPlaceIcon)
                        }
                    }
                    else -> {
                        holder.itemView?.let {
                            bindingCardItem.arrowImage?.visibility = View.GONE
                            bindingCardItem.captionText?.visibility = View.VISIBLE
                            // Shows a one-based rank: position 4 gives "5", which continues after
                            // the header at position 0 and the icon rows at positions 1 and 2.
                            bindingCardItem.captionText?.text = (position + 1).toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * View types map to holders as in the history adapter, and any unknown type falls back to the
     * card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val binding = ItemSpecialFanDayWinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailWinnerItemViewHolder(binding)
            }
            TYPE_ITEM -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailItemViewHolder(binding)
            }
            else -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialFanDayHistoryDetailItemViewHolder(binding)
            }
        }
    }

}
