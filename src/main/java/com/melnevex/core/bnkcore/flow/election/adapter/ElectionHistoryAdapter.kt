/*
 * Shows ElectionHistoryResponseInfo records as card rows in ElectionHistoryViewHolder. addInfo
 * appends, setInfo replaces and clear empties the backing list, and each of them redraws
 * everything. On bind, the record at the row's position goes to its holder.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextGridBinding
import com.melnevex.core.bnkcore.flow.election.view_holder.ElectionHistoryViewHolder
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.election.ElectionHistoryResponseInfo

class ElectionHistoryAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mCodeListInfo = ArrayList<ElectionHistoryResponseInfo>()

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {

    }

    /**
     * Appends with no duplicate check; 4 rows plus 3 gives 7.
     */
    fun addInfo(infos: List<ElectionHistoryResponseInfo>) {
        mCodeListInfo.addAll(infos)
        notifyDataSetChanged()
    }

    /**
     * Clears first, so the result holds only the new items; an empty list works like clear.
     */
    fun setInfo(infos: List<ElectionHistoryResponseInfo>) {
        mCodeListInfo.clear()
        mCodeListInfo.addAll(infos)
        notifyDataSetChanged()
    }

    /**
     * Leaves zero rows; a later addInfo starts from an empty list.
     */
    fun clear() {
        mCodeListInfo.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mCodeListInfo.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = CardTextGridBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ElectionHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ElectionHistoryViewHolder.
        val viewHolder = holder as ElectionHistoryViewHolder
        viewHolder.setInfo(mCodeListInfo[position])

    }
}
