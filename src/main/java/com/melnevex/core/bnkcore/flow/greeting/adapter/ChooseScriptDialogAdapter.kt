/*
 * Applies the same single-choice toggle to script templates and binds each row with the user name
 * and member name for the holder to render. Both names start as placeholder text. Setting userName
 * redraws every row, but assigning memberName does not refresh rows by itself. No callback fires
 * on selection; the choice is read later through getDialogSelected.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CardLabelBinding

import com.melnevex.core.bnkcore.flow.greeting.viewholder.ChooseScripDialogViewHolder
import com.melnevex.core.bnkcore.models.greeting.ScriptTemplatesInfo

class ChooseScriptDialogAdapter(var memberName:String = "[ชื่อของน้อง Member]") : RecyclerView.Adapter<ChooseScripDialogViewHolder>() {
    private var templateList: ArrayList<ScriptTemplatesInfo>? = null
    var userName:String = "[ชื่อของคุณ]"
        set(value) {
            // An empty name falls back to the placeholder, so this setter never hands rows an
            // empty user name.
            field = if (value == ""){
                "[ชื่อของคุณ]"
            }else{
                value
            }
            notifyDataSetChanged()
        }

    internal fun onItemClick(position: Int, selected: ScriptTemplatesInfo?) {
        if (selected == null) return
        // The tapped item flips, every other selected item is cleared, and each changed row is
        // redrawn.
        templateList?.forEachIndexed { index, it ->
            when {
                index == position -> {
                    selected.isSelected = !selected.isSelected
                    templateList?.set(index, selected)
                    notifyItemChanged(index)
                }
                it.isSelected -> {
                    it.isSelected = false
                    templateList?.set(index, it)
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun getDialogSelected(): ScriptTemplatesInfo? {
        // Returns the last selected item, or null when nothing is selected or no list has been
        // submitted.
        return templateList?.lastOrNull { it.isSelected }
    }

    fun submitList(list: List<ScriptTemplatesInfo>?) {
        templateList?.clear()
        templateList = arrayListOf<ScriptTemplatesInfo>()
        list?.let { templateList?.addAll(it) }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseScripDialogViewHolder {
        return ChooseScripDialogViewHolder(
            CardLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChooseScripDialogViewHolder, position: Int) {
        holder.bind(templateList?.get(position),userName, memberName) { pos, script ->
            onItemClick(pos, script)
        }
    }

    override fun getItemCount(): Int = templateList?.size ?: 0
}
