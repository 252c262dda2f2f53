/*
 * Lists theater box entries and calls adapterClick with the entry a user taps. Callers fill it
 * with setItemList, which swaps the backing list, or addItemList, which appends; both redraw every
 * row. Each bind hands the entry to TheaterBoxItemViewHolder.setInfo. That fills the image, texts
 * and purchase panel, picks a badge from band and contentType, then wires the tap.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.models.theater.TheaterBoxInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.extensions.gone

import res.R

import app.ui.binding.ItemTheaterBoxBinding

class TheaterBoxAdapter(val adapterClick: (TheaterBoxInfo) -> Unit) : RecyclerView.Adapter<TheaterBoxAdapter.TheaterBoxItemViewHolder>() {

    /**
     * Backing list for all positions. It starts empty, so no rows show until one of the setters
     * runs.
     */
    private var theaterBoxList: ArrayList<TheaterBoxInfo> = ArrayList<TheaterBoxInfo>()

    override fun getItemCount(): Int {
        return theaterBoxList.size
    }

    /**
     * Appends after the current entries, so passing the same list twice shows its entries twice.
     */
    fun addItemList(theaterBoxList: ArrayList<TheaterBoxInfo>) {
        this.theaterBoxList.addAll(theaterBoxList)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later addItemList appends
     * into that same list.
     */
    fun setItemList(theaterBoxList: ArrayList<TheaterBoxInfo>) {
        this.theaterBoxList = theaterBoxList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TheaterBoxItemViewHolder {
        val binding: ItemTheaterBoxBinding =
            ItemTheaterBoxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return TheaterBoxItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TheaterBoxItemViewHolder, position: Int) {
        val data = theaterBoxList.get(position)
        holder.setInfo(data)
    }

    /**
     * Inner, so it can reach the adapter's adapterClick.
     */
    inner class TheaterBoxItemViewHolder(val binding: ItemTheaterBoxBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        fun setInfo(theaterBoxInfo: TheaterBoxInfo) {
            binding.photoView?.setResizeImageURI(theaterBoxInfo.imageFileUrl)
            // bioText shows liveAt, and nameText shows the formatted liveDate. nameText is
            // cleared when liveDate is absent.
            binding.bioText?.text = theaterBoxInfo.liveAt
            binding.nameText?.text = theaterBoxInfo.liveDate?.let { liveDate ->
                DateTimeUtils.getNormalDateFormat(itemView.context, DateTimeUtils.formatDate(liveDate))
            }
            // Only an explicit true shows the panel; false and null both hide it. Both branches
            // set visibility because a recycled holder keeps the state of the row it showed
            // before.
            if (theaterBoxInfo.isPurchased == true){
                binding.infoLayout?.visibility = View.VISIBLE
            }else{
                binding.infoLayout?.visibility = View.GONE
            }
            // The badge needs both fields and is hidden if either is null. Each branch below calls
            // visible first, undoing a gone left on this holder by an earlier row.
            if (theaterBoxInfo.band != null && theaterBoxInfo.contentType != null){
                // BNK48 uses its own concert and theater icons. Exclusive gets the shared
                // exclusive icon, and any other contentType gets the online icon.
                if (theaterBoxInfo.band == "BNK48"){
                    binding.badgeIcon?.visible()
                    if (theaterBoxInfo.contentType == "concert"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white48_concert))
                    }else if (theaterBoxInfo.contentType == "theater"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white48_theater))
                    }else if (theaterBoxInfo.contentType == "exclusive"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_exclusive))
                    } else {
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_12_online))
                    }
                }else if (theaterBoxInfo.band == "CGM48"){
                    binding.badgeIcon?.visible()
                    if (theaterBoxInfo.contentType == "concert"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white46_concert))
                    }else if (theaterBoxInfo.contentType == "theater"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white46_theater))
                    }else if (theaterBoxInfo.contentType == "exclusive"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_exclusive))
                    } else {
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_12_online))
                    }
                }else{
                    binding.badgeIcon?.visible()
                    if (theaterBoxInfo.contentType == "concert"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_white_concert))
                    }else if (theaterBoxInfo.contentType == "theater"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_12_online))
                    }else if (theaterBoxInfo.contentType == "exclusive"){
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_exclusive))
                    } else {
                        binding.badgeIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_12_online))
                    }
                }
            } else{
                binding.badgeIcon?.gone()
            }
            // Set on every bind so the listener captures this row's entry, replacing the one from
            // the holder's previous row.
            itemView.setOnClickListener {
               adapterClick.invoke(theaterBoxInfo)
            }
        }
    }
}
