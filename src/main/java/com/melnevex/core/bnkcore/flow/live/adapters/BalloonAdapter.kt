/*
 * Shows the balloon options whose image file is saved in the app's private "balloonFile" directory
 * under "balloon_" plus the balloon id, and tracks one selected row. setInfo appends only balloons
 * whose file exists and decodes to a bitmap. Each row draws that bitmap as a nine-patch background
 * with the coin price as text. currentPosition marks the selected row, which onBindViewHolder
 * paints with the selected background. Tapping a row moves the selection, rebinds the old and new
 * rows and reports the balloon to the listener given to setBalloonOnClickListener.
 */
package com.melnevex.core.bnkcore.flow.live.adapters

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.res.AnimIds
import app.res.ResourceIdTable
import app.ui.binding.DraweeItemBinding
import com.melnevex.core.bnkcore.models.GiftFloatMessageLiveInfo
import com.melnevex.core.bnkcore.utils.NinePatchBitmapFactory
import java.io.File

open class BalloonAdapter(val context: Context) :
    RecyclerView.Adapter<BalloonAdapter.BalloonViewHolder>() {

    private var mOnClickBalloonItemListener: OnItemClickListener<GiftFloatMessageLiveInfo>? = null

    /**
     * Starts empty and is only appended to in this class, so the non-null assertions on it hold
     * here.
     */
    private var listBalloon: ArrayList<GiftFloatMessageLiveInfo>? = ArrayList()

    private var pos: Int = 0

    /**
     * Holds the previously selected row after a tap; -1 means none yet.
     */
    var lastPosition: Int = -1

    var currentPosition: Int = 0

    /**
     * Moves the selection: if row 2 is selected and row 5 is tapped, lastPosition becomes 2 and
     * currentPosition 5, both rows rebind to swap backgrounds, and the listener gets the balloon
     * at 5 with index 5.
     */
    private fun onItemSelected(position: Int) {
        lastPosition = currentPosition
        currentPosition = position

        if (lastPosition >= 0) {
            notifyItemChanged(lastPosition)
        }
        if (currentPosition >= 0) {
            notifyItemChanged(currentPosition)
        }

        mOnClickBalloonItemListener?.onClicked(listBalloon!![position], currentPosition)
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        if (position > lastPosition) {
            val animation = AnimationUtils.loadAnimation(context, AnimIds.itemAnimation)
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    override fun getItemCount(): Int {
        return listBalloon!!.size
    }


    fun setBalloonOnClickListener(onClickListener: OnItemClickListener<GiftFloatMessageLiveInfo>) {
        this.mOnClickBalloonItemListener = onClickListener;
    }


    /**
     * Appends to the existing list rather than replacing it, so repeated calls with the same
     * balloons add them again.
     */
    fun setInfo(result: List<GiftFloatMessageLiveInfo>) {
        listBalloon?.let {
            // When more than one balloon is already listed, the selection goes back to the first
            // row before new ones are appended.
            if (it.size > 1) {
                currentPosition = 0
            }
        }
        // Only balloons whose image file is stored locally and decodes are added
        for (info in result) {
            val cw = ContextWrapper(context)
            val directory: File = cw.getDir("balloonFile", Context.MODE_PRIVATE)
            val myPath = File(directory, "balloon_" + info.id)
            if (myPath.exists()) {
                val bitmap: Bitmap? = BitmapFactory.decodeFile(myPath.absolutePath)
                if (bitmap != null) {
                    listBalloon?.add(info)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BalloonViewHolder, position: Int) {
        val item = listBalloon!![position]
        holder.setInfo(item)
        if (position == currentPosition) {
            holder.binding.linearLayout.setBackgroundResource(ResourceIdTable.balloonSelectedBg)
        } else {
            holder.binding.linearLayout.setBackgroundResource(ResourceIdTable.balloonBg)
        }
        // Taps are taken on the preview view, not on the whole row.
        holder.binding.previewView.setOnClickListener {
            onItemSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalloonViewHolder {
        val binding =
            DraweeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = BalloonViewHolder(binding)
        return viewHolder
    }

    class BalloonViewHolder(val binding: DraweeItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        var imageDrawable = 0

        /**
         * Reads the same file that the adapter's setInfo checked; if the file is gone, the row
         * keeps whatever an earlier bind left, and if it fails to decode, only the price is set.
         */
        fun setInfo(info: GiftFloatMessageLiveInfo) {
            val cw = ContextWrapper(itemView.context)
            val directory: File =
                cw.getDir("balloonFile", Context.MODE_PRIVATE)
            val myPath = File(directory, "balloon_" + info.id)

            if (myPath.exists()) {
                val bitmap = BitmapFactory.decodeFile(myPath.absolutePath)
                if (bitmap != null) {
                    val drawable = NinePatchBitmapFactory.createNinePatchDrawable(
                        itemView.context.resources,
                        bitmap
                    )
                    binding.previewView.background = drawable
                    binding.nameText.text = info.coinPrice.toString()
                } else {
                    binding.nameText.text = info.coinPrice.toString()
                }
            }
        }
    }

    /**
     * Receives the tapped item and its adapter position.
     */
    interface OnItemClickListener<T> {
        fun onClicked(t: T, position: Int)
    }
}
