/*
 * Fills a transfer-history card from a PhotoHistoryModel, showing item name, image, transaction
 * id, quantity, wallet code and transaction type. The type text is coloured by whether it equals
 * "Received". The subtitle is first set to the raw createdAt and is only overwritten further down
 * when that string parses. That order lets an unparseable date still show something.
 */
package com.melnevex.core.bnkcore.flow.collection.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.ui.binding.CardTextBinding
import com.melnevex.core.bnkcore.flow.ticket.models.PhotoHistoryModel
import com.melnevex.core.bnkcore.utils.DateTimeUtils
import com.melnevex.core.bnkcore.utils.toServerDate
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.visible

class MyCollectionPhotoTransferHistoryViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun setInfo(mInfo: PhotoHistoryModel) {
        binding.countView.text = mInfo.itemName
        binding.photoView.setImageURI(mInfo.imageFileUrl)
        binding.titleView.text = mInfo.transactionId.toString()
        binding.infoView.text = mInfo.quantity.toString()
        binding.subtitleView.text = mInfo.createdAt
        binding.dateView.text = mInfo.transactionType
        // When referenceWalletInfo or walletCode is null, toString on the nullable value puts the
        // literal text "null" in the tag.
        binding.tagView.text = mInfo.referenceWalletInfo?.walletCode.toString()
        // This is an exact, case-sensitive match, so any other value, including null or
        // "received", gets the transactionOther colour.
        if (mInfo.transactionType == "Received") {
            binding.dateView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.transactionReceived))
        } else {
            binding.dateView.setTextColor(ContextCompat.getColor(itemView.context, ColorRes.transactionOther))
        }

        if (mInfo.isRandom == true) {
            binding.iconView?.visible()
        } else {
            binding.iconView?.gone()
        }

        // When createdAt parses, subtitle becomes dd, Thai month name, yyyy and HH:mm joined by
        // spaces, overriding the raw createdAt set above.
        // An unparseable createdAt throws ParseException; it is treated like a missing one.
        val serverDate = runCatching { mInfo.createdAt?.toServerDate() }.getOrNull()
        val date = serverDate?.toDate()
        val month = serverDate?.monthOfYear
        // If either date or month is null, the raw createdAt set earlier stays as the subtitle.
        if (date != null && month != null) binding.subtitleView.text = "${date?.let { DateTimeUtils.getDateFormatted(it, "dd") }} ${month?.let { DateTimeUtils.getMonthThailandFormatted(this.requireContext(), it) }} ${date?.let { DateTimeUtils.getDateFormatted(it, "yyyy") }} ${date?.let { DateTimeUtils.getDateFormatted(it, "HH:mm") }}"
    }
}
