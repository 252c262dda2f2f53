/*
 * Lists redeem history entries through ListAdapter, so callers submit new lists and DiffUtil works
 * out which rows changed. Each row shows the code, creation time, description and reward amount,
 * and shows the icon only for NFC entries. Tapping the third text opens
 * GlobalRedeemHistoryDetailActivity with the entry's redeem code. The nested diff callback decides
 * row identity and content equality.
 */
package com.melnevex.core.bnkcore.flow.ticket.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemGlobalRedeemHistoryBinding
import com.melnevex.core.bnkcore.flow.ticket.activities.GlobalRedeemHistoryDetailActivity
import com.melnevex.core.bnkcore.models.redeem.GlobalRedeemHistory
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.playBounceAnimation

class GlobalRedeemHistoryAdapter : ListAdapter<GlobalRedeemHistory, GlobalRedeemHistoryAdapter.GlobalRedeemHistoryViewHolder>(RedeemCodeHistoryDiffCallback()) {

    override fun onBindViewHolder(holder: GlobalRedeemHistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlobalRedeemHistoryViewHolder {
        val binding = ItemGlobalRedeemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GlobalRedeemHistoryViewHolder(binding)
    }

    class GlobalRedeemHistoryViewHolder constructor(val binding: ItemGlobalRedeemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Data may be null. In that case every text is set to an empty string and the icon is
         * hidden, because the NFC check passes only on true.
         */
        fun bind(data: GlobalRedeemHistory?) {
            if (data?.isNFC == true) {
                binding.iconView?.visible()
            } else {
                binding.iconView?.gone()
            }

            binding.firstText?.also {
                it.text = data?.redeemCode() ?: ""
            }

            binding.secondText?.also {
                it.text = data?.createdAt() ?: ""
            }

            binding.fourthText?.also {
                it.text = data?.description ?: ""
            }

            binding.fifthText?.also {
                it.text = data?.rewardItemAmount() ?: ""
            }

            binding.thirdText?.also {
                // Navigation is passed as the block to playBounceAnimation. The detail screen
                // receives the redeem code under the extra key "code".
                it.setOnClickListener { view ->
                    view.playBounceAnimation {
                        val context = requireContext()
                        val bundle = Bundle().apply {
                            putString("code", data?.redeemCode)
                        }
                        val intent = Intent(context, GlobalRedeemHistoryDetailActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        context.startActivity(intent)
                    }
                }
            }


        }
    }

    class RedeemCodeHistoryDiffCallback : DiffUtil.ItemCallback<GlobalRedeemHistory>() {
        /**
         * Contents are compared with equals on the whole GlobalRedeemHistory, so a change to any
         * field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: GlobalRedeemHistory, newItem: GlobalRedeemHistory) = oldItem == newItem

        /**
         * A row keeps its identity only when both the redeem code and the description match. Two
         * entries with the same code but different descriptions are treated as one removed row and
         * one inserted row.
         */
        override fun areItemsTheSame(oldItem: GlobalRedeemHistory, newItem: GlobalRedeemHistory) = oldItem.redeemCode == newItem.redeemCode && oldItem.description == newItem.description

    }
}
