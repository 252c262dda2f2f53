/*
 * Lists redeemed meetings through a diffing list adapter and draws each one as a card whose extra
 * parts depend on whether the adapter was built for "Schedule" or "History". Each bind fills the
 * text and avatar. For Schedule it also sets up the queue view and a join button that forwards the
 * item's ids to onJoinMeeting, while for History it drops the schedule section. Tapping the footer
 * opens the details screen for that item's refCode. Set onJoinMeeting before binding, because each
 * bind captures the listener current at that moment.
 */
package com.melnevex.core.bnkcore.flow.meetyou.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MeetingItemBinding
import com.melnevex.core.bnkcore.flow.meetyou.activities.MyMeetingDetailsActivity
import com.melnevex.core.bnkcore.flow.meetyou.fragments.MyMeetingFragment
import com.melnevex.core.bnkcore.models.meetyou.RedeemInfo
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.playBounceAnimation

class MyMeetingAdapter(private val meetingType: String) : ListAdapter<RedeemInfo, MyMeetingAdapter.ViewHolder>(
    MyMeetingDiffCallback()) {

    var onJoinMeeting: MyMeetingFragment.OnJoinMeetingListener? = null
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), meetingType, onJoinMeeting)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class ViewHolder(val binding: MeetingItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            data: RedeemInfo?,
            meetingType: String,
            onJoinMeeting: MyMeetingFragment.OnJoinMeetingListener? = null
        ) {

            // Safe calls are needed because these binding fields are nullable, so the layout may
            // lack them; a missing field leaves that line unset.
            binding.timeText?.text = data?.refCodeNumber.orEmpty()
            binding.avatarImage?.loadProfileImage(
                data?.memberImageUrl,
                data?.memberBrand
            )
            binding.subtitleText?.text = data?.memberDisplayName ?: ""
            binding.titleText?.text = data?.memberFullName ?: ""
            binding.countText?.text = data?.ticketQuantityRedeemed ?: ""
            // Example: roundNumber 3 gives "Round : 3 (GMT+7:00)", and a null one leaves a blank
            // between the colon and the zone.
            binding.dateText?.text = "Round : " + (data?.roundNumber ?: "") + " (GMT+7:00)"
            binding.labelText?.text = data?.totalVideoTimeCalling ?: ""
            binding.roleText?.text = data?.getStatusText(requireContext()) ?: ""


            if (meetingType == "Schedule") {
                binding.scheduleView?.setScheduleInfo(data?.isAllowToJoin,
                    data?.queueNo,
                    data?.queueInfo,
                    data?.eventInfo?.queueDistributeAt,
                    data?.scheduleInfo)
                // A null isAllowToJoin counts as false, leaving the button disabled and the status
                // text hidden.
                binding.actionButton?.isEnabled = data?.isAllowToJoin ?: false
                binding.statusText?.setVisible(data?.isAllowToJoin ?: false)
                // Setting the listener on each bind replaces the one from the holder's previous
                // item, so a recycled card joins its current meeting.
                binding.actionButton?.setOnClickListener {
                    val meetInfo = data
                    if (meetInfo != null && onJoinMeeting != null) {
                        // A missing id, memberId or queueNo is sent as -1. A missing queueInfo
                        // sends null for the queue count and for minutes.
                        onJoinMeeting.onJoinMeeting((meetInfo.id ?: -1),
                            (meetInfo.memberId ?: -1),
                            (meetInfo.queueNo ?: -1),
                            meetInfo.refCode,
                            meetInfo.queueInfo?.totalQueueBeforeMe(),
                            meetInfo.queueInfo?.totalMinBeforeMe()?.toString(),
                            meetInfo.roundInfo?.endEventDateTime)
                    }
                }
            } else if (meetingType == "History") {
                // Any meetingType other than Schedule or History keeps the schedule layout but
                // gives it no data or listeners.
                binding.container.removeView(binding.scheduleLayout)
            }

            // Details open only after the bounce animation's callback runs, and a null item sends
            // a null refCode.
            binding.footerLayout?.setOnClickListener {
                binding.footerLayout?.let { button ->
                    button.playBounceAnimation {
                        requireContext().run {
                            val data = data
                            val bundle = Bundle()
                            bundle.putString("refCode", data?.refCode)
                            val meetingDetailIntent = Intent(this, MyMeetingDetailsActivity::class.java)
                            meetingDetailIntent.putExtras(bundle)
                            startActivity(meetingDetailIntent)
                        }
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = MeetingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }

    class MyMeetingDiffCallback : DiffUtil.ItemCallback<RedeemInfo>() {
        /**
         * Only id and isAllowToJoin decide identity, so a change in isAllowToJoin makes DiffUtil
         * treat the card as removed and a new one inserted, rather than updated.
         */
        override fun areItemsTheSame(oldItem: RedeemInfo, newItem: RedeemInfo): Boolean {
            return oldItem.id == newItem.id && oldItem.isAllowToJoin == newItem.isAllowToJoin && oldItem.queueInfo == oldItem.queueInfo && oldItem.scheduleInfo == oldItem.scheduleInfo && oldItem.isAllowToJoin == oldItem.isAllowToJoin
        }

        override fun areContentsTheSame(oldItem: RedeemInfo, newItem: RedeemInfo): Boolean {
            // Content sameness relies on RedeemInfo's own equals.
            return oldItem == newItem
        }


    }

}
