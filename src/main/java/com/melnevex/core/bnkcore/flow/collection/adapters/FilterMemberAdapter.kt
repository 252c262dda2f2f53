/*
 * Shows a checkable member list that starts with an "All members" head entry and can be narrowed
 * by a name search. setBand has to run before setItemList or setItemListAgain, because those copy
 * the stored band name and image URL into the head entry. filter rebuilds filteredList from
 * memberList and posts EmptyFilterEvent. Binding always walks memberList and collapses rows
 * missing from filteredList, so positions always index memberList. Checkbox changes are written
 * back into the shared PhotoCollectionInfo objects and posted as add or remove events carrying the
 * position.
 */
package com.melnevex.core.bnkcore.flow.collection.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckableItemBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.melnevex.core.bnkcore.event.AddMemberFilterEvent
import com.melnevex.core.bnkcore.event.EmptyFilterEvent
import com.melnevex.core.bnkcore.event.RemoveMemberFilterEvent
import com.melnevex.core.bnkcore.models.nfc.PhotoCollectionInfo
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import org.greenrobot.eventbus.EventBus

class FilterMemberAdapter : RecyclerView.Adapter<FilterMemberAdapter.FilterMemberViewHolder>() {

    /**
     * Full list with the head entry at index 0; item count, binding and updateMember all read this
     * list.
     */
    private var memberList: ArrayList<PhotoCollectionInfo> = ArrayList()

    /**
     * Holds the entries that match the current query; only membership is read from it, to decide
     * which rows stay visible.
     */
    private var filteredList: List<PhotoCollectionInfo> = memberList.toList()

    /**
     * An empty query makes filteredList the same object as memberList. Otherwise names containing
     * the query, ignoring case, are kept in order, so "an" keeps "Ann" and "Joan". Every name must
     * be non-null, including the head entry's, which comes from setBand. An event is posted on
     * every call, so listeners learn whether nothing matches.
     */
    fun filter(query: String) {
        filteredList =
                if (query.isEmpty()) {
                    memberList
                } else {
                    val resultList: MutableList<PhotoCollectionInfo> = ArrayList()
                    val transformList = memberList.toList()
                    for (row in transformList) {
                        if (row.name!!.contains(query, true)) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }
        if (filteredList.isEmpty()) {
            EventBus.getDefault().post(EmptyFilterEvent(true))
        } else {
            EventBus.getDefault().post(EmptyFilterEvent(false))
        }
        notifyDataSetChanged()
    }

    /**
     * Counts memberList rather than filteredList, so rows hidden by the filter still hold their
     * positions.
     */
    override fun getItemCount(): Int {
        return memberList?.size ?: 0
    }

    private var mBand: String? = null
    private var mImageUrl: String? = null

    fun setBand(band: String, imageUrl: String) {
        mBand = band
        mImageUrl = imageUrl
    }

    /**
     * Rebuilds memberList as a new ArrayList with a checked head entry followed by the given
     * members, then clears the filter so every row shows.
     */
    fun setItemList(memberList: List<PhotoCollectionInfo>) {
        // The first entry stands for the whole band
        val infoMember = PhotoCollectionInfo()
        infoMember.name = mBand
        infoMember.band = "All members"
        infoMember.profileImageUrl = mImageUrl
        infoMember.isChecked = true

        this.memberList = ArrayList<PhotoCollectionInfo>()
        this.memberList.add(infoMember)
        this.memberList.addAll(memberList)
        filter("")
        notifyDataSetChanged()
    }

    /**
     * Does the same rebuild as setItemList, except that the head entry starts unchecked.
     */
    fun setItemListAgain(memberList: List<PhotoCollectionInfo>) {
        val infoMember = PhotoCollectionInfo()
        infoMember.name = mBand
        infoMember.band = "All members"
        infoMember.profileImageUrl = mImageUrl
        infoMember.isChecked = false

        this.memberList = ArrayList<PhotoCollectionInfo>()
        this.memberList.add(infoMember)
        this.memberList.addAll(memberList)
        filter("")
        notifyDataSetChanged()
    }

    /**
     * Returns the live memberList, head entry included, with whatever isChecked values the user
     * has set.
     */
    fun updateMember(): List<PhotoCollectionInfo> = memberList

    override fun onBindViewHolder(holder: FilterMemberViewHolder, position: Int) {
        if (memberList.isNotEmpty()) {
            val info = memberList[position]
            holder.itemImage?.setResizeImageURI(info.profileImageUrl)
            holder.itemName?.text = info.name
            holder.itemBand?.text = info.band

            // The old listener is cleared first, so restoring a recycled row's checkbox does not
            // fire it and post an add or remove event for the wrong item.
            holder.checkBox.setOnCheckedChangeListener(null)
            holder.checkBox?.isChecked = info.isChecked ?: false
            // A row tap flips isChecked, which must be non-null here, and pushes it into the
            // checkbox. That fires the checked-change listener below, so taps and direct checkbox
            // clicks post the same events.
            holder.itemView.setOnClickListener {
                info.isChecked = !info.isChecked!!
                holder.checkBox.isChecked = info.isChecked!!
            }

            // position is captured at bind time and indexes memberList, so position 0 in an event
            // always means the head entry.
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                info.isChecked = isChecked
                if (info.isChecked == true) {
                    EventBus.getDefault().post(AddMemberFilterEvent(memberList[position], position))
                } else {
                    EventBus.getDefault()
                        .post(RemoveMemberFilterEvent(memberList[position], position))
                }
            }

            // Items outside the filter are collapsed instead of removed
            if (filteredList.contains(info)) {
                holder.itemView.visible()
                // -1 is MATCH_PARENT width and -2 WRAP_CONTENT height, restoring full size to a
                // row that may have been collapsed while bound to another item.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(-1, -2)
            } else {
                holder.itemView.gone()
                // GONE together with a 0 by 0 size keeps the row from taking any space while it
                // still holds its position.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterMemberViewHolder {
        val binding =
                CheckableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterMemberViewHolder(binding)
    }
    /**
     * Exposes the binding's title, subtitle, checkbox and avatar views so onBindViewHolder can
     * fill them directly.
     */
    class FilterMemberViewHolder(val binding: CheckableItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        val itemName: TextView = binding.titleText
        val itemBand: TextView = binding.subtitleText
        val checkBox: CheckBox = binding.checkBox
        val itemImage: SimpleDraweeView = binding.avatarImage
    }
}
