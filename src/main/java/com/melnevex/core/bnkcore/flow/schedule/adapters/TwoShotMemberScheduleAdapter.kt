/*
 * Shows rows of a two-shot member schedule through TwoShotMemberScheduleViewHolder. The member
 * list only decides how many rows there are: 10 until a non-empty list is set, then its size.
 * Every row is bound the same way, because no item or position reaches the holder. setInfo does
 * not refresh the adapter.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTwoShotMemberScheduleBinding
import com.melnevex.core.bnkcore.flow.schedule.view_holders.TwoShotMemberScheduleViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class TwoShotMemberScheduleAdapter(context: Context) : RecyclerView.Adapter<TwoShotMemberScheduleViewHolder>() {

    private var mContext: Context? = null
    private var mListInfo: List<MemberProfile>? = null

    init {
        this.mContext = context
    }

    override fun getItemCount(): Int {
        // The count is 10 when the list is null or empty, and the list size otherwise. For
        // example, 4 members give 4 rows.
        var _mCount = 10

        if (mListInfo != null) {
            if (mListInfo!!.size > 0) {
                _mCount = mListInfo!!.size
            }

        }
        return _mCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoShotMemberScheduleViewHolder {
        val binding = ItemTwoShotMemberScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TwoShotMemberScheduleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TwoShotMemberScheduleViewHolder, position: Int) {

        // Called for every position, including the 10 placeholder rows, with no item data.
        holder.setInfo()
    }

    /**
     * Changes only the row count, and only after the caller triggers a refresh.
     */
    fun setInfo(listInfo: List<MemberProfile>) {
        mListInfo = listInfo
    }
}
