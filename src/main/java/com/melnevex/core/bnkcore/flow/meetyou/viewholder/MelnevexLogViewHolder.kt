/*
 * Binds one SignalRLogInfo into a StatsBinding row: the log type goes in unitText with a
 * background chosen from it, and name, date and info fill the other three labels. The layout's own
 * unitText background is kept, so a recycled row returns to it for any type other than INFO or
 * ERROR.
 */
package com.melnevex.core.bnkcore.flow.meetyou.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable
import app.ui.binding.StatsBinding

import com.melnevex.core.bnkcore.models.signalr.SignalRLogInfo

class MelnevexLogViewHolder(val binding: StatsBinding) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Read once at construction, before any setInfo call can replace it, so later rows can restore
     * it.
     */
    private val defaultUnitBackground = binding.unitText.background

    fun setInfo(info: SignalRLogInfo){
        binding.unitText.text = info.logType
        // Exact, case-sensitive match. Any other type gets the label's default background from the
        // layout.
        if(info.logType == "INFO"){
            binding.unitText.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bg_label_stat_info)
        }
        else if (info.logType=="ERROR"){
            binding.unitText.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.bg_label_stat_error)
        }
        else {
            binding.unitText.background = defaultUnitBackground
        }
        binding.labelText.text = info.logName
        binding.titleText.text = info.logDate
        binding.valueText.text = info.logInfo
    }
}
