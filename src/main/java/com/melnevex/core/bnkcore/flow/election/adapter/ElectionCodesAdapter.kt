/*
 * Shows ElectionCodeSetByIdInfo items as title-and-icon rows in ElectionCodesViewHolder. Each bind
 * passes the holder both the item and the shared list of selected positions, so the holder can
 * mark the row. addInfo appends data and redraws. updateSelectedPos swaps in a new selection list
 * without redrawing, so the caller must refresh the list for the change to show.
 */
package com.melnevex.core.bnkcore.flow.election.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TitleIconBinding
import com.melnevex.core.bnkcore.flow.election.view_holder.ElectionCodesViewHolder
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.election.ElectionCodeSetByIdInfo

class ElectionCodesAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListCodeInfo = ArrayList<ElectionCodeSetByIdInfo>()
    /**
     * Positions the caller marks as selected; the same list object is handed to every bound
     * holder.
     */
    private var mPosList = ArrayList<Int>()
    /**
     * Guard flag for lockClick; it stays true for 500 ms after a callback runs.
     */
    private var isLoading = false

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {

    }

    fun addInfo(infos: List<ElectionCodeSetByIdInfo>) {
        mListCodeInfo.addAll(infos)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list by reference, so the caller's later edits are seen at the next bind.
     */
    fun updateSelectedPos(posList: ArrayList<Int>) {
        mPosList = posList
    }

    override fun getItemCount(): Int {
        return mListCodeInfo.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = TitleIconBinding
            .inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ElectionCodesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mListCodeInfo?.let {
            val viewHolder = holder as ElectionCodesViewHolder

            viewHolder.setInfo(it[position], mPosList)
        }


    }

    // Runs the callback once, then ignores further calls for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // Handler() uses the calling thread's Looper, so this must run on a Looper thread such
            // as the main thread. Taps at 0 ms and 300 ms run only the first callback; a tap at
            // 600 ms runs again.
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }
}
