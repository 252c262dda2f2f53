/*
 * Shows a three-option brand filter inside a card. Taps on three bound views are each mapped to a
 * FilterBrand, reported to one registered listener and then drawn as the selected option. The view
 * keeps the last tapped brand and the listener. setSelectedItem repaints all three labels, and can
 * also be called directly to show a selection without notifying the listener.
 */
package com.melnevex.core.bnkcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.ui.binding.StatsCardBinding
import com.melnevex.core.bnkcore.utils.extensions.getColorEx

class RankingFilterBrand : CardView, View.OnClickListener {

    private var listener: RankingFilterBrandClickListener? = null

    /**
     * Last brand picked by tap. It stays null until the first matched tap, so onClick falls back
     * to ALL.
     */
    private var brand: FilterBrand? = null

    /**
     * Assigned in initView, which both constructors call, so it is set before any click or
     * setSelectedItem.
     */
    private lateinit var binding: StatsCardBinding

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // Inflating with attachToRoot true makes the layout this card's child. The binding's views
        // are nullable, and a missing one is skipped by the safe calls and never gets a listener.
        binding = StatsCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.firstRow?.setOnClickListener(this)
        binding.genreCount?.setOnClickListener(this)
        binding.ll?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // The listener is called before the highlight changes. When no listener is set, the
            // highlight still updates.
            binding.firstRow -> {
                listener?.onRankingFilterItemClick(FilterBrand.ALL)
                brand = FilterBrand.ALL
            }
            binding.genreCount -> {
                listener?.onRankingFilterItemClick(FilterBrand.BNK48)
                brand = FilterBrand.BNK48
            }
            binding.ll -> {
                listener?.onRankingFilterItemClick(FilterBrand.CGM48)
                brand = FilterBrand.CGM48
            }
        }

        // A click on any other view keeps the previous brand, or ALL if none was picked yet.
        setSelectedItem(brand ?: FilterBrand.ALL)
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setRankingFilterBrandClickListener(listener: RankingFilterBrandClickListener) {
        this.listener = listener
    }

    /**
     * Each branch sets one label to the selected colour and background and the other two to
     * unselected, so the result never depends on the prior state. BNK48 highlights textView14 and
     * CGM48 highlights textView15.
     */
    fun setSelectedItem(filterBrand: FilterBrand) {
        when (filterBrand) {
            FilterBrand.BNK48 -> {
                binding.textView14?.setTextColor(context.getColorEx(ColorRes.selectedText))
                binding.textView14?.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.textView15?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.textView15?.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.cardInt?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.cardInt?.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            FilterBrand.CGM48 -> {
                binding.textView15?.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.textView15?.setTextColor(context.getColorEx(ColorRes.selectedText))
                binding.textView14?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.textView14?.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.cardInt?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.cardInt?.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
            else -> {
                // Covers ALL and any other FilterBrand value, highlighting cardInt.
                binding.cardInt?.setBackgroundResource(ResourceIdTable.selectedBackground)
                binding.cardInt?.setTextColor(context.getColorEx(ColorRes.selectedText))
                binding.textView14?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.textView14?.setBackgroundResource(ResourceIdTable.unselectedBackground)
                binding.textView15?.setTextColor(context.getColorEx(ColorRes.unselectedText))
                binding.textView15?.setBackgroundResource(ResourceIdTable.unselectedBackground)
            }
        }
    }

    /**
     * Called once per matched tap, with the brand the tapped view maps to.
     */
    interface RankingFilterBrandClickListener {
        fun onRankingFilterItemClick(filterBrand: FilterBrand)
    }
}
