/*
 * Fills a RecyclerView with recommended theater playback items, one ProfileCardBinding row per
 * item. setInfo replaces the whole list and redraws every row. onBindViewHolder hands each item to
 * the view holder, which picks an icon from the band and content type, shows or hides row1 from
 * the purchase flags and avatar from the view type, then fills the text and image fields. Taps
 * follow two paths: a tap on the whole row sends its position to the OnClickListener given to
 * setOnClickListener, and a tap on row1 passes the item itself to the adapterClick lambda from the
 * constructor.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ProfileCardBinding
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.TheaterRecommendedPlaybackInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class TheaterPlaybackAdapter(val adapterClick: (TheaterRecommendedPlaybackInfo) -> Unit) :
    RecyclerView.Adapter<TheaterPlaybackAdapter.TheaterPlaybackItemViewHolder>() {

    /**
     * Null until setInfo is first called, so the count is zero and no row binds before then.
     */
    private var mPlaybackList: List<TheaterRecommendedPlaybackInfo>? = null
    private var listener: OnClickListener<Int>? = null

    /**
     * Keeps the given list reference and refreshes every row, because no item-level diff is
     * computed.
     */
    fun setInfo(playbackList: List<TheaterRecommendedPlaybackInfo>) {
        mPlaybackList = playbackList
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: OnClickListener<Int>) {
        this.listener = listener
    }

    /**
     * Zero while no list has been set.
     */
    override fun getItemCount(): Int = mPlaybackList?.size ?: 0

    override fun onBindViewHolder(holder: TheaterPlaybackItemViewHolder, position: Int) {
        mPlaybackList?.get(position)?.let { holder.setInfo(it) }
        // The position reported to the listener is the one captured when this row was last bound.
        holder.itemView?.setOnClickListener { listener?.onClick(position) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): TheaterPlaybackItemViewHolder {
        val binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheaterPlaybackItemViewHolder(binding)
    }

    inner class TheaterPlaybackItemViewHolder(val binding: ProfileCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each branch below sets visibility explicitly, so a recycled holder does not keep the
         * icon, row1 or avatar state of the item it showed before.
         */
        fun setInfo(info: TheaterRecommendedPlaybackInfo) {
            itemView.apply {
                // The icon is shown only when band and contentType are both non-null. For "BNK48"
                // and "CGM48", concert and theater get band-specific icons. For any other band,
                // concert maps to ic_other. Exclusive always maps to ic_exclusive, and an unknown
                // type falls back to ic_theater. For example, band "CGM48" with type "live" gets
                // ic_theater.
                if (info.band != null && info.contentType != null) {
                    if (info.band!! == "BNK48") {
                        binding.icon?.visible()
                        if (info.contentType == "concert") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_concert))
                        } else if (info.contentType == "theater") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theaterbnk))
                        } else if (info.contentType == "exclusive") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_exclusive))
                        } else {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theater))
                        }
                    } else if (info.band == "CGM48") {
                        binding.icon?.visible()
                        if (info.contentType == "concert") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_concertcgm))
                        } else if (info.contentType!! == "theater") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theatercgm))
                        } else if (info.contentType!! == "exclusive") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_exclusive))
                        } else {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theater))
                        }
                    } else {
                        binding.icon?.visible()
                        if (info.contentType!! == "concert") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_other))
                        } else if (info.contentType == "theater") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theater))
                        } else if (info.contentType == "exclusive") {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_exclusive))
                        } else {
                            binding.icon?.setImageDrawable(ContextCompat.getDrawable(context,ResourceIdTable.ic_theater))
                        }
                    }
                } else {
                    binding.icon?.gone()
                }
                // row1 ends up visible only when purchase is allowed and the item is not yet
                // purchased, and null flags count as false. For example, allowance true with
                // isPurchased null leaves row1 visible, and allowance null hides it.
                if (info.isPurchaseAllowance == true) {
                    binding.row1?.visibility = View.VISIBLE
                    if (info.isPurchased == true) {
                        binding.row1?.visibility = View.GONE
                    } else {
                        binding.row1?.visibility = View.VISIBLE
                    }
                } else {
                    binding.row1?.visibility = View.GONE
                }
                // Only the exact string "360" shows the avatar view.
                if(info.viewType == "360"){
                    binding.avatar?.visibility = View.VISIBLE
                }else{
                    binding.avatar?.visibility = View.GONE
                }

                binding.count2.text = info.title
                // A missing liveDate is passed to formatDate as an empty string.
                binding.bio.text = DateTimeUtils.getNormalDateFormat(
                    context, DateTimeUtils.formatDate(info.liveDate?:"")
                )
                binding.count1.text = info.liveAt
                // Empty when totalWatchTime is null; otherwise its short form followed by "
                // views".
                binding.footer.text =
                    info.totalWatchTime?.let { "${it.toShortFormat()} views" } ?: ""
                binding.photo.setImageURI(info.imageFileUrl)
                binding.name?.text = "${info.coinAmount?.toNumberFormat()} Cookies"
                // The click listener is set again on every bind, so it always passes the item
                // currently shown in this row.
                binding.row1?.setOnClickListener {
                    adapterClick.invoke(info)
                }
            }

        }
    }
}
