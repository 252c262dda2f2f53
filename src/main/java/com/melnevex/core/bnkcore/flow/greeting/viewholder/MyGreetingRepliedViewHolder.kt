/*
 * Binds one greeting row that the member has already replied to. It shows the member's name and
 * subtitle from the UserManager member list, the reply date and time, the reference code, the
 * greeting type icon and the video thumbnail. Tapping the thumbnail opens
 * GreetingWatchVideoActivity, and tapping anywhere else on the row opens GreetingDetailsActivity.
 * Both receive only the redeem id.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMyGreetingRepliedBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingWatchVideoActivity
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils

class MyGreetingRepliedViewHolder(val binding: ItemMyGreetingRepliedBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: GreetingMyInfo) {
        with(itemView) {
            // If there is no matching member, or no list at all, the name and subtitle are left
            // empty.
            val member = UserManager.INSTANCE.getMemberList()?.find {
                it.id == info.memberId
            }

            binding.infoView?.text = member?.displayName
            binding.subtitleView?.text = member?.subtitle ?: null
            // memberResponseAt must be non-null. It is shown as the formatted date followed by the
            // day-time text, the same pattern used for the quota row's expiry.
            binding.titleView?.text = DateTimeUtils.getNormalDateFormat(
                context,
                DateTimeUtils.formatDate(info.memberResponseAt!!)
            ) + " " + DateTimeUtils.getDayTime(context, info.memberResponseAt!!)
            binding.footerView?.text = "Ref. Number : " + info.refCode

            val greetingIcon = info.greetingIcon()
            // -1 means no icon. INVISIBLE keeps the layout steady across rows with and without an
            // icon.
            if (greetingIcon == -1) {
                binding.iconView?.visibility = View.INVISIBLE
            } else {
                binding.iconView?.visibility = View.VISIBLE
                binding.iconView?.setImageDrawable(ContextCompat.getDrawable(context, greetingIcon))
            }
            binding.photoView?.setImageURI(info.memberVideoThumbnailUrl)
            // The thumbnail handles its own taps, so a tap here opens the video without also
            // opening the details screen.
            binding.photoView?.setOnClickListener {
                val bundle = Bundle().apply {
                    // A missing id is sent as -1, and the video screen gets nothing else.
                    putLong("redeemId", info.id ?: -1L)
                }

                Intent(context, GreetingWatchVideoActivity::class.java).apply {
                    putExtras(bundle)
                }.run {
                    context.startActivity(this)
                }
            }

            // This listener sits on the whole item view and covers every tap outside the
            // thumbnail.
            setOnClickListener {
                val bundle = Bundle().apply {
                    putLong("redeemId", info.id ?: -1L)
                }

                Intent(context, GreetingDetailsActivity::class.java).apply {
                    putExtras(bundle)
                }.run {
                    context.startActivity(this)
                }
            }
        }
    }
}
