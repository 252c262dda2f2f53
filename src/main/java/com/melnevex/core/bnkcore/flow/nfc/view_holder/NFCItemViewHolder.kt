/*
 * Puts one redeem product into an NFC scan list row: its image, its title and its amount.
 */
package com.melnevex.core.bnkcore.flow.nfc.view_holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNfcScanBinding
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemProductInfo

class NFCItemViewHolder(val binding: ItemNfcScanBinding) : RecyclerView.ViewHolder(binding.rootView){
    fun setInfo(info:GlobalRedeemProductInfo){
        // Each view is reached with a safe call, so a view the binding lacks is skipped.
        binding.avatarView?.setImageURI(info.imageFileUrl)
        binding.subtitleView?.text = info.title
        // The amount goes in the title view and the title in the subtitle view; an amount of 3
        // reads "x 3".
        binding.titleView?.text = "x ${info.amount}"
    }
}
