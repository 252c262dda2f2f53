/*
 * Binds one greeting the user has sent into a profile-style list row and makes the row open that
 * greeting's details screen. setInfo fills the text views from a GreetingMyInfo. It reads the
 * submitter's name and subtitle from the member list held by UserManager. It shows a status label
 * with a matching color and sets a click listener that starts GreetingDetailsActivity. Every value
 * comes from the argument or that shared member list, and the holder keeps no state of its own
 * between binds.
 */
package com.melnevex.core.bnkcore.flow.greeting.viewholder

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DraweeProfileBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.greeting.activity.GreetingDetailsActivity
import com.melnevex.core.bnkcore.models.greeting.GreetingMyInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import res.ColorIds

class MyGreetingSentViewHolder(val binding: DraweeProfileBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: GreetingMyInfo) = binding.run {
        with(itemView) {
            fourthTextView?.text = "Ref. Number : ${info.refCode}"
            // isRequireVideo picks which submission timestamp to show: the video's
            // videoSubmittedAt when true, otherwise the dialog's dialogSubmittedAt. Both branches
            // render it as a normal date followed by the day time.
            if (info.isRequireVideo!!) {
                firstTextView?.text = "${DateTimeUtils.getNormalDateFormat(
                    context,
                    DateTimeUtils.formatDate(info.userVideoInfo?.videoSubmittedAt!!)
                )} ${DateTimeUtils.getDayTime(context, info.userVideoInfo?.videoSubmittedAt!!)}"
            } else {
                firstTextView?.text = "${DateTimeUtils.getNormalDateFormat(
                    context,
                    DateTimeUtils.formatDate(info.userDialogInfo?.dialogSubmittedAt!!)
                )} ${DateTimeUtils.getDayTime(context, info.userDialogInfo?.dialogSubmittedAt!!)}"
            }

            // Finds the member whose id equals info.memberId. The result is null when memberList
            // is null or has no match, and then the name and subtitle views get null text.
            val profile = UserManager.INSTANCE.memberList?.find { it.id == info.memberId }

            avatarView?.setResizeImageURI(info.memberImageUrl)
            // The border color is keyed by the found member's id, falling back to -1 when no
            // member matched.
            avatarView?.setBorderColor(context, profile?.id ?: -1)
            thirdTextView?.text = profile?.displayName
            secondTextView?.text = profile?.subtitle

            sixthTextView?.text = info.greetingTypeName

            // greetingIcon() returns -1 when there is no icon, which clears the image; any other
            // value is used as a drawable resource id.
            imageView.setImageDrawable(
                when (val greetingIcon = info.greetingIcon()) {
                    -1 -> null
                    else -> ContextCompat.getDrawable(this@MyGreetingSentViewHolder.requireContext(), greetingIcon)
                }
            )

            // status
            fifthTextView?.text = when (info.status?.toInt()) {
                -1 -> "Rejected"
                // Status codes map to labels: -1 Rejected, 2 Waiting, 3 Approved, 4 Finished. A
                // null status or any other code gives an empty label.
                2 -> "Waiting for Approval"
                3 -> "Approved"
                4 -> "Finished"
                else -> ""
            }

            // status colors
            when (info.status?.toInt()) {
                -1 -> fifthTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.statusRejected))
                2 -> fifthTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.statusWaiting))
                3 -> fifthTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.statusApproved))
                // Finished reuses the approved color, and unknown codes fall back to black.
                4 -> fifthTextView?.setTextColor(ContextCompat.getColor(context, ColorIds.statusApproved))
                else -> fifthTextView?.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            }

            setOnClickListener { view ->
                val context = itemView.context

                val bundle = Bundle().apply {
                    // The details screen reads the greeting id under the "redeemId" key, and -1 is
                    // sent when the id is null.
                    putLong("redeemId", info.id ?: -1)
                }

                val intent = Intent(context, GreetingDetailsActivity::class.java).also {
                    it.putExtras(bundle)
                }

                context.startActivity(intent)
            }
        }
    }

}
