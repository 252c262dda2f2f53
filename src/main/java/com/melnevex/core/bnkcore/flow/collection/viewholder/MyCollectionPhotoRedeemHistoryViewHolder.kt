package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardTextBinding
import com.melnevex.core.bnkcore.models.nfc.PhotoInfo
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.visible

class MyCollectionPhotoRedeemHistoryViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(mInfo: PhotoInfo) {
        binding.countView.text = mInfo.title
        binding.photoView.setImageURI(mInfo.imageFileUrl)
        binding.titleView.text = mInfo.code
        binding.infoView.text = mInfo.quantity.toString()
        binding.subtitleView.text = mInfo.createdAt

        // Both branches are needed because a recycled row keeps the icon's last visibility.
        if (mInfo.isRandom == true) {
            binding.iconView?.visible()
        } else {
            binding.iconView?.gone()
        }

        // Rebuilds the subtitle as dd, Thai month name, yyyy and HH:mm joined by spaces, replacing
        // the raw createdAt set earlier when it can be parsed.
        // An unparseable createdAt throws ParseException; it is treated like a missing one.
        val serverDate = runCatching { mInfo.createdAt?.toServerDate() }.getOrNull()
        val date = serverDate?.toDate()
        val month = serverDate?.monthOfYear
        if (date != null && month != null) {
            binding.subtitleView.text = "${date?.let { DateTimeUtils.getDateFormatted(it, "dd") }} ${month?.let { DateTimeUtils.getMonthThailandFormatted(this.requireContext(), it) }} ${date?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }} ${date?.let { DateTimeUtils.getDateFormatted(it, "HH:mm") }}"
        }
    }
}
