/*
 * Shows prefix or suffix templates and keeps a single choice in the items' own isSelected flags.
 * submitList loads the items, and the holder reports taps to onItemClick, which updates the flags
 * and rows and then calls the registered callback. getNameSelected and clearSelected read or reset
 * the choice from outside.
 */
package com.melnevex.core.bnkcore.flow.greeting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemChoosePrefixOrSuffixBinding

import com.melnevex.core.bnkcore.flow.greeting.viewholder.ChoosePrefixOrSuffixViewHolder
import com.melnevex.core.bnkcore.models.greeting.PrefixSuffixTemplatesInfo

class ChoosePrefixOrSuffixAdapter : RecyclerView.Adapter<ChoosePrefixOrSuffixViewHolder>() {

    private var templateList: ArrayList<PrefixSuffixTemplatesInfo>? = null
    private var onPrefixOrSuffixSelected: ((PrefixSuffixTemplatesInfo?) -> Unit)? = null

    /**
     * A tap toggles the tapped item and clears any other selected item, so at most that one stays
     * selected. With item 1 selected, tapping item 3 clears 1, selects 3 and redraws both; tapping
     * 3 again leaves nothing selected.
     */
    internal fun onItemClick(position: Int, selected: PrefixSuffixTemplatesInfo?) {
        if (selected == null) return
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

        // The callback gets the tapped item whether it was just selected or deselected, so its
        // isSelected flag tells which.
        onPrefixOrSuffixSelected?.invoke(templateList?.get(position))
    }

    fun clearSelected() {
        templateList?.forEachIndexed { index, it ->
            if (it.isSelected) {
                it.isSelected = false
                templateList?.set(index, it)
                notifyItemChanged(index)
            }
        }
    }

    fun getNameSelected(): PrefixSuffixTemplatesInfo? {
        return templateList?.lastOrNull { it.isSelected }
    }

    fun setOnPrefixOrSuffixSelected(block: (PrefixSuffixTemplatesInfo?) -> Unit) {
        onPrefixOrSuffixSelected = block
    }

    fun submitList(list: List<PrefixSuffixTemplatesInfo>?) {
        templateList?.clear()
        templateList = arrayListOf<PrefixSuffixTemplatesInfo>()
        // Only references are copied, so isSelected changes made here also show on the caller's
        // objects.
        list?.let { templateList?.addAll(it) }

        notifyDataSetChanged()
    }

    override fun getItemCount() = templateList?.size ?: 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChoosePrefixOrSuffixViewHolder {
        return ChoosePrefixOrSuffixViewHolder(
            ItemChoosePrefixOrSuffixBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ChoosePrefixOrSuffixViewHolder, position: Int) {
        holder.bind(templateList?.get(position)) { pos, pre ->
            onItemClick(pos, pre)
        }
    }
}
