/*
 * Shows the user's playback library as a scrolling list, one row per entry. The adapter keeps an
 * immutable list. setItemList replaces it and redraws everything; addItemList appends to it and
 * announces only the new rows. Each bind runs setInfo on the inner view holder. setInfo resets the
 * row, then fills in the icon, poster, price, live date and time, and view count from the entry. A
 * tap on the row or on its action button passes that entry to adapterClicked.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.setResizeImageURIBlur
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import app.ui.binding.MediaRowBinding
import app.res.ResourceIdTable

class MyPlaybackLibraryAdapter(
    val adapterClicked: (TheaterPlaybackLibraryInfo) -> Unit,
) : RecyclerView.Adapter<MyPlaybackLibraryAdapter.MyPlaybackLibraryItemViewHolder>() {

    /**
     * The list is never mutated in place; each change assigns a new list, which getItemCount and
     * onBindViewHolder then read.
     */
    private var myLibraryList: List<TheaterPlaybackLibraryInfo> = emptyList()

    fun addItemList(myLibraryList: Iterable<TheaterPlaybackLibraryInfo>) {
        // The old size is the index of the first appended row. For example, 10 existing items plus
        // 3 new ones gives notifyItemRangeInserted(10, 3). An empty iterable gives a count of 0,
        // so nothing is announced.
        val firstPosition = this.myLibraryList.size
        this.myLibraryList = this.myLibraryList + myLibraryList
        notifyItemRangeInserted(firstPosition, this.myLibraryList.size - firstPosition)
    }

    override fun getItemCount(): Int {
        return myLibraryList.size
    }

    /**
     * This replaces the whole list and redraws every row, so there are no per-item insert or
     * remove animations.
     */
    fun setItemList(myLibraryList: Iterable<TheaterPlaybackLibraryInfo>) {
        this.myLibraryList = myLibraryList.toList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyPlaybackLibraryItemViewHolder, position: Int) {
        holder.setInfo(myLibraryList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaybackLibraryItemViewHolder {
        val binding = MediaRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyPlaybackLibraryItemViewHolder(binding)
    }

    /**
     * The class is inner so that the bound rows can reach the adapter's adapterClicked callback.
     */
    inner class MyPlaybackLibraryItemViewHolder(val binding: MediaRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so every view is reset or overwritten below; otherwise a row would
         * keep values from the entry it showed before.
         */
        fun setInfo(info: TheaterPlaybackLibraryInfo) {
            itemView.apply {
                //Default hide everything
                binding.linearExtra?.visibility = View.GONE
                binding.linearFooter?.visibility = View.GONE
                binding.separator?.visibility = View.GONE

                // The icon shows only when both band and contentType are present; otherwise it is
                // hidden. For example, band "CGM48" with "theater" gives icTheaterSecondBand.
                // "exclusive" picks icExclusive whatever the band. An unknown content type falls
                // back to icTheaterOtherBand in every branch.
                if (info.band != null && info.contentType != null) {
                    if (info.band == "BNK48") {
                        binding.iconImage?.visible()
                        if (info.contentType == "concert") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icConcertFirstBand))
                        } else if (info.contentType == "theater") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterFirstBand))
                        } else if (info.contentType == "exclusive") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icExclusive))
                        } else {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterOtherBand))
                        }
                    } else if (info.band == "CGM48") {
                        binding.iconImage?.visible()
                        if (info.contentType == "concert") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icConcertSecondBand))
                        } else if (info.contentType == "theater") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterSecondBand))
                        } else if (info.contentType == "exclusive") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icExclusive))
                        } else {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterOtherBand))
                        }
                    } else {
                        binding.iconImage?.visible()
                        if (info.contentType == "concert") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icConcertOtherBand))
                        } else if (info.contentType == "theater") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterOtherBand))
                        } else if (info.contentType == "exclusive") {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icExclusive))
                        } else {
                            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, ResourceIdTable.icTheaterOtherBand))
                        }
                    }
                } else {
                    binding.iconImage?.gone()
                }

                //Set title
                binding.textFive?.text = info.title

                //Set Poster
                binding.photoLeft?.setImageDrawable(null)
                binding.photoRight?.setImageDrawable(null)
                // Both images are cleared just above, so a row with no URL, or one still loading,
                // shows no old poster. The same URL loads sharp into photoLeft and blurred into
                // photoRight.
                info.imageFileUrl?.let { posterUrl ->
                    binding.photoLeft?.setResizeImageURI(posterUrl)
                    binding.photoRight?.setResizeImageURIBlur(posterUrl)
                }

                //Set Cookies amount
                binding.textOne?.text = ""
                // The text stays empty when coinAmount is null; otherwise it is the toNumberFormat
                // result followed by " Cookies".
                info.coinAmount?.let { amount ->
                    binding.textOne?.text = "${amount.toNumberFormat()} Cookies"
                }

                //Set live date
                binding.linearFooter?.visibility = View.GONE
                binding.textTwo?.text = ""
                // liveDate goes through formatDate and then getNormalDateFormat with the row's
                // context; a null date leaves the field empty.
                info.liveDate?.let { liveDate ->
                    binding.textTwo?.text = DateTimeUtils.getNormalDateFormat(context, DateTimeUtils.formatDate(liveDate));
                }

                //Set live time
                binding.textFour?.text = ""
                // liveAt is shown exactly as given, with no formatting.
                info.liveAt?.let { liveAt ->
                    binding.textFour?.text = liveAt
                }

                // The eye image and view count are hidden by default and appear together only when
                // totalWatchTime exists, shown as its toShortFormat value plus " views".
                binding.extraImage?.visibility = View.GONE
                binding.textSix?.visibility = View.GONE
                info.totalWatchTime?.let { amount ->
                    binding.extraImage?.visibility = View.VISIBLE;
                    binding.textSix?.visibility = View.VISIBLE;
                    binding.textSix?.text = "${amount.toShortFormat()} views";
                }

                val expirePeriod = info.playableExpireAt

                //Set On click
                binding.actionButton?.setOnClickListener {
                    // The action button and the whole row send the same entry to the same
                    // callback.
                    adapterClicked.invoke(info)
                }

                // Inside itemView.apply, this sets the click listener of the row itself.
                setOnClickListener {
                    adapterClicked.invoke(info)
                }
            }
        }
    }
}
