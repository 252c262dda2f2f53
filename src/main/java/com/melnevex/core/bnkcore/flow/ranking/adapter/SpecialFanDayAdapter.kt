/*
 * Drives a ranking list screen. Row 0 is an award banner that opens the history screen, row 1
 * shows the first ranking entry in a winner layout, and later rows show the remaining entries with
 * a rank badge or number. Each adapter position p past 0 maps to ranking entry p - 1. Tapping a
 * winner or entry row runs openSendGiftFragment through lockClick, which finds the matching member
 * in the member list, then fetches the user's gift list and shows a donate sheet.
 * onCreateViewHolder pairs each view type with one holder class, and the casts in onBindViewHolder
 * depend on that pairing.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.CardDetailBinding
import app.ui.binding.CardRowBinding
import app.ui.binding.ItemSpecialFanDayWinnerBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayHistoryActivity
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayAwardItemViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailItemViewHolder
import com.melnevex.core.bnkcore.flow.ranking.viewholder.SpecialFanDayHistoryDetailWinnerItemViewHolder
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.models.UserGiftsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.facebook.drawee.generic.RoundingParams

class SpecialFanDayAdapter(val specialFansDayRankingList: SpecialFansDayRankingList) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val TYPE_HEADER = 1
    val TYPE_ITEM = 2
    /**
     * View type codes returned by getItemViewType; TYPE_AWARD is 0, and only this class can change
     * it.
     */
    var TYPE_AWARD = 0
        private set
    /**
     * Current user's id, taken from UserManager's profile once at construction, or 0 when there is
     * no profile; only getUserGifts reads it.
     */
    private var mUserId: Long = 0
    /**
     * One flag is shared by all rows, so while lockClick's window is open a tap on any row is
     * ignored, not just a tap on the row that started it.
     */
    private var isLoading: Boolean = false
    init {
        val profile = UserManager.getInstance().profile
        this.mUserId = profile?.id ?: 0L
    }

    /**
     * Requests the gift list for mUserId; the callback runs only on success, because onError does
     * nothing, so a failed request gives the caller no result at all.
     */
    private fun getUserGifts(callback: (List<UserGiftsInfo>) -> Unit) {
        ClientService.getInstance().realUserAPI.getUserGift(
            this.mUserId,
            object : IRequestListener<List<UserGiftsInfo>> {
                public override fun onComplete(result: List<UserGiftsInfo>) {
                    callback.invoke(result)
                }

                public override fun onError(errorInfo: ErrorInfo) {
                }
            })
    }

    /**
     * Fetches one member's public profile; as with getUserGifts, a failure is dropped and the
     * callback is not invoked.
     */
    private fun loadMemberProfile(memberId: Long, callback: (MemberProfile) -> Unit) {
        ClientService.getInstance().realPublicApi.getMemberProfile(memberId, object : IRequestListener<MemberProfile> {
            public override fun onComplete(result: MemberProfile) {
                callback.invoke(result)
            }

            public override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }

    // Runs the callback once and ignores further calls for 1.5 seconds.
    private fun lockClick(callback: () -> Unit) {
        if (!this.isLoading) {
            this.isLoading = true
            callback.invoke()
            // The flag is cleared by a delayed post on the calling thread's looper, not when the
            // callback returns, so the lock lasts 1500 ms from the tap however long the requests
            // started by the callback take.
            Handler().postDelayed(object : Runnable {
                public override fun run() {
                    this@SpecialFanDayAdapter.isLoading = false
                }
            }, 1500L)
        }
    }

    /**
     * position is a ranking index, not an adapter position; every caller here passes adapter
     * position minus 1.
     */
    private fun openSendGiftFragment(context: Context, position: Int) {
        this.lockClick {
            UserManager.INSTANCE.getMemberListWithCallback { result ->
                var memberProfile: MemberProfile? = null
                val iterator = result.iterator()

                // Linear search of the member list for the entry whose id equals the ranked
                // entry's memberId; if none matches, memberProfile stays null and no sheet is
                // shown.
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val id: Long? = next.id
                    // Throws if the ranking list or this entry's memberId is null.
                    val memberId: Long = specialFansDayRankingList.ranking!![position].memberId!!
                    if (id == memberId) {
                        memberProfile = next
                        break
                    }
                }

                if (memberProfile != null) {
                    val memberProfileL: MemberProfile = memberProfile
                    // Second request: the sheet is built only after the user's gift list arrives,
                    // and it gets the found member profile and DonateType.MEMBER's code.
                    UserManager.INSTANCE.getUserGiftListWithCallback { giftList ->
                        val profile = ProfileDonateFragment.newInstance(
                            DonateType.MEMBER.donateType,
                            memberProfileL,
                            giftList
                        )
                        // context must be an AppCompatActivity; any other Context makes this cast
                        // throw.
                        val fm = (context as AppCompatActivity).supportFragmentManager
                        profile.show(fm, "")
                    }
                }
            }
        }
    }

    /**
     * Resolves borderColor as a color resource id, then applies it as a border of width border;
     * with round-as-circle set, the drawee is clipped to a circle.
     */
    private fun setBorderImage(holder: RecyclerView.ViewHolder, borderColor: Int, radius: Float, border: Float, view: SimpleDraweeView) {
        val color = ContextCompat.getColor(holder.itemView.context, borderColor)
        val params = RoundingParams.fromCornersRadius(radius)
        params.setBorder(color, border)
        params.setRoundAsCircle(true)
        view.getHierarchy().setRoundingParams(params)
    }

    public override fun getItemCount(): Int {
        // The award row comes before the ranking's rows; an empty ranking gives zero rows, so even
        // the award row is not shown.
        return this.specialFansDayRankingList.ranking!!.size.let { if (it == 0) 0 else it + 1 }
    }

    /**
     * Position 0 is the award row, position 1 the winner row and every later position an item row;
     * e.g. with 4 ranking entries, positions 0 to 4 give types 0, 1, 2, 2, 2.
     */
    public override fun getItemViewType(position: Int): Int {
        val viewType: Int
        viewType = when {
            position == 0 -> this.TYPE_AWARD
            position != 1 -> this.TYPE_ITEM
            else -> this.TYPE_HEADER
        }

        return viewType
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The award row binds no data; it only opens the history screen when clicked.
        if (holder.getItemViewType() == this.TYPE_AWARD) {
            if (holder.itemView != null) {
                holder.itemView.setOnClickListener {

                    val context: Context? = if (null != holder.itemView) holder.itemView.getContext() else null
                    if (null != context) {
                        val i = Intent(context, SpecialFanDayHistoryActivity::class.java)
                        context.startActivity(i)
                    }

                }
            }
        } else {
            if (holder.getItemViewType() == this.TYPE_HEADER) {
                // A binding is made again from the holder's itemView to reach count2 and
                // followButton; since position is 1 here, the winner row always shows ranking[0].
                val infoBinding = ItemSpecialFanDayWinnerBinding.bind(holder.itemView)
                val winnerHolder = holder as SpecialFanDayHistoryDetailWinnerItemViewHolder
                winnerHolder.setInfo(this.specialFansDayRankingList.ranking!![position - 1], false)
                if (holder.itemView != null) {
                    val count2View = infoBinding.count2
                    // count2 is hidden on every bind of the winner row.
                    if (count2View != null) { count2View.setVisibility(View.GONE) }
                }

                infoBinding.followButton.setOnClickListener {
                    val bounceAnimationController2 = BounceAnimationController()
                    // The bounce plays before the sheet request, which still goes through
                    // lockClick, so the animation also plays on taps that lockClick ignores.
                    bounceAnimationController2.playAnimation(infoBinding.followButton, 1.2f, 0, 200)
                    val context = holder.itemView.getContext()
                    openSendGiftFragment(context,position - 1)
                }
            } else if (holder.getItemViewType() == this.TYPE_ITEM) {
                val itemHolder = holder as SpecialFanDayHistoryDetailItemViewHolder
                val binding = itemHolder.binding
                // Entry p - 1 fills the row; for position 2 that is ranking[1], the second-ranked
                // entry.
                itemHolder.setInfo(this.specialFansDayRankingList.ranking!![position - 1])
                binding.actionButton.setOnClickListener {
                        val bounceAnimationController2 = BounceAnimationController()
                        bounceAnimationController2.playAnimation(binding.actionButton, 1.2f, 0, 200)
                        val context = holder.itemView.getContext()
                        openSendGiftFragment(context,position - 1)
                    }
                val rootView = holder.itemView
                // A click anywhere on the row's itemView opens the same gift
                // sheet as the action button, for the same ranking index.
                rootView.setOnClickListener {
                    val context = holder.itemView.getContext()
                    openSendGiftFragment(context,position - 1)
                }

                val it = binding
                // Rank display: position 2 gets the second-place badge, position 3 the third-place
                // badge, and any later position shows its number as text, e.g. position 5 shows
                // "5" for ranking[4]. Each branch sets both the badge's and the caption's
                // visibility because holders are reused, so a row rebound from position 2 to
                // position 7 must hide the badge it had.
                if (position != 2) {
                    if (position != 3) {
                        if (null != holder.itemView) {
                            if (null != it.arrowImage) {
                                it.arrowImage.setVisibility(View.GONE)
                            }
                            if (null != it.captionText) {
                                it.captionText.setVisibility(View.VISIBLE)
                            }
                            if (null != it.captionText) {
                                it.captionText.setText(position.toString() + "")
                            }
                        }
                    } else {
                        if (null != holder.itemView) {
                            if (null != it.arrowImage) {
                                it.arrowImage.setVisibility(View.VISIBLE)
                            }
                            if (null != it.captionText) {
                                it.captionText.setVisibility(View.GONE)
                            }
                            if (null != it.arrowImage) {
                                it.arrowImage.setImageResource(ResourceIdTable.rankThirdBadge)
                            }
                        }
                    }
                } else {
                    if (null != holder.itemView) {
                        if (null != it.arrowImage) {
                            it.arrowImage.setVisibility(View.VISIBLE)
                        }
                        if (null != it.captionText) {
                            it.captionText.setVisibility(View.GONE)
                        }
                        if (null != it.arrowImage) {
                            it.arrowImage.setImageResource(ResourceIdTable.rankSecondBadge)
                        }
                    }

                }
            }
        }
    }

    /**
     * Each view type gets its own layout and holder class; an unknown type falls back to the item
     * layout and holder.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when {
            viewType == this.TYPE_AWARD -> {
                val awardBinding = CardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = SpecialFanDayAwardItemViewHolder(awardBinding)
            }

            viewType == this.TYPE_HEADER -> {
                val infoBinding = ItemSpecialFanDayWinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = SpecialFanDayHistoryDetailWinnerItemViewHolder(infoBinding)
            }

            viewType == this.TYPE_ITEM -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = SpecialFanDayHistoryDetailItemViewHolder(binding)
            }

            else -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = SpecialFanDayHistoryDetailItemViewHolder(binding)
            }
        }

        return holder
    }
}
