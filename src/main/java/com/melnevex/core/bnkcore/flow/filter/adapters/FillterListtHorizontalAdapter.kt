/*
 * Supplies one tab's row of filter choices to a horizontal RecyclerView. The tab fixed at
 * construction picks a matching pair of title and icon lists. Each row is bound with its title,
 * its icon and the current index, and a tap reports the tab, row, title and icon to the listener.
 * The lists are filled only inside getItemCount, which RecyclerView calls before it binds rows.
 */
package com.melnevex.core.bnkcore.flow.filter.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIdTable

import app.ui.binding.ItemFilterBinding

import com.melnevex.core.bnkcore.flow.filter.viewholder.FillterItemViewHolder

class FillterListtHorizontalAdapter(var selectedTabPosition: Int, var index: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listTitleFilter: List<String>? = null
    private var listDrawableFilter: List<Int>? = null
    /**
     * Copied once in init, so later writes to selectedTabPosition change neither the lists nor the
     * tab that taps report.
     */
    private var tabPosition: Int? = null

    var listener: OnClickItemFilterListener? = null

    init {
        tabPosition = selectedTabPosition
    }

    // Titles and icons shown depend on the tab this list belongs to
    private fun setFilterList() {
        // Tab 0 gives 4 entries, tab 1 gives 10, and any other value gives 12.
        when (tabPosition) {
            0 -> {
                listTitleFilter = listOf("None", "Smooth", "Natural", "Hazy")
            }
            1 -> {
                listTitleFilter = listOf("None", "White", "Romantic", "Vivid", "Beauty", "Pink", "Classic", "Blue", "Fresh", "Japanese Style")
            }
            else -> {
                listTitleFilter = listOf("ไม่มี", "Boom", "Rainbow rat", "Star cat", "อังคอร์", "Zodiac cat", "Ribbon cat", "โบว์แดง", "หน้ากากงิ้ว", "Purple cat", "เทพธิดาดอกไม้", "เจ้าหญิงน้อย")
            }
        }
        // Built in the same order as the titles, so position n in both lists is one entry, and
        // both lists must stay the same length.
        when (tabPosition) {
            0 -> {
                listDrawableFilter = listOf(ResourceIdTable.filterNone, ResourceIdTable.beautySmooth, ResourceIdTable.beautyNatural, ResourceIdTable.beautyHazy)
            }
            1 -> {
                listDrawableFilter = listOf(ResourceIdTable.filterNone, ResourceIdTable.filterWhite, ResourceIdTable.filterRomantic, ResourceIdTable.filterVivid, ResourceIdTable.filterBeauty, ResourceIdTable.filterPink, ResourceIdTable.filterClassic, ResourceIdTable.filterBlue, ResourceIdTable.filterFresh, ResourceIdTable.filterJapaneseStyle)
            }
            else -> {
                listDrawableFilter = listOf(ResourceIdTable.filterNone, ResourceIdTable.effectBoom, ResourceIdTable.effectRainbowRat, ResourceIdTable.effectStarCat, ResourceIdTable.effectAngkor, ResourceIdTable.effectZodiacCat, ResourceIdTable.effectRibbonCat, ResourceIdTable.effectRedBow, ResourceIdTable.effectOperaMask, ResourceIdTable.effectPurpleCat, ResourceIdTable.effectFlowerGoddess, ResourceIdTable.effectLittlePrincess)
            }
        }
    }

    override fun getItemCount(): Int {
        // Rebuilds both lists on every call, which is what keeps the !! reads in onBindViewHolder
        // from being null.
        setFilterList()
        return listTitleFilter!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FillterItemViewHolder
        val item = listTitleFilter!![position]
        // A change to index shows only after the rows are rebound.
        viewHolder.setInfoImageCircle(item, listDrawableFilter!![position], index)
        // The listener is read at tap time, so one set after binding still receives taps, and the
        // position reported is the one captured when the row was bound.
        holder.itemView.setOnClickListener {
            listener?.onClickItemFilter(tabPosition!!, position, listTitleFilter!![position], listDrawableFilter!![position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemFilterBinding = ItemFilterBinding.inflate(inflater, parent, false)
        return FillterItemViewHolder(binding)
    }

    fun setOnClickItemFilter(onClickItemFilterListener: OnClickItemFilterListener?) {
        this.listener = onClickItemFilterListener
    }

    interface OnClickItemFilterListener {
        fun onClickItemFilter(selectedTabPosition: Int, position: Int, filterName: String, imgResFilter: Int)
    }

}
