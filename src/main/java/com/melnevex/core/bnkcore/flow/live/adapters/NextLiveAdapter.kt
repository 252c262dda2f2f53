/*
 * Shows an optional live block followed by up to three upcoming schedule entries. When liveItems
 * is non-empty, row 0 is a CurrentLiveItemViewHolder that puts the whole liveItems list into a
 * nested LiveGridAdapter, and the later rows map to items shifted by one. Each upcoming row
 * formats its start date and, for a non-live entry dated today, may start its own CountDownTimer
 * that shows minutes and seconds during the last 300 seconds and posts CountDownTimerIsFinished on
 * EventBus when it ends. The timer belongs to its holder and is cancelled on rebind and on
 * recycle. Clicks from both row kinds reach the single listener field.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.SecondaryResIds
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.melnevex.core.bnkcore.event.CountDownTimerIsFinished
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.setBorderColor
import com.melnevex.core.bnkcore.utils.setResizeVerySmallImageURI
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import databinding.CurrentLiveItemBinding
import databinding.NextLiveItemBinding

open class NextLiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When non-empty, adds exactly one row at position 0, whatever its size. Assigning it does not
     * notify the adapter.
     */
    var liveItems: List<ScheduleModelInfo> = listOf()
    /**
     * Only the first three entries are ever shown. updateItemList may replace this list with a
     * re-sorted copy.
     */
    var items: List<ScheduleModelInfo> = listOf()
    private val TYPE_NEXT = 1
    /**
     * View type of the live row; the view type of an upcoming row is 1.
     */
    private var TYPE_CURRENT = 0
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        // Up to three upcoming rows plus one live row. For example, 5 items and 2 live entries
        // give 3 + 1 = 4, 2 items and no live entries give 2, and both lists empty give 0.
        return (if (this.items.size <= 3) this.items.size else 3) + (if (liveItems.isNotEmpty()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0, and only when there are live entries, is the live row.
        return if (liveItems.isNotEmpty() && position < 1) TYPE_CURRENT else TYPE_NEXT
    }

    fun getTYPE_CURRENT(): Int = this.TYPE_CURRENT

    fun getTYPE_NEXT(): Int = this.TYPE_NEXT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_NEXT -> {
                // With a live row at 0, position 1 maps to items[0]. Without one, positions map
                // directly.
                val item = if (liveItems.isNotEmpty()) items[position - 1] else items[position]
                (holder as NextLiveItemViewHolder).let {
                    // A row bound again without being recycled stops the countdown of its earlier
                    // bind, as onViewRecycled does, so only one timer writes into its views.
                    it.countDownTimerStop()
                    // The second argument is true when the bound item equals the last element of
                    // items, and it controls valueText.
                    it.setInfo(item, items.last() == item)
                    it.setOnItemClickListener(object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo> {
                        override fun onClicked(t: ScheduleModelInfo, position: Int) {
                            // Forwards the position that the holder reports on click, together
                            // with the item captured at bind time.
                            listener?.onItemClicked(position, item)
                        }
                    })
                }
            }
            TYPE_CURRENT -> {
                (holder as CurrentLiveItemViewHolder).let {
                    // The nested grid is rebuilt from the full liveItems list on every bind.
                    it.setInfo(liveItems)
                    it.setOnItemClickListener(object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo> {
                        override fun onClicked(t: ScheduleModelInfo, position: Int) {
                            // The position here comes from the nested grid, so it is an index into
                            // liveItems, not a position in this adapter.
                            listener?.onItemClicked(position, t)
                        }
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CURRENT -> {
                val currentBinding = CurrentLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CurrentLiveItemViewHolder(currentBinding)
            }
            TYPE_NEXT -> {
                val nextBinding = NextLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NextLiveItemViewHolder(nextBinding)
            }
            else -> {
                // Any unexpected view type falls back to an upcoming row.
                val nextBinding = NextLiveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NextLiveItemViewHolder(nextBinding)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NextLiveItemViewHolder -> {
                // Stops a running countdown so that it cannot keep writing into views that
                // RecyclerView will reuse for another item.
                holder.countDownTimerStop()
            }
        }
    }

    /**
     * Matches entries by id and changes their isLive flag in place on the shared objects. Going
     * live re-sorts the list, so rows move and the whole list refreshes. Going not live leaves
     * order unchanged and refreshes only the matching index.
     */
    fun updateItemList(updateItem: ScheduleModelInfo) {
        if (updateItem.isLive) {
            items.forEachIndexed { index, scheduleModelInfo ->
                if (scheduleModelInfo.id == updateItem.id) {
                    items[index].isLive = updateItem.isLive
                }
            }
            // Descending on a Boolean puts true first, and the sort keeps the original order
            // within each group. For example, [A false, B true, C false] becomes [B, A, C].
            items = items.sortedByDescending {
                it.isLive
            }
            notifyDataSetChanged()
        } else {
            items.forEachIndexed { index, scheduleModelInfo ->
                if (scheduleModelInfo.id == updateItem.id) {
                    items[index].isLive = updateItem.isLive
                    // The index passed here is the index within items.
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Receives the reported position and the tapped schedule entry.
     */
    interface OnItemClickListener {
        fun onItemClicked(position : Int, info: ScheduleModelInfo)
    }

    /**
     * Row for one upcoming entry. It owns a countdown timer that must be cancelled before
     * rebinding or recycling.
     */
    class NextLiveItemViewHolder(val binding: NextLiveItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var mListener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo>? = null
        private var mInfo: ScheduleModelInfo? = null

        /**
         * Null until the first countdown starts. It keeps only the most recent timer.
         */
        var countDownTimer: CountDownTimer? = null
        /**
         * Seconds within the current minute at the latest tick, used to decide when to flip the
         * minutes digit.
         */
        private var tempTime: Long? = 0

        /**
         * Hides the countdown views and leaves captionText as it is.
         */
        private fun hideCountDownTimerLayout() {
            binding.subtitleText.visibility = View.GONE
            binding.headlineText.visibility = View.GONE
            binding.countText.visibility = View.GONE
            binding.topDivider.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
        }

        /**
         * Converts the remaining seconds to milliseconds for the timer's total length.
         */
        private fun onCountDown(secondLeft: Long) {
            val futureInMillis = TimeUnit.SECONDS.toMillis(secondLeft)
            // Ticks once per 1000 ms over secondLeft seconds. Keeping the reference lets
            // countDownTimerStop cancel it when the row is bound again or recycled.
            countDownTimer = object : CountDownTimer(futureInMillis, 1000) {
                override fun onFinish() {
                    binding.captionText.visibility = View.VISIBLE
                    binding.headlineText.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                    binding.topDivider.visibility = View.GONE
                    binding.bottomDivider.visibility = View.GONE
                    binding.countText.visibility = View.GONE
                    // Posts -1 as the id when no item is bound.
                    EventBus.getDefault().post(CountDownTimerIsFinished(mInfo?.id ?: -1))
                }

                override fun onTick(millisUntilFinished: Long) {
                    // For 125000 ms left, 125 s gives tempTime 5, headline "02" (125 % 3600 / 60)
                    // and subtitle "05".
                    tempTime = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    binding.headlineText.text = java.lang.String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 3600 / 60)
                    binding.subtitleText.text = java.lang.String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
                    // At 0 s or above 300 s the countdown is hidden and no animation plays. For
                    // example, 301 s is hidden and 300 s is shown.
                    if (!(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) in 1..300)) {
                        hideCountDownTimerLayout()
                        return
                    }

                    // The seconds digit flips on every visible tick.
                    YoYo.with(Techniques.FlipInX)
                        .duration(1000)
                        .playOn(binding.subtitleText)

                    Log.e("secondLeft", tempTime.toString())
                    // The minutes digit flips only when the seconds roll over to 59, which is when
                    // the minute value has just changed.
                    if (tempTime == 59L) {
                        YoYo.with(Techniques.FlipInX)
                            .duration(1000)
                            .playOn(binding.headlineText)
                    }
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.headlineText.visibility = View.VISIBLE
                    binding.countText.visibility = View.VISIBLE
                }
            }.start()
        }

        fun countDownTimerStop() {
            countDownTimer?.cancel()
        }

        /**
         * Binds image, name, description, start date, live state and click handling. It may start
         * a countdown, so the caller must stop any earlier timer first.
         */
        fun setInfo(info: ScheduleModelInfo?, showNextLive: Boolean) {
            mInfo = info
            // Bind Image
            binding.onLiveImgMemberImageProfile.setResizeVerySmallImageURI(info?.imageUrl ?: "")

            // Bind Text
            binding.statusText.text = info?.name
            info?.let {
                // The border color is set only when an item is present.
                binding.onLiveImgMemberImageProfile.setBorderColor(itemView.context, it.memberId)
            }
            // Bind description
            if (!TextUtils.isEmpty(info?.description)) {
                binding.timeText?.visible()
                binding.timeText?.text = info?.description
            } else {
                binding.timeText?.text = ""
                binding.timeText?.gone()
            }

            // Bind start date and time
            val date = info?.startAt?.toServerDate()?.toDate()
            val month = info?.startAt?.toServerDate()?.monthOfYear

            if (info?.startAt != null) {
                // The returned label is compared with the today and nearby-day strings to choose
                // one of three date formats.
                val dateFormattedToday = DateTimeUtils.getDateFormattedTodayType(date!!, "dd MM yyyy")
                val time = " at " + DateTimeUtils.getDateFormatted(date, "HH:mm")
                if(dateFormattedToday == itemView.context.getString(SecondaryResIds.todayText)){
                    binding.dateText.text = itemView.context.getString(SecondaryResIds.todayText) + time
                    if (info != null) {
                        if(!info.isLive){
                            // Only a non-live entry dated today can start a countdown. It starts
                            // if seconds remain and the hour part is between 0 and 12; with no
                            // seconds left, the caption is shown instead.
                            DateTimeDuration.getDuration(info.startAt ?: "") { day, hour, minute, second ->
                                if(second <= 0){
                                    binding.captionText.visibility = View.VISIBLE
                                    binding.headlineText.visibility = View.GONE
                                    binding.subtitleText.visibility = View.GONE
                                    binding.topDivider.visibility = View.GONE
                                    binding.bottomDivider.visibility = View.GONE
                                    binding.countText.visibility = View.GONE
                                } else if (hour in 0..12) {
                                    onCountDown(second)
                                }
                            }
                        }
                    }
                }
                else if(dateFormattedToday == itemView.context.getString(SecondaryResIds.nearbyDayText)){
                    // The nearby-day label is followed by the same " at HH:mm" suffix as today's.
                    binding.dateText.text = itemView.context.getString(SecondaryResIds.nearbyDayText) + time
                }
                else{
                    // Any other date is shown as day, month name from getMonthThailandFormatted,
                    // year, then " at HH:mm".
                    binding.dateText.text = DateTimeUtils.getDateFormatted(date, "dd") + " " + DateTimeUtils.getMonthThailandFormatted(itemView.context,month!!) + " " + DateTimeUtils.getDateFormatted(date, "yyyy") + time
                }
            }

            // Bind live state
            if (info != null && info.isLive) {
                binding.rightRow.visibility = View.VISIBLE
                binding.captionText.visibility = View.GONE
                hideCountDownTimerLayout()
            } else {
                binding.rightRow.visibility = View.GONE
                // Any item that is not live, on any day, shows the caption once its start time has
                // passed, and hides it before then.
                DateTimeDuration.getDuration(info?.startAt ?: "") { day, hour, minute, second ->
                    binding.captionText.visibility = if (second <= 0) View.VISIBLE else View.GONE
                }
            }

            // Shown only for the row whose item equals the last element of items.
            binding.valueText.visibility = if(showNextLive) View.VISIBLE else View.GONE

            // Bind root click listener
            binding.root.setOnClickListener {
                // Reads mInfo and mListener when the tap happens, so the listener may be set after
                // setInfo. adapterPosition is this row's position in the outer adapter.
                mListener?.onClicked(mInfo!!, adapterPosition)
            }

        }

        fun setOnItemClickListener(listener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo>) {
            mListener = listener
        }
    }

    /**
     * Row that lists every current live entry inside a nested RecyclerView.
     */
    class CurrentLiveItemViewHolder(val binding: CurrentLiveItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var mInfo: List<ScheduleModelInfo> = listOf()
        private var mListener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo>? = null

        /**
         * Rebuilds the adapter, layout manager and decoration on each call, so a changed entry
         * count switches the layout correctly.
         */
        fun setInfo(info: List<ScheduleModelInfo>) {
            mInfo = info
            binding.apply {
                recyclerView.apply {
                    isNestedScrollingEnabled = false
                    // A new LiveGridAdapter is created on every bind instead of updating the
                    // existing one.
                    val adapter = LiveGridAdapter(itemView.context, mInfo)
                    adapter.mListener = object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo> {
                        override fun onClicked(t: ScheduleModelInfo, position: Int) {
                            // Uses the listener set on this holder at click time and passes on the
                            // grid's own position.
                            mListener?.onClicked(t, position)
                        }
                    }
                    setAdapter(
                        adapter
                    )

                    // A single live entry uses a horizontal list. Two or more use a two-column
                    // grid with margins set per column; the grid's decoration from an earlier bind
                    // goes first, as it reads grid layout parameters.
                    while (itemDecorationCount > 0) removeItemDecorationAt(0)
                    if (mInfo.size <= 1) {
                        layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                    } else {
                        layoutManager = GridLayoutManager(itemView.context, 2)
                        addItemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(outRect, view, parent, state)

                                // Must match the two columns of the GridLayoutManager set below.
                                val spanCount = 2
                                val position = parent.getChildAdapterPosition(view);
                                val params = view.layoutParams as GridLayoutManager.LayoutParams

                                // Column within the two-column grid
                                var block = position % spanCount
                                // Even positions (0, 2, 4) form the left column, with 10 left and
                                // 5 right; odd positions use 5 left and 10 right. This gives 10 at
                                // the outer edges and 5 + 5 = 10 between the columns.
                                if (block == 0) {
                                    params.leftMargin =  10.toPX(parent.context).toInt()
                                    params.rightMargin =  5.toPX(parent.context).toInt()
                                    params.topMargin = 5.toPX(parent.context).toInt()
                                    params.bottomMargin = 5.toPX(parent.context).toInt()
                                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each cell
                                    // fills its column width and wraps its height.
                                    params.width = -1
                                    params.height = -2
                                } else {
                                    params.leftMargin =  5.toPX(parent.context).toInt()
                                    params.rightMargin =  10.toPX(parent.context).toInt()
                                    params.topMargin = 5.toPX(parent.context).toInt()
                                    params.bottomMargin = 5.toPX(parent.context).toInt()
                                    params.width = -1
                                    params.height = -2
                                }
                                // outRect stays zero, so all spacing comes from these margins,
                                // which are written back and re-laid out.
                                view.layoutParams = params
                                view.requestLayout()
                                view.invalidate()
                            }
                        })
                    }
                }
            }
        }

        fun setOnItemClickListener(listener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo>) {
            mListener = listener
        }
    }
}
