/*
 * Binds one row of a seat-zone picker: a caption with the bundle size, the price, the
 * remaining-seat text and its colours, and a background for the selected, default or sold-out
 * state. Clicks are not handled here but posted to the default EventBus. The info icon posts
 * SelectZoneInfoEvent with the zone name and bundle, and a row tap posts ZoneSelectPositionEvent
 * with the row's adapter position. The caller passes the selected position as pos, so the
 * highlight changes only when setInfo runs again for the row.
 */
package com.melnevex.core.bnkcore.flow.theaterandcon.view_holders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.ItemTheatersAndConcertsSelectZoneBinding
import com.melnevex.core.bnkcore.event.SelectZoneInfoEvent
import com.melnevex.core.bnkcore.event.ZoneSelectPositionEvent
import com.melnevex.core.bnkcore.models.performance.TheaterAndConcertZoneList
import com.melnevex.core.bnkcore.utils.NumberUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.visible
import org.greenrobot.eventbus.EventBus

class TheatersAndConcertsSelectZoneViewHolder(val binding: ItemTheatersAndConcertsSelectZoneBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: TheaterAndConcertZoneList, pos: Int) {
        // With no seat bundle, the icon's visibility is left as the holder last had it, and its
        // click posts the name with a null bundle.
        if (info.seatBundle == null){
            binding.captionText.text = info.name
            binding.iconImage?.setOnClickListener {
                info.name?.let { EventBus.getDefault().post(SelectZoneInfoEvent(it, info.seatBundle)) }
            }
        }else{
            // Only bundles of two or more seats show their size and the info icon; for example, a
            // bundle of 4 gives "name (4 seats)". A bundle of 1 or less hides the icon.
            if (info.seatBundle!! >= 2L){
                binding.captionText.text = "${info.name} (${info.seatBundle} seats)"
                binding.iconImage?.visible()
                binding.iconImage?.setOnClickListener {
                    info.name?.let { EventBus.getDefault().post(SelectZoneInfoEvent(it, info.seatBundle!!)) }

                }
            }else{
                binding.captionText.text = info.name
                binding.iconImage?.gone()
            }
        }
        binding.footerText?.let {
            // A missing price shows as "0 THB". Otherwise the price is converted to Int and passed
            // through the short-number formatter.
            if (info.price == null){
                it.text = "0 THB"
            }else{
                it.text = "${info.price?.let { it1 ->
                    NumberUtils.getShortNumberFormattedForSpecialFansDay(
                        it1.toInt())
                }} THB"
            }
        }
        // remainingSeat must be non-null here, or the !! throws. A positive count makes the row
        // selectable, while zero or less marks it sold out.
        if (info.remainingSeat!! > 0L){
            // The row at the selected position only gets the highlighted background. Other
            // available rows get a listener that reads adapterPosition when clicked, not when
            // bound.
            if (adapterPosition == pos) {
                binding.thumbnailImage?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.zoneSelectedBackground)
            } else {
                binding.thumbnailImage?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.zoneDefaultBackground)
                binding.root.setOnClickListener {
                    EventBus.getDefault().post(ZoneSelectPositionEvent(adapterPosition))
                }
            }
            binding.footerText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.priceAvailable))
            // Counts above 10 use knockout_red, and counts of 10 or less switch to returb_red.
            // Within that lower range, 1 gets "seat left" and any other count gets "seats left".
            if (info.remainingSeat!! > 10L){
                binding.titleText.text = "${NumberUtils.getShortNumberFormattedForSpecialFansDay(info.remainingSeat!!.toInt())} seats left"
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.knockout_red))
            }else{
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.returb_red))
                if (info.remainingSeat!! != 1L){
                    binding.titleText.text = "${NumberUtils.getShortNumberFormattedForSpecialFansDay(info.remainingSeat!!.toInt())} seats left"
                }else{
                    binding.titleText.text = "${NumberUtils.getShortNumberFormattedForSpecialFansDay(info.remainingSeat!!.toInt())} seat left"
                }
            }
        } else{
            binding.footerText?.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.priceSoldOut))
            binding.titleText.text = "Sold Out"
            // Clearing the listener stops a recycled sold-out row from posting a selection set by
            // an earlier bind.
            binding.root.setOnClickListener(null)
            binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.returb_red))
            binding.thumbnailImage?.background = ContextCompat.getDrawable(itemView.context,
                ResourceIdTable.zoneSoldOutBackground)
        }
    }
}
