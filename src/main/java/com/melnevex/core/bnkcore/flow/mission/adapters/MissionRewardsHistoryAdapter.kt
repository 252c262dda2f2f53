/*
 * Shows reward history entries in a RecyclerView, one TextListBinding row per MyRewardInfo.
 * Callers replace or extend the backing list with setItemList and addItemList, and each of these
 * redraws the whole list. onCreateViewHolder inflates a row, and onBindViewHolder fills it through
 * the holder's setInfo. Every row is bound as expanded, with its second row visible and its root
 * activated, and the expansion index fields are written during binding and clicks.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.TextListBinding
import com.melnevex.core.bnkcore.models.ttt.MyRewardInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate

class MissionRewardsHistoryAdapter : RecyclerView.Adapter<MissionRewardsHistoryAdapter.MissionRewardsHistoryItemViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no row is expanded; a click sets it back to -1 because every row is bound as
     * expanded.
     */
    private var mExpandedPosition = -1
    private var previousExpandedPosition = -1

    private var historyList: ArrayList<MyRewardInfo> = arrayListOf()

    /**
     * Keeps the passed list itself, not a copy, so later addItemList calls also append into the
     * caller's list.
     */
    fun setItemList(historyList: ArrayList<MyRewardInfo>) {
        this.historyList = historyList
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list and then redraws every row instead of notifying only the
     * inserted range.
     */
    fun addItemList(historyInfo: ArrayList<MyRewardInfo>) {
        historyList.addAll(historyInfo)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: MissionRewardsHistoryItemViewHolder, position: Int) {

        // Builds a new binding over the same itemView on each bind instead of reusing the holder's
        // binding.
        val binding = TextListBinding.bind(holder.itemView)
        binding.secondRow.visibility = View.VISIBLE
        // Every row is always shown expanded
        val isExpanded = true
        binding.root.isActivated = isExpanded

        // The holder's adapter position can be RecyclerView.NO_POSITION (-1) while a layout change
        // is still pending.
        previousExpandedPosition = holder.adapterPosition

        val element = historyList[position]
        holder.setInfo(element)

        // A click resets the expansion index to -1 and rebinds only this row, which is drawn
        // expanded again.
        binding.root.setOnClickListener {
            mExpandedPosition = if (isExpanded) -1 else position
            notifyItemChanged(position)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MissionRewardsHistoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TextListBinding.inflate(inflater, parent, false)
        return MissionRewardsHistoryItemViewHolder(binding)
    }

    inner class MissionRewardsHistoryItemViewHolder(val binding: TextListBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * When score, receivedAt or claimedAt is null, the matching label is not touched, so a
         * recycled row keeps the text from its previous item.
         */
        fun setInfo(historyInfo: MyRewardInfo) {
            binding.secondLabel?.text = historyInfo.name
            binding.thirdLabel?.text = historyInfo.id.toString()
            historyInfo.requiredScore?.let { score ->
                val point = score.toLong()
                val pointString: String
                // Checks the first character of the whole-number score. A negative score already
                // starts with a minus and is shown as is, and any other score gets a minus prefix:
                // 50 shows as -50 and -20 shows as -20. Both get the fixed Thai suffix and the
                // same colour.
                point.toString()[0].toString().also {

                    if (it == "-") {
                        binding.fifthLabel?.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ColorRes.rewardScoreText
                            )
                        )
                        pointString = "$point คะแนน"
                    } else {
                        binding.fifthLabel?.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                ColorRes.rewardScoreText
                            )
                        )
                        pointString = "-$point คะแนน"
                    }
                }
                binding.fifthLabel?.text = pointString
            }

            if (historyInfo.receivedAt != null) {
                binding.fourthLabel?.text =
                    "ได้รับแล้ว"
            }

            // The label is the day as dd, the Thai month name for the month number, the year as
            // yyyy and the time as HH:mm, joined by single spaces; all four parts come from the
            // same converted date.
            historyInfo.claimedAt?.let { endDate ->
                val date = endDate.toLocalDate().toDate()
                val endMonth = endDate.toLocalDate().monthOfYear
                binding.firstLabel?.text = "${
                    DateTimeUtils.getDateFormatted(date, "dd")
                } ${DateTimeUtils.getMonthThailandFormatted(
                    itemView.context, endMonth
                )} ${DateTimeUtils.getDateFormatted(date, "yyyy")} ${
                    DateTimeUtils.getDateFormatted(date, "HH:mm")
                }"
            }
        }
    }
}
