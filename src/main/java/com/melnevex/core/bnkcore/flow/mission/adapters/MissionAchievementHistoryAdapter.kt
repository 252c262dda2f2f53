/*
 * Shows score transactions as rows that open to reveal a details area, and at most one row is open
 * at a time. setItemList replaces the backing list and addItemList appends to it, and both then
 * refresh every row. The open row is tracked in mExpandedPosition. Binding compares each row's
 * position with it, and a tap changes it and rebinds the tapped row and the row that was open
 * before. The text of each row comes from the view holder's setInfo.
 */
package com.melnevex.core.bnkcore.flow.mission.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.RelativeTextListBinding
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.models.ttt.MyScoreTransactionInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toLocalDate
import com.melnevex.core.bnkcore.utils.toNumberFormat

class MissionAchievementHistoryAdapter : RecyclerView.Adapter<MissionAchievementHistoryAdapter.MissionAchievementHistoryItemViewHolder>() {

    /**
     * Position of the open row, or -1 (RecyclerView.NO_POSITION) when none is open. The click
     * handler writes -1 directly to close a row.
     */
    private var mExpandedPosition = RecyclerView.NO_POSITION
    /**
     * The last position bound as open. It lets a tap on another row also rebind this one so that
     * it closes.
     */
    private var previousExpandedPosition = RecyclerView.NO_POSITION
    private lateinit var binding: RelativeTextListBinding
    private var historyList: ArrayList<MyScoreTransactionInfo> = arrayListOf()
    private var recyclerView: RecyclerView? = null

    fun addItemList(historyInfo: ArrayList<MyScoreTransactionInfo>) {
        // After setItemList this is the caller's own ArrayList, so appending here also changes the
        // caller's list.
        historyList.addAll(historyInfo)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = historyList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun setItemList(historyList: ArrayList<MyScoreTransactionInfo>) {
        // Keeps the caller's list itself, not a copy, so later changes to it show up here at the
        // next refresh.
        this.historyList = historyList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MissionAchievementHistoryItemViewHolder, position: Int) {

        // Fixed at bind time. The click below toggles from this value and rebinds this row and the one previously open.
        val isExpanded: Boolean = holder.adapterPosition == mExpandedPosition
        holder.binding.detailsLayout.visibility = if (isExpanded) View.VISIBLE else View.GONE
        holder.binding.iconImage.setImageResource(if (isExpanded) ResourceIdTable.iconExpanded else ResourceIdTable.iconCollapsed)
        holder.binding.rootView.isActivated = isExpanded

        if (isExpanded)
            // The row being drawn open is remembered so the next tap elsewhere can close it.
            previousExpandedPosition = holder.adapterPosition

        holder.setInfo(historyList[position])
        holder.binding.rootView.setOnClickListener {
            // Example: row 2 is open and row 5 is tapped. mExpandedPosition becomes 5, and since
            // previousExpandedPosition is 2, not 5, row 2 rebinds closed and row 5 rebinds open.
            // Tapping row 5 again sets -1 and only row 5 rebinds, now closed.
            mExpandedPosition = if (isExpanded) -1 else position
            if (previousExpandedPosition != RecyclerView.NO_POSITION && previousExpandedPosition != position)
                notifyItemChanged(previousExpandedPosition)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionAchievementHistoryItemViewHolder {
        binding = RelativeTextListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view: RelativeTextListBinding =
            RelativeTextListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets its own freshly inflated binding.
        return MissionAchievementHistoryItemViewHolder(view)
    }

    inner class MissionAchievementHistoryItemViewHolder(val binding: RelativeTextListBinding) : RecyclerView.ViewHolder(binding.rootView) {

        /**
         * A null score or timestamp leaves that field empty.
         */
        fun setInfo(historyInfo: MyScoreTransactionInfo) {

            // thirdText shows the transaction id after a fixed label.
            binding.fourthText?.text = historyInfo.label
            binding.secondText?.text = historyInfo.description
            binding.thirdText?.text = "หมายเลขอ้างอิง ${historyInfo.id}"

            // The field is cleared first because holders are reused, and a row with a null score
            // would otherwise keep the previous row's score.
            binding.fifthText?.text = ""
            historyInfo.score?.let {
                val score = it.toLong()
                // The sign is read from the first character of the decimal string. For example,
                // -150 gives "-", which means the negative colour and no plus sign. 150 and 0 both
                // take the positive colour and a leading "+".
                val firstIndex: String = score.toString()[0].toString()

                binding.fifthText?.setTextColor(if (firstIndex == "-") ContextCompat.getColor(itemView.context, ColorRes.negativeScore) else ContextCompat.getColor(itemView.context, ColorRes.positiveScore))
                binding.fifthText?.text = if (firstIndex == "-") "${toNumberFormat(score)} คะแนน" else "+${toNumberFormat(score)} คะแนน"
            }

            // Cleared for the same reason as the score: a reused holder with a null timestamp
            // would otherwise show the old date.
            binding.firstText?.text = ""
            historyInfo.timestamp?.let {
                // The text is built from the day (dd), the month name from
                // getMonthThailandFormatted for that month number, the year (yyyy) and the time
                // (HH:mm).
                val date = it.toLocalDate().toDate()
                val month = it.toLocalDate().monthOfYear
                binding.firstText?.text = "${DateTimeUtils.getDateFormatted(date, "dd")} ${DateTimeUtils.getMonthThailandFormatted(itemView.context, month)} ${DateTimeUtils.getDateFormatted(date, "yyyy")} ${DateTimeUtils.getDateFormatted(date, "HH:mm")}"
            }
        }
    }

}
