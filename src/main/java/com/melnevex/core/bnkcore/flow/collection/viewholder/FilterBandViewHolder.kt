/*
 * Binds one PhotoCollectionInfo to an avatar and name, and on tap posts a SelectFilterBandEvent on
 * the default EventBus so subscribers learn which band was picked.
 */
package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AvatarTextBinding
import com.melnevex.core.bnkcore.event.SelectFilterBandEvent
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import org.greenrobot.eventbus.EventBus

class FilterBandViewHolder(private val binding: AvatarTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setInfo(info: PhotoCollectionInfo) {
        binding.avatar?.setResizeImageURI(info.imageFileUrl)
        binding.nameText?.text = info.title
        itemView.setOnClickListener {
            // A null title or URL is sent as an empty string, so the event never carries null.
            EventBus.getDefault().post(SelectFilterBandEvent(info.title ?: "", info.imageFileUrl ?: ""))
        }
    }
}
