/*
 * Shows ElectionCodeResponseInfo items in a RecyclerView, one ElectionViewHolder per row built
 * from ElectionBinding. Callers change the rows through addInfo, setInfo or clear, and each of
 * these redraws the whole list. When a row is bound, the holder gets the item at the same index.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ElectionBinding
import com.melnevex.core.bnkcore.flow.election.view_holder.ElectionViewHolder
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.election.ElectionCodeResponseInfo

class ElectionAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every row; getItemCount and onBindViewHolder both read it, so an adapter
     * position is an index here.
     */
    private var mCodeListInfo = ArrayList<ElectionCodeResponseInfo>()

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {

    }

    /**
     * Appends after the existing rows with no duplicate check, e.g. 3 rows plus 2 new gives 5.
     */
    fun addInfo(infos: List<ElectionCodeResponseInfo>) {
        mCodeListInfo.addAll(infos)
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows rather than appending; the elements are copied, so later edits to the
     * caller's list don't change what is shown.
     */
    fun setInfo(infos: List<ElectionCodeResponseInfo>) {
        mCodeListInfo.clear()
        mCodeListInfo.addAll(infos)
        notifyDataSetChanged()
    }

    fun clear() {
        mCodeListInfo.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mCodeListInfo.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = ElectionBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ElectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ElectionViewHolder.
        val viewHolder = holder as ElectionViewHolder
        viewHolder.setInfo(mCodeListInfo[position])

    }
}
