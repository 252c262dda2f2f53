/*
 * Shows a checkable list of member profiles and keeps one of two selected-ID lists in step with
 * taps, choosing the list by the isBNK flag. filterList replaces the rows, the flag and both
 * lists, then redraws. Each bind syncs the row's isChecked from the active list and installs a tap
 * handler. A tap adds or removes the row's ID, reports the active list through the constructor
 * callback, then passes the new selection count to the OnItemClickListener. The lists are kept by
 * reference, so the caller sees every change, and setOnItemClickListener must run before any tap
 * because the handler uses !!.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.share_component.view_holder.MemberFiltersWhiteVersionViewHolder

import app.res.ResourceIdTable

import app.ui.binding.ProfileRowBinding

/**
 * adapterOnClick receives the active selected list after the change, true for an add or false for
 * a removal, and the ID involved as an Int.
 */
class MemberFiltersWhiteVersionAdapter(private val adapterOnClick: (list: List<Int>, isChecked: Boolean, checked: Int) -> Unit) :
        RecyclerView.Adapter<MemberFiltersWhiteVersionViewHolder>() {
    private var mListener: OnItemClickListener<Int>? = null
    private var mInfo: List<MemberProfileInfo> = emptyList()
    /**
     * Stays -1 until setInfo or filterList supplies a value; it is passed to every row's setInfo.
     */
    private var kamiOshiMemberId: Long = -1
    /**
     * Member ids are Long but are stored here as Int via toInt, and compared back with toLong.
     */
    private var selectedMemberBNKIdList: ArrayList<Int> = arrayListOf()
    private var selectedMemberCGMIdList: ArrayList<Int> = arrayListOf()
    private var isBNK = false
    private var graduateMembers: Int = 0
    /**
     * Size of the active list after the latest tap; getCountCheck hands it to mListener.
     */
    private var checkTemp = 0

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MemberFiltersWhiteVersionViewHolder {
        val view = ProfileRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return MemberFiltersWhiteVersionViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberFiltersWhiteVersionViewHolder, position: Int) {
        holder.setInfo(mInfo[position], kamiOshiMemberId, isBNK, mInfo.size, graduateMembers, position)
        if (isBNK) {
            // With an empty active list isChecked is left as the data has it; otherwise it is
            // reset from membership, e.g. list [5] checks id 5 and unchecks id 7.
            if (selectedMemberBNKIdList.isNotEmpty()) {
                val bnk = selectedMemberBNKIdList.firstOrNull { it.toLong() == mInfo[holder.adapterPosition].id }
                if (bnk != null) {
                    setCheckMember(holder, position)
                } else {
                    setUnCheckMember(holder, position)
                }
            }
        } else {
            if (selectedMemberCGMIdList.isNotEmpty()) {
                val bnk = selectedMemberCGMIdList.firstOrNull { it.toLong() == mInfo[holder.adapterPosition].id }
                if (bnk != null) {
                    setCheckMember(holder, position)
                } else {
                    setUnCheckMember(holder, position)
                }
            }
        }

        // Sets the icon again from isChecked, which covers the empty-list case where neither
        // setCheckMember nor setUnCheckMember ran.
        if (mInfo[position].isChecked) {
            holder.binding.centerIcon.setImageResource(ResourceIdTable.checkedIcon)
        } else {
            holder.binding.centerIcon.setImageResource(ResourceIdTable.uncheckedIcon)
        }
        // The handler captures position from this bind and reads mInfo at that index when tapped.
        holder.itemView.setOnClickListener {
            val id = mInfo[position].id
            if (mInfo[position].isChecked) {
                onRemoveMemberId(id)
                setUnCheckMember(holder, position)
            } else {
                // Picking the -100 / -200 entry, or any entry while it is picked, clears the other selections first
                if (isBNK) {
                    // Example: tapping id 7 while the list is [-100] clears the list and every
                    // isChecked, leaving [7].
                    if (id.toInt() == -100 || selectedMemberBNKIdList.contains(-100)) {
                        onRemoveAllMember()
                        onAddMemberId(id)
                        setCheckMember(holder, position)
                    } else {
                        onAddMemberId(id)
                        setCheckMember(holder, position)
                    }
                } else {
                    if (id.toInt() == -200 || selectedMemberCGMIdList.contains(-200)) {
                        onRemoveAllMember()
                        onAddMemberId(id)
                        setCheckMember(holder, position)
                    } else {
                        onAddMemberId(id)
                        setCheckMember(holder, position)
                    }
                }
            }
            // Taken after the add or removal, so the listener gets the new count.
            checkTemp = if (isBNK) selectedMemberBNKIdList.size else selectedMemberCGMIdList.size
            mListener!!.onClicked(getCountCheck(), position)
        }
    }

    private fun getCountCheck(): Int {
        return this.checkTemp
    }

    override fun getItemCount(): Int {
        return mInfo.size
    }

    /**
     * Does not notify the adapter; the caller must trigger a redraw.
     */
    fun setInfo(infos: List<MemberProfileInfo>, kamiOshiMemberId: Long) {
        this.mInfo = infos
        this.kamiOshiMemberId = kamiOshiMemberId
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Int>) {
        this.mListener = listener
    }

    fun filterList(
            infos: List<MemberProfileInfo>,
            kamiOshiMemberId: Long,
            isBNK: Boolean,
            selectedMemberBNKIdList: ArrayList<Int>,
            selectedMemberCGMIdList: ArrayList<Int>,
            graduateMembers: Int
    ) {
        this.mInfo = infos
        this.kamiOshiMemberId = kamiOshiMemberId
        this.isBNK = isBNK
        this.selectedMemberBNKIdList = selectedMemberBNKIdList
        this.selectedMemberCGMIdList = selectedMemberCGMIdList
        this.graduateMembers = graduateMembers
        // Full redraw so every row resyncs against the new lists.
        notifyDataSetChanged()
    }

    private fun setCheckMember(view: MemberFiltersWhiteVersionViewHolder, position: Int) {
        mInfo[position].isChecked = true
        view.binding.centerIcon.setImageResource(ResourceIdTable.checkedIcon)
    }

    private fun setUnCheckMember(view: MemberFiltersWhiteVersionViewHolder, position: Int) {
        mInfo[position].isChecked = false
        view.binding.centerIcon.setImageResource(ResourceIdTable.uncheckedIcon)
    }

    private fun onRemoveMemberId(itemId: Long) {
        if (isBNK) {
            // On a MutableList<Int>, remove takes the element, so this removes the ID value, not
            // an index.
            selectedMemberBNKIdList.remove(itemId.toInt())
            if (selectedMemberBNKIdList.isEmpty()) {
                // A full redraw is requested only when the last ID is removed.
                notifyDataSetChanged()
            }
        } else {
            selectedMemberCGMIdList.remove(itemId.toInt())
            if (selectedMemberCGMIdList.isEmpty()) {
                notifyDataSetChanged()
            }
        }
        adapterOnClick(if (isBNK) selectedMemberBNKIdList else selectedMemberCGMIdList, false, itemId.toInt())
    }

    /**
     * Clears only the active list but unchecks every row, and does not call adapterOnClick.
     */
    private fun onRemoveAllMember() {
        if (isBNK) {
            selectedMemberBNKIdList.clear()
        } else {
            selectedMemberCGMIdList.clear()
        }
        mInfo.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * No duplicate check; the ID is appended before the callback reports the list.
     */
    private fun onAddMemberId(itemId: Long) {
        if (isBNK) {
            selectedMemberBNKIdList.add(itemId.toInt())
        } else {
            selectedMemberCGMIdList.add(itemId.toInt())
        }
        adapterOnClick(if (isBNK) selectedMemberBNKIdList else selectedMemberCGMIdList, true, itemId.toInt())
    }
}
