/*
 * Shows scheduled lives in a RecyclerView whose row layout depends on the list size: with more
 * than one entry each row is a grid item, otherwise the lone entry uses a separate single-item
 * layout. Clicks from either holder go to mListener with the entry read back from the list by
 * position.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.live.viewholders.NextLiveItemViewHolder
import com.melnevex.core.bnkcore.flow.live.viewholders.SingleLiveItemViewHolder
import app.ui.binding.ItemLiveGridBinding
import app.ui.binding.LottieItemBinding
import imaging.BlurPostprocessor

class LiveGridAdapter(context: Context, itemList: List<ScheduleModelInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val postprocessor: BlurPostprocessor = BlurPostprocessor(context, 50)
    /**
     * The list is fixed for the adapter's lifetime, which keeps the size test in
     * onCreateViewHolder and onBindViewHolder in agreement, so each cast matches the holder that
     * was created.
     */
    private val mItemList: List<ScheduleModelInfo> = itemList
    var mListener: com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo>? = null

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This must match the test in onCreateViewHolder: a list of 2 gives grid holders, while a
        // list of 1 gives the single holder.
        if (mItemList.size > 1) {
            val nextLiveItemViewHolder = holder as NextLiveItemViewHolder
            Log.d("pi", position.toString())
            nextLiveItemViewHolder.setInfo(mItemList[position])
            nextLiveItemViewHolder.setOnItemClickListener(object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo> {
                override fun onClicked(info: ScheduleModelInfo, position: Int) {
                    // The entry is looked up by the position the holder reports rather than taken
                    // from the info argument; if mListener is null the click is dropped.
                    mListener?.onClicked(mItemList[position], position)
                }

            })
        } else {
            val singleLiveItemViewHolder = holder as SingleLiveItemViewHolder
            Log.d("pi", position.toString())
            singleLiveItemViewHolder.setInfo(mItemList[position])
            singleLiveItemViewHolder.setOnItemClickListener(object : com.melnevex.core.bnkcore.interfaces.OnItemClickListener<ScheduleModelInfo> {
                override fun onClicked(info: ScheduleModelInfo, position: Int) {
                    mListener?.onClicked(mItemList[position], position)
                }

            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (mItemList.size > 1) {
            val binding = ItemLiveGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NextLiveItemViewHolder(binding)
        }
        val binding = LottieItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SingleLiveItemViewHolder(binding)
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, catchUpList: ArrayList<ScheduleModelInfo>)
    }
}
