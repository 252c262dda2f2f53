/*
 * Binds one election code into a selectable row with a radio-style icon. A tap hands the bounce
 * animation a callback that posts an ElectionVoteSelectedPosition event on the default EventBus.
 * The holder keeps no selection of its own. Whether the row shows as checked depends on the
 * posSelected list the caller passes on each bind, matched against the entry's seq.
 */
package com.melnevex.core.bnkcore.flow.election.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.event.ElectionVoteSelectedPosition
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import app.ui.binding.TitleIconBinding
import org.greenrobot.eventbus.EventBus
import app.res.ColorRes
import app.res.ResourceIdTable

class ElectionCodesViewHolder(val binding: TitleIconBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: ElectionCodeSetByIdInfo?, posSelected: ArrayList<Int>) {
        with(binding) {
            subtitleText?.text = info?.seq.toString()
            titleText?.text = info?.code
            // The listener is replaced on every bind, so a recycled view always captures the
            // current item's info.
            rootView.setOnClickListener {
                val controller = BounceAnimationController()
                controller.playAnimation(iconView, 1.2f, 0L, 250L) {
                    // A missing seq is sent as RecyclerView.NO_POSITION and a missing code as an
                    // empty string.
                    EventBus.getDefault().post(
                        ElectionVoteSelectedPosition(
                            info?.seq
                                ?: RecyclerView.NO_POSITION, info?.code ?: ""
                        )
                    )
                }
            }
            // The list is compared with seq values, not adapter positions. For example,
            // posSelected [2, 5] with seq 5 gives pos 5. An empty list or a null info leaves pos
            // null.
            var pos: Int? = null
            for (p in posSelected) {
                if (p == info?.seq) {
                    pos = p
                    break
                }
            }
            // Both branches set the icon and the background, so a recycled view never keeps the
            // previous item's look.
            pos?.let {
                iconView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceIdTable.radioChecked
                    )
                )
                titleText?.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorRes.selectedBackground
                    )
                )
            } ?: run {
                iconView?.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceIdTable.radioUnchecked
                    )
                )
                titleText?.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorRes.unselectedBackground
                    )
                )
            }


        }
    }
}
