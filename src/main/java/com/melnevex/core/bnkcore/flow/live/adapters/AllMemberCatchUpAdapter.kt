/*
 * Lists catch-up live videos in a RecyclerView, one ItemPlaybackBinding row per LiveVideoData, and
 * opens PlaybackActivity for the tapped item. setItemList replaces the list and addItemList
 * extends it, and both redraw every row. onCreateViewHolder always builds an
 * AllMemberCatchupItemViewHolder, which is why onBindViewHolder can cast the holder before filling
 * it through setInfo and attaching the click handler. setInfo turns the publish time into a today,
 * yesterday or full-date label plus an "at HH:mm" time, and sets the graduation badge and brand
 * logo from the member profile.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemPlaybackBinding
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toServerDate

class AllMemberCatchUpAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows shown; after setItemList it is the caller's own list object, not a copy.
     */
    private var catchUpList: ArrayList<LiveVideoData> = ArrayList()

    /**
     * Stores the list by reference, so later changes the caller makes to that list appear here on
     * the next redraw.
     */
    fun setItemList(catchUpItem: ArrayList<LiveVideoData>) {
        this.catchUpList = catchUpItem
        notifyDataSetChanged()
    }

    /**
     * Appends a further batch to the current list; since setItemList stored the caller's list,
     * this also grows that caller's list.
     */
    fun addItemList(catchUpItem: ArrayList<LiveVideoData>) {
        this.catchUpList.addAll(catchUpItem)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return catchUpList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val catchUpItemViewHolder = holder as AllMemberCatchupItemViewHolder
        catchUpItemViewHolder.setInfo(catchUpList[position])
        // Opens playback for this row's item, which travels as a Parcelable extra, with auto start
        // on and the mini-video and stand-alone flags off.
        holder.binding.root.setOnClickListener {
            val context = catchUpItemViewHolder.itemView.context
            val extras = Bundle()
            extras.putParcelable("key_playback_info", catchUpList[position])
            extras.putBoolean("key_is_mini_video", false)
            extras.putBoolean("key_is_stand_alone_mode", false)
            extras.putBoolean("key_is_auto_start", true)
            val intent = Intent(context, PlaybackActivity::class.java)
            intent.putExtras(extras)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlaybackBinding.inflate(layoutInflater, parent, false)
        return AllMemberCatchupItemViewHolder(binding)
    }

    class AllMemberCatchupItemViewHolder(val binding: ItemPlaybackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills one row; the date and time lines are blanked when publishedAt is null, and badge
         * and logo visibility change only when memberId resolves to a profile.
         */
        fun setInfo(catchUpItem: LiveVideoData) {
            val mImageUri = catchUpItem.thumbnailImageUrl
            binding.photoView.setResizeImageURI(mImageUri)

            val date = catchUpItem.publishedAt?.toServerDate()?.toDate()
            val monthOfYear = catchUpItem.publishedAt?.toServerDate()?.monthOfYear

            binding.textOne.text = catchUpItem.content

            if (catchUpItem.publishedAt != null) {
                // The non-null assertions here and on monthOfYear hold only if toServerDate yields
                // a value whenever publishedAt is set.
                val lastDate =
                    DateTimeUtils.getDateFormattedTodayType(date!!, "dd MM yyyy")

                // The formatted result is compared with the localized today and yesterday strings;
                // a video from yesterday at 14:05 shows the yesterday label and "at 14:05", while
                // an older one shows day, month name and four-digit year.
                when (lastDate) {
                    itemView.context.getString(SecondaryResIds.todayLabel) -> {
                        binding.textThree.text = itemView.context.getString(SecondaryResIds.todayLabel)
                    }
                    itemView.context.getString(SecondaryResIds.yesterdayLabel) -> {
                        binding.textThree.text =
                            itemView.context.getString(SecondaryResIds.yesterdayLabel)
                    }
                    else -> {
                        binding.textThree.text = DateTimeUtils.getDateFormatted(
                            date,
                            "dd"
                        ) + " " + DateTimeUtils.getMonthThailandFormatted(
                            itemView.context,
                            monthOfYear!!
                        ) + " " + DateTimeUtils.getDateFormatted(date, "yyyy")
                    }
                }

                binding.textFive.text = "at ${
                    DateTimeUtils.getDateFormatted(
                        date,
                        "HH:mm"
                    )
                }"
            } else {
                binding.textThree.text = ""
                binding.textFive.text = ""
            }

            binding.textOne.text = catchUpItem.content
            binding.textTwo.text = catchUpItem.name

            val member = catchUpItem.memberId?.getMemberProfile()

            if (member != null) {
                // The badge marks a graduated member, so it is shown only when graduatedAt is set.
                if (member.graduatedAt == null) {
                    binding.imageTwo.visibility = View.GONE
                } else {
                    binding.imageTwo.visibility = View.VISIBLE
                }

                // In the brand app the brand logo is hidden; otherwise it is shown and its image
                // is picked from the member's brand, left unchanged for any other brand value.
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    binding.imageOne.visibility = View.GONE
                } else {
                    binding.imageOne.visibility = View.VISIBLE
                    when (member.brand) {
                        "BNK48" -> binding.imageOne.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.brandBnkLogo
                            )
                        )
                        "CGM48" -> binding.imageOne.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.brandCgmLogo
                            )
                        )
                    }
                }
            }
        }
    }
}
