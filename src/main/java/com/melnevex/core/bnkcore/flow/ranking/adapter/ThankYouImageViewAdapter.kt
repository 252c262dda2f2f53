/*
 * Shows at most one preview row for thank-you content. Once setItemList receives a
 * ThankYouContentInfo, the count becomes 1 and the single ThankYouImageItemViewHolder is filled
 * from it; before that, the list is empty.
 */
package com.melnevex.core.bnkcore.flow.ranking.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.ranking.model.ThankYouContentInfo
import com.melnevex.core.bnkcore.flow.ranking.viewholder.ThankYouImageItemViewHolder
import app.ui.binding.MediaPreviewBinding

class ThankYouImageViewAdapter : RecyclerView.Adapter<ThankYouImageItemViewHolder>() {
    private var info: ThankYouContentInfo? = null
    private var mInfo: List<String> = ArrayList()

    override fun getItemCount(): Int = if (info != null) 1 else 0

    fun setItemList(info: ThankYouContentInfo) {
        this.info = info
        // notifyDataSetChanged makes RecyclerView re-read getItemCount, so the row appears on the
        // first call and is rebound on later calls.
        notifyDataSetChanged()
    }

    fun setItemList(imageList: List<String>) {
        this.mInfo = imageList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ThankYouImageItemViewHolder, position: Int) {
        // The field is copied to a local so the null check smart-casts. Position is ignored
        // because there is never more than one row.
        val info = this.info
        if (info != null) holder.setInfo(info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThankYouImageItemViewHolder {
        val binding = MediaPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThankYouImageItemViewHolder(binding)
    }
}
