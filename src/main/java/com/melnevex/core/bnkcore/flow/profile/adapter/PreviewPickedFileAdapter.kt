/*
 * Backs a RecyclerView of picked-media previews from an in-memory list of MediaPreviewModel.
 * setInfo replaces the whole list and redraws it, while removeInfo drops a single entry. Each bind
 * gives the holder the total count and its own model. It also wraps the holder's item-click and
 * remove callbacks, so clicks reach whichever listeners are set on the adapter at the moment of
 * the click.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import com.melnevex.core.bnkcore.flow.profile.view_holder.MediaPreviewViewHolder
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.utils.MediaPreviewModel

class PreviewPickedFileAdapter : RecyclerView.Adapter<MediaPreviewViewHolder>() {
    protected var mListener: OnItemClickListener<MediaPreviewModel>? = null
    protected var mRemoveListener: OnClickListener<Int>? = null
    protected var mInfo: MutableList<MediaPreviewModel> = mutableListOf()

    override fun getItemCount(): Int {
        return mInfo.size
    }

    /**
     * The view type comes from the model's type value, but onCreateViewHolder inflates the same
     * layout and holder for every type.
     */
    override fun getItemViewType(position: Int): Int {
        return mInfo[position].type.value
    }

    /**
     * A full redraw is requested only when exactly one item remains after the removal; for any
     * other remaining size, no change is notified here.
     */
    fun removeInfo(position: Int) {
        mInfo.removeAt(position)
        if (mInfo.size == 1) {
            notifyDataSetChanged()
        }
    }

    fun setInfo(infos: List<MediaPreviewModel>) {
        mInfo.clear()
        mInfo.addAll(infos)
        notifyDataSetChanged()
    }

    fun setOnClickedRemoveListener(listener: OnClickListener<Int>) {
        mRemoveListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<MediaPreviewModel>) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: MediaPreviewViewHolder, position: Int) {
        // The holder receives the size of the whole list, not just its own item.
        holder.setFileLength(mInfo.size)
        holder.setInfo(mInfo[position])
        holder.setOnItemClickListener(object : OnItemClickListener<MediaPreviewModel> {
            override fun onClicked(mediaPreviewModel: MediaPreviewModel, position: Int) {
                mListener?.onClicked(mediaPreviewModel, position)
            }
        })
        holder.setOnClickedRemoveListener(object : OnClickListener<Int> {
            override fun onClick(t: Int) {
                mRemoveListener?.onClick(t)
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MediaPreviewViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            LayoutIds.mediaPreview,
            viewGroup,
            false
        )
        return MediaPreviewViewHolder(view)
    }
}
