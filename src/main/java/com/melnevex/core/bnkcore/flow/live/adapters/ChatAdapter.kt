/*
 * Shows live chat messages in a RecyclerView, one row per entry in the inherited items list.
 * ChatViewHolder.setInfo picks each row's icon, bubble background and text color from the entry's
 * member, VIP and rank fields and the brand-app flag. filterBlockUser swaps items for a copy
 * without blocked senders and redraws every row. Tapping a row posts the entry on the default
 * EventBus for a profile screen to handle.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.OpenUserProfileLive
import com.melnevex.core.bnkcore.models.BlockedUserInfo
import com.melnevex.core.bnkcore.share_component.adapters.BaseChatAdapter
import com.melnevex.core.bnkcore.share_component.models.ChatModelInfo
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import app.ui.binding.LottieLoadingBinding
import org.greenrobot.eventbus.EventBus
import app.res.AnimIds
import app.res.ResourceIdTable

open class ChatAdapter(val context: Context) :
        BaseChatAdapter<ChatAdapter.ChatViewHolder>() {

    private var pos: Int = 0
    /**
     * Highest position animated so far; it starts at -1 so that row 0 passes the test in
     * setAnimation.
     */
    private var lastPosition = -1

    /**
     * Here is the key method to apply the animation
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Example: once rows 0 to 10 have animated, lastPosition is 10, so scrolling back to
            // row 3 shows it without sliding, while row 11 slides in and raises lastPosition to
            // 11.
            val animLeftToRight =
                    AnimationUtils.loadAnimation(context, AnimIds.left_to_right_anim)
            viewToAnimate.startAnimation(animLeftToRight)
            lastPosition = position
        }
    }

    fun filterBlockUser(blockedUserInfos: List<BlockedUserInfo>) {
        // An entry is kept only when no blocked record shares its user id, so an empty blocked
        // list keeps every entry; the cast means items must hold only ChatModelInfo.
        val chatList = items.filter { chatModelInfo ->
            !blockedUserInfos.any { it.blockedUserId == (chatModelInfo as ChatModelInfo).userId }
        }
        items = chatList
        // Every row is rebound because removals can be anywhere and no per-item change is worked
        // out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewDetachedFromWindow(holder: ChatViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onBindViewHolder(
        holder: ChatViewHolder,
        position: Int
    ) {
        holder?.setInfo(items[position])
        pos = holder.adapterPosition
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatViewHolder {
        val binding = LottieLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatViewHolder(binding)
    }


    class ChatViewHolder(val binding: LottieLoadingBinding) :  RecyclerView.ViewHolder(binding.root) {

        fun setInfo(info: ChatModelInfo) {

            // Example: displayname "Ann" and message "hi" give "Ann : hi", and the span below
            // bolds characters 0 to 3, the name only.
            val displayString = SpannableString(info.displayname + " : " + info.message)
            val boldSpan = StyleSpan(Typeface.BOLD)
            // A null displayname gives a span length of 0, so no text is bold.
            displayString.setSpan(boldSpan, 0, info.displayname?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            if (displayString.contains(""))
                binding.textView.text = displayString

            if (info.isMember == true) {
                binding.imageView.visibility = View.VISIBLE

                // The member background is set first as the default, so it stays when userId is
                // null, no profile is found or the profile has no brand.
                binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_member)
                info.userId?.let {userId ->
                    val mMember = userId.getMemberProfile()
                        // The CGM48 brand always gets its own background, even in the brand app;
                        // otherwise the brand app gets its brand background with black text, and
                        // any other case gets the plain member background.
                        mMember?.brand?.let {  brand ->
                            if (brand == "CGM48") {
                                binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_member_cgm48)
                            } else if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_member_brand)
                                binding.textView.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.black))
                            } else {
                                binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_member)
                            }
                        }
                    }


                binding.imageView.setImageResource(ResourceIdTable.bnkcore_ic_member)
            } else {
                if (info.isVip == true) {
                    // rank is asserted non-null for VIP entries; ranks 1, 2 and 3 show their icon,
                    // and any other rank hides it while keeping the VIP background.
                    when (info.rank!!.toInt()) {
                        1 -> {
                            binding.imageView.visibility = View.VISIBLE
                            binding.imageView.setImageResource(ResourceIdTable.bnkcore_ic_rank_1)
                        }
                        2 -> {
                            binding.imageView.visibility = View.VISIBLE
                            binding.imageView.setImageResource(ResourceIdTable.bnkcore_ic_rank_2)
                        }
                        3 -> {
                            binding.imageView.visibility = View.VISIBLE
                            binding.imageView.setImageResource(ResourceIdTable.bnkcore_ic_rank_3)
                        }
                        else -> {
                            binding.imageView.visibility = View.GONE
                        }
                    }
                    binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_vip)
                    if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                        binding.textView.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                    }
                } else {

                    // Plain viewers get no icon; the brand app gives them its brand background and
                    // white text, other apps the viewer background.
                    binding.imageView.visibility = View.GONE
                    if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                        binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_brand)
                        binding.textView.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                    } else {
                        binding.contentLayout.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bnkcore_bg_live_chat_viewer)
                    }
                }
            }

            if (info.badgeId != null) {
                // The badge animation shows only when badgeId is non-null and not -1.
                if (info.badgeId == null || info.badgeId != -1L) {
                    binding.animationView.visibility = View.VISIBLE
                } else {
                    binding.animationView.visibility = View.GONE
                }
            } else {
                binding.animationView.visibility = View.GONE
            }

            // A new listener is set on each bind, so a recycled row posts the entry it now shows.
            binding.root.setOnClickListener {
                EventBus.getDefault().post(OpenUserProfileLive(info))
            }


        }
    }
}
