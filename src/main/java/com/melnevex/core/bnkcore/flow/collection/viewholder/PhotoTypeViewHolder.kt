/*
 * Renders one photo-type label, coloured as selected when its adapter position equals currentType.
 * Taps pass the label and position to the listener stored by setOnCLickListener.
 */
package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.ItemPhotoTypeBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener

class PhotoTypeViewHolder(private val binding: ItemPhotoTypeBinding) : RecyclerView.ViewHolder(binding.root) {
    var mListener: OnItemClickListener<String>? = null

    fun setInfo(photoTypeInfo: String, position: Int, currentType: Int) {
        binding.labelText.text = photoTypeInfo
        if (position == currentType) {
            binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textSelected))
        } else {
            binding.labelText.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.textUnselected))
        }
        binding.root.setOnClickListener {
            // setOnCLickListener must run before the user taps, or the !! throws
            // NullPointerException.
            mListener!!.onClicked(photoTypeInfo, position)
        }
    }

    fun setOnCLickListener(listener: OnItemClickListener<String>) {
        mListener = listener
    }
}
