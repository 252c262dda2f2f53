/*
 * Drives a RecyclerView with a fixed row count, inflating title-and-icon rows into
 * ElectionCodesViewHolder. No data is bound, so each row shows the layout as inflated. setInfo
 * only asks for a full redraw. lockClick runs a callback and then ignores repeats for half a
 * second.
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

class ElectionPreviewAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoading = false

    fun setOnItemClickListener(listener: OnItemClickListener<MemberProfileInfo>) {

    }

    fun setInfo(infos: List<MemberProfileInfo>) {
        notifyDataSetChanged()
    }

    /**
     * The count does not depend on any data, so rows exist for positions 0 through 99.
     */
    override fun getItemCount(): Int = 100

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = TitleIconBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return ElectionCodesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    // Runs the callback once, then ignores further calls for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // Handler() takes the calling thread's Looper, so this must be called on a Looper
            // thread. A second call 200 ms after the first is dropped; one at 700 ms runs.
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }
}
