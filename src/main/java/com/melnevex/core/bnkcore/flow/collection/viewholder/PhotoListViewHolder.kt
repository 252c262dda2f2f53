/*
 * Binds one photo tile: a downscaled cover image, a count label shown only for quantities above
 * one, and a badge shown only when isRandom is exactly true.
 */
package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemPhotoCollectionBinding
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.utils.setResizeSmallImageURI
import com.melnevex.core.bnkcore.utils.toShopNumberFormat
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

class PhotoListViewHolder(private val binding: ItemPhotoCollectionBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(info: PhotoInfo) {
        binding.imageCover?.setResizeSmallImageURI(info.imageFileUrl)
        // A null quantity counts as 0, so 0, 1 or null hide the label. A quantity of 3 is passed
        // as 3.0 to toShopNumberFormat.
        if ((info.quantity ?: 0) > 1) {
            binding.textTitle?.visible()
            binding.textTitle?.text = info.quantity?.toDouble()?.toShopNumberFormat()
        } else binding.textTitle?.gone()

        if (info.isRandom == true) binding.imageBadge?.visible() else binding.imageBadge?.gone()
    }
}
