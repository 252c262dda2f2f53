/*
 * Binds one winner row of the special fans day ranking in one of two ways. setInfo fills the row
 * from a single ranking entry and can show a rank-change arrow. setInfoForHistoryDetail fills it
 * from a whole ranking list: the first entry supplies the picture and name, and the list's dates
 * make a winner date range. Both set up the graduation icons and the gift amount, and both make
 * the avatar clickable. A click plays a bounce animation, then goToMemberProfile opens the
 * profile. That call goes through lockClick, which uses the shared isLoading flag to block
 * repeated launches.
 */
package com.melnevex.core.bnkcore.flow.ranking.viewholder

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemSpecialFanDayWinnerBinding
import app.res.ResourceIdTable

import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingInfo
import com.melnevex.core.bnkcore.models.SpecialFansDayRankingList
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat

class SpecialFanDayHistoryDetailWinnerItemViewHolder(val binding: ItemSpecialFanDayWinnerBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is true while a handled click is inside its 500 ms lock window. It belongs to the
     * holder, so it carries over when RecyclerView reuses the holder for another row.
     */
    private var isLoading: Boolean = false

    /*Initial*/

    fun setInfo(info: SpecialFansDayRankingInfo, isDaily: Boolean) {
        binding.apply {

            count1.visibility = View.GONE
            // A null memberId becomes -1 here, and the same -1 goes to the profile screen on
            // click.
            avatar.setBorderColor(itemView.context, info.memberId ?: -1)
            avatar.setResizeSmallImageURI(info.imageUrl)

            // Both branches set visibility because a recycled holder may still show the previous
            // row's state.
            if (info.graduatedAt == null) {
                icon1?.visibility = View.GONE
                image1.visibility = View.GONE
            } else {
                icon1?.visibility = View.VISIBLE
                image1.visibility = View.VISIBLE
            }

            label.text = info.memberName
            // The `!!` throws if amount is null, so callers must supply an amount.
            count3.text = info.amount!!.toNumberFormat()

            if (isDaily) {
                icon4.visibility = View.GONE
            } else {
                // The sign is read from the string form. For example, -3 gives "-3" and shows the
                // down icon, 0 shows the same icon, and 5 shows the up icon. A null rankChange
                // prints as "null", skips this branch, and the `?: 0` then picks the same icon.
                if (info.rankChange.toString().startsWith("-")) {// Down
                    icon4.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankDownIcon))
                } else {
                    if ((info.rankChange?.toInt() ?: 0) == 0) {// Same
                        icon4.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankSameIcon))
                    } else {// Up
                        icon4.setImageDrawable(ContextCompat.getDrawable(itemView.context, ResourceIdTable.rankUpIcon))
                    }
                }
            }
            image2.visibility = View.VISIBLE

            avatar.setOnClickListener {
                // The bounce scales the avatar to 1.2 over 250 ms. Navigation runs in the
                // completion callback, so it starts after the animation.
                BounceAnimationController().playAnimation(avatar, 1.2f, 0, 250) {
                    goToMemberProfile(info.memberId ?: -1)
                }
            }
        }
    }

    /*Initial for fan day history detail*/

    fun setInfoForHistoryDetail(info: SpecialFansDayRankingList) {
        binding.apply {

            avatar.setBorderColor(itemView.context, info.memberId ?: -1)
            // The picture and name come from the first ranking entry, so a null or empty ranking
            // list throws.
            avatar.setResizeSmallImageURI(info.ranking!![0].imageUrl)
            // Graduation state comes from the profile lookup, not from the list. A null memberId
            // or a missing profile hides the graduation views.
            val memberProfile = info.memberId?.getMemberProfile()

            if (memberProfile?.graduatedAt == null) {
                icon1?.visibility = View.GONE
                icon3?.visibility = View.GONE
                image1.visibility = View.GONE
            } else {
                icon1?.visibility = View.VISIBLE
                icon3?.visibility = View.VISIBLE
                image1.visibility = View.VISIBLE
            }

            label.text = info.ranking!![0].memberName

            image2.visibility = View.VISIBLE
            icon4.visibility = View.GONE

            count3.text = info.totalGiftAmount?.toNumberFormat()

            // Both dates must be non-null. Each one is parsed twice: the Date gives the day number
            // and the monthOfYear gives the month name. A range from the 28th of one month to the
            // 3rd of the next reads "The Winner 28 <month> - 3 <month>".
            val fromDate = info.fromDate!!.toLocalDate().toDate()
            val toDate = info.toDate!!.toLocalDate().toDate()

            val fromMonth = info.fromDate!!.toLocalDate().monthOfYear
            val toMonth = info.toDate!!.toLocalDate().monthOfYear

            count2.text = "The Winner ${DateTimeUtils.getDateFormatted(fromDate, "d")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, fromMonth)} - ${DateTimeUtils.getDateFormatted(toDate, "d")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, toMonth)}"

            avatar.setOnClickListener {
                BounceAnimationController().playAnimation(avatar, 1.2f, 0, 250) {
                    goToMemberProfile(info.memberId ?: -1)
                }
            }
        }
    }

    // Ignores further clicks for 500 ms after one is handled
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true

            callback()

            // The no-argument Handler posts to the calling thread's looper. Clearing the flag here
            // means at most one callback runs per 500 ms window.
            Handler().postDelayed({
                isLoading = false
            }, 500)
        }
    }

    /**
     * The member id is passed to MemberProfileActivity as the Long extra "memberId".
     */
    private fun goToMemberProfile(memberId: Long) {
        lockClick {
            with(itemView.context) {
                val bundle = Bundle()
                bundle.putLong("memberId", memberId)

                val intent = Intent(this, MemberProfileActivity::class.java)
                intent.putExtras(bundle)
                this.startActivity(intent)
            }
        }
    }
}
