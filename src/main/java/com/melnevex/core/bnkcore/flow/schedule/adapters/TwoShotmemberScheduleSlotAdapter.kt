/*
 * Shows schedule slot rows through TwoShotMemberScheduleSlotViewHolder, bound by position alone.
 * The member list decides only the row count: 10 while it is null or empty, then its size. Rows
 * are bound only once a non-empty list has been set. setInfo does not notify the adapter, so the
 * caller has to trigger a refresh.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextPairBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.TwoShotMemberScheduleSlotViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class TwoShotmemberScheduleSlotAdapter(context: Context) : RecyclerView.Adapter<TwoShotMemberScheduleSlotViewHolder>() {

    private var mContext: Context? = null
    private var mListInfo: List<MemberProfile>? = null

    init {
        this.mContext = context
    }

    override fun getItemCount(): Int {
        // The count is 10 when the list is null or empty, and the list size otherwise. For
        // example, 2 members give 2 rows.
        var _mCount = 10

        if (mListInfo != null) {
            if (mListInfo!!.size > 0) {
                _mCount = mListInfo!!.size
            }

        }
        return _mCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoShotMemberScheduleSlotViewHolder {
        val binding = ImageTextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TwoShotMemberScheduleSlotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TwoShotMemberScheduleSlotViewHolder, position: Int) {

        // While the list is null or empty, the 10 placeholder rows are created but left unbound.
        if (mListInfo != null) {
            if (mListInfo!!.size > 0) {
                // The holder gets only the index, not the MemberProfile at that index.
                holder.setInfo(position)
            }

        }
    }

    /**
     * Only stores the list; the caller has to trigger the refresh.
     */
    fun setInfo(listInfo: List<MemberProfile>) {
        mListInfo = listInfo
    }
}
