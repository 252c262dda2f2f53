package com.melnevex.core.bnkcore.flow.meetyou.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable
import app.ui.binding.StatsBinding

import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo

class SignalRLogViewHolder(val binding: StatsBinding) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Same binding as MelnevexLogViewHolder. Only exactly "INFO" or "ERROR" change the label
     * background. Other types leave whatever background the recycled view already had.
     */
    fun setInfo(info: SignalRLogInfo){
        binding.unitText.text = info.logType
        if(info.logType == "INFO"){
            binding.unitText.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bg_label_stat_info)
        }
        else if (info.logType=="ERROR"){
            binding.unitText.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bg_label_stat_error)
        }
        binding.labelText.text = info.logName
        binding.titleText.text = info.logDate
        binding.valueText.text = info.logInfo
    }
}
