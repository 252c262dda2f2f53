/*
 * Binds one redeemable greeting quota row. It looks up the member in the UserManager member list,
 * fills in names, reference code, greeting type, ticket amount and icon, and styles the action
 * button and expiry line by whether expireAt has passed. Tapping the button leads to one of two
 * flows. If a dialog is required, it opens ChooseScriptActivity with the redeem and member ids. If
 * a video is required, it posts a MakeVideoGreetingEvent on the default EventBus.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemMyGreetingQuotaBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.MakeVideoGreetingEvent
import com.melnevex.core.bnkcore.flow.greeting.activity.ChooseScriptActivity
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.ticketUnits
import org.greenrobot.eventbus.EventBus

class MyGreetingQuotaViewHolder(val binding: ItemMyGreetingQuotaBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Sets the button's enabled state, colours and background together with the expiry label.
     * Expired rows therefore can't be tapped.
     */
    private fun setExpiredDate(expireAt: String) {
        with(itemView) {
            with(DateTimeUtils) {
                // This uses a strict greater-than, so an expiry equal to today's value still
                // counts as not expired.
                val isExpired = getTodayDate() > toLocalDate(expireAt).toDate()
                val expiredLabel: String
                if (isExpired) {
                    binding.button?.isEnabled = false
                    binding.button?.setTextColor(ContextCompat.getColor(context, ColorRes.expiredButtonText))
                    binding.button?.background = ContextCompat.getDrawable(context, ResourceIdTable.expiredButtonBackground)
                    binding.titleText?.setTextColor(ContextCompat.getColor(context, ColorRes.expiredDateText))
                    expiredLabel = "Expired : "
                } else {
                    binding.button?.isEnabled = true
                    binding.button?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                    binding.button?.background = ContextCompat.getDrawable(context, ResourceIdTable.activeButtonBackground)
                    binding.titleText?.setTextColor(ContextCompat.getColor(context, ColorRes.defaultText))
                    expiredLabel = "Expiry Date : "
                }

                // The label is built as the prefix, the formatted date, a space, and the day-time
                // text. For example: "Expiry Date : " followed by the date and then the time.
                binding.titleText?.text = expiredLabel + getNormalDateFormat(
                    context, formatDate(
                        expireAt
                    )
                ) + " " + getDayTime(context, expireAt)
            }
        }
    }

    fun setInfo(info: GreetingMyInfo) {
        with(itemView) {
            // If the member list is null or has no match, member is null. The name and subtitle
            // are then cleared, and the border uses id -1.
            val member = UserManager.INSTANCE.getMemberList()?.find {
                it.id == info.memberId
            }

            binding.avatar?.setResizeImageURI(info.memberImageUrl)
            binding.avatar?.setBorderColor(context, member?.id ?: -1L)

            binding.timeText?.text = member?.displayName
            binding.subtitleText?.text = member?.subtitle
            binding.likeCountText?.text = "Ref. Number : " + info.refCode
            binding.shareCountText?.text = info.greetingTypeName
            // The ticket units go on the first line and "Redeemed" on the second. A null
            // ticketAmount leaves only "\nRedeemed".
            binding.commentCountText?.text = ((info.ticketAmount?.ticketUnits(true) ?: "") + "\nRedeemed")

            val icon = info.greetingIcon()
            // greetingIcon returns -1 to mean no icon, which clears any image left over from
            // recycling.
            binding.image.setImageDrawable(if (icon == -1) null else ContextCompat.getDrawable(requireContext(), icon))

            // expireAt must be non-null for this row.
            setExpiredDate(info.expireAt!!)

            // The dialog flag is checked first, so if both flags are true only the script screen
            // opens. If neither is true, the tap does nothing.
            binding.button?.setOnClickListener {
                if (info.isRequireDialog == true) {
                    // Missing ids are sent as -1. isAudioOnly is added only when it is known, so
                    // the receiver can tell absent from false.
                    val bundle = Bundle().apply {
                        putLong("redeemId", info.id ?: -1L)
                        putLong("memberId", info.memberId ?: -1L)
                        putString("memberImageUrl", info.memberImageUrl)

                        info.isAudioOnly?.let {
                            putBoolean("isAudioOnly", it)
                        }
                    }
                    Intent(context, ChooseScriptActivity::class.java).apply {
                        putExtras(bundle)
                    }.also {
                        context.startActivity(it)
                    }
                } else if (info.isRequireVideo == true) {
                    // The button is disabled for 500 ms so a quick double tap posts the event only
                    // once. The Handler runs on the thread that handles the click.
                    it.isEnabled = false
                    Handler().postDelayed({
                        it.isEnabled = true
                    }, 500)

                    // Subscribers get the member id and redeem id, with -1 standing in for a
                    // missing one.
                    EventBus.getDefault()
                        .post(MakeVideoGreetingEvent(info.memberId ?: -1L, info.id ?: -1L))
                }
            }
        }
    }
}
