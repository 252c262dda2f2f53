/*
 * Shows up to ten catch-up live videos in a RecyclerView and reports taps with the tapped position
 * and a copy of the full list. setItemList swaps in a new list and redraws, and getItemCount caps
 * the rows at ten. Each bind fills a CatchUpItemViewHolder through setInfo and gives it a listener
 * that forwards to the adapter's OnItemClickListener. The holder formats the publish time into a
 * today, yesterday or full-date label with an "at HH:mm" time, and sets the graduation badge and
 * brand logo from the member profile.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.ItemCatchUpBinding
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toServerDate

class CatchUpAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setItemList is called.
     */
    private var catchUpList: List<LiveVideoData> = emptyList()
    private var listener: OnItemClickListener? = null

    /**
     * Stores the given list by reference and redraws every row.
     */
    fun setItemList(catchUpList: List<LiveVideoData>) {
        this.catchUpList = catchUpList
        notifyDataSetChanged()
    }

    fun setOnClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    // Shows at most 10 items
    override fun getItemCount(): Int {
        // For example, 25 videos give 10 rows and 4 give 4; the rest stay in catchUpList and still
        // reach the click listener.
        return if (catchUpList.size <= 10) catchUpList.size else 10
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val catchUpItemViewHolder = holder as CatchUpItemViewHolder
        Log.d("pi", position.toString())
        catchUpItemViewHolder.setInfo(catchUpList[position])
        // A fresh listener is set on every bind; it ignores the info it receives and passes the
        // holder's position with a new ArrayList of every item, including those past the first
        // ten.
        catchUpItemViewHolder.setOnItemClickListener(object :
            com.melnevex.core.bnkcore.interfaces.OnItemClickListener<LiveVideoData> {
            override fun onClicked(info: LiveVideoData, position: Int) {
                listener?.onItemClicked(position, ArrayList(catchUpList))

            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemCatchUpBinding.inflate(layoutInflater, parent, false)
        return CatchUpItemViewHolder(binding)
    }

    class CatchUpItemViewHolder(val binding: ItemCatchUpBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        /**
         * The item last bound, read back by the row's click handler.
         */
        private var mInfo: LiveVideoData? = null
        private var mListener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<LiveVideoData>? =
            null

        /**
         * A null info still clears text fields through null values. The date fields are emptied
         * when publishedAt is not set.
         */
        fun setInfo(info: LiveVideoData?) {
            mInfo = info
            // A missing thumbnail URL becomes an empty string before loading.
            binding.coverImage.setResizeSmallImageURI(mInfo?.thumbnailImageUrl ?: "")

            val date = info?.publishedAt?.toServerDate()?.toDate()
            val monthOfYear = info?.publishedAt?.toServerDate()?.monthOfYear

            if (info?.publishedAt != null) {
                // The non-null assertions here and on monthOfYear rely on toServerDate yielding a
                // value whenever publishedAt is set.
                val lastDate =
                    DateTimeUtils.getDateFormattedTodayType(date!!, "dd MM yyyy")

                // Compares the formatted date with the localized today and yesterday labels; a
                // video from today at 09:30 shows the today label and "at 09:30", while older ones
                // show day, month name and four-digit year.
                when (lastDate) {
                    itemView.context.getString(SecondaryResIds.todayLabel) -> {
                        binding.dateView.text =
                            itemView.context.getString(SecondaryResIds.todayLabel)
                    }
                    itemView.context.getString(SecondaryResIds.yesterdayLabel) -> {
                        binding.dateView.text =
                            itemView.context.getString(SecondaryResIds.yesterdayLabel)
                    }
                    else -> {
                        binding.dateView.text = DateTimeUtils.getDateFormatted(
                            date,
                            "dd"
                        ) + " " + DateTimeUtils.getMonthThailandFormatted(
                            itemView.context,
                            monthOfYear!!
                        ) + " " + DateTimeUtils.getDateFormatted(date, "yyyy")
                    }
                }

                binding.likeView.text = "at ${
                    DateTimeUtils.getDateFormatted(
                        date,
                        "HH:mm"
                    )
                }"
            } else {
                binding.dateView.text = ""
                binding.likeView.text = ""
            }

            binding.subtitleView.text = mInfo?.name
            binding.titleView.text = info?.content

            // Clicks report adapterPosition, the row's current place in the adapter, and do
            // nothing until both an item and a listener are set.
            binding.rootView.setOnClickListener {
                if (mInfo != null && mListener != null) {
                    mListener!!.onClicked(mInfo!!, adapterPosition)
                }
            }

            val member = info?.memberId?.getMemberProfile()

            // Badge and logo change only when memberId resolves to a profile; the badge is shown
            // only for a member whose graduatedAt is set.
            if (member != null) {
                if (member.graduatedAt == null) {
                    binding.badgeView.visibility = View.GONE
                } else {
                    binding.badgeView.visibility = View.VISIBLE
                }

                // The brand app hides the logo; otherwise the image is chosen by the member's
                // brand and left as it is for any other brand value.
                if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                    binding.iconView.visibility = View.GONE
                } else {

                    when (member.brand) {
                        "BNK48" -> binding.iconView.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.brandBnkLogo
                            )
                        )
                        "CGM48" -> binding.iconView.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                ResourceIdTable.brandCgmLogo
                            )
                        )
                    }
                }
            }
        }

        fun setOnItemClickListener(listener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<LiveVideoData>) {
            mListener = listener
        }

    }

    /**
     * Receives the tapped position and a copy of the whole list, not only the rows shown.
     */
    interface OnItemClickListener {
        fun onItemClicked(position: Int, catchUpList: ArrayList<LiveVideoData>)
    }
}
