/*
 * Multi-select list adapter that records each member selection in four places at once. These are
 * the isChecked flag on each MemberProfile, the count checkTemp, the comma-terminated string
 * memberIdSet, and the ArrayList listMemberIdSet with its insert index listPosition. A row tap
 * toggles all four together and then reports the count and position to the listener.
 * listMemberIdSet must be non-null before the first bind, since onBindViewHolder dereferences it
 * with !!, and a listener must be set before any tap.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ConstraintDraweeBinding
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.view_holder.MemberFiltersViewHolder

class MemberFiltersAdapter(private val mContext: Context) : RecyclerView.Adapter<MemberFiltersViewHolder>() {
    private var mInfo: List<MemberProfile> = emptyList()
    private var mListener: OnItemClickListener<Int>? = null
    /**
     * Number of checked members; it can also be seeded directly through setMemberFilterChoose.
     */
    private var checkTemp: Int = 0
    private var listMemberIdSet: ArrayList<Int>? = null
    /**
     * Every id is stored with a trailing comma, for example "5,7,".
     */
    private var memberIdSet: String = ""
    /**
     * Index where the next id is inserted; add and remove keep it moving in step with the list
     * size.
     */
    private var listPosition: Int = 0

    private fun addMemberIdToList(id: Int) {
        if (listMemberIdSet == null) {
            listMemberIdSet = ArrayList()
        }
        // Inserts at listPosition and then advances it. Starting from an empty list at 0, ids 5
        // and 7 give [5, 7] with listPosition 2.
        listMemberIdSet?.add(listPosition, id)
        listPosition++
    }

    private fun removeMemberIdFromList(id: Int) {
        listMemberIdSet!!.remove(id)
        // listPosition never drops below zero, even when the id was not in the list.
        if (listPosition != 0) {
            listPosition--
        }
    }

    private fun removeMemberIdSet(id: Int) {
        val temp = "$id,"
        // The check is a substring match. For example, "11," also matches id 1, but the filter
        // then keeps "11," unchanged. With "1,11,", the split gives ["1", "11", ""], and removing
        // 1 yields "11,".
        if (memberIdSet.contains(temp)) {
            // drop whole entries only, so removing 1 leaves 11 intact
            memberIdSet = memberIdSet.split(",")
                .filter { it.isNotEmpty() && it != id.toString() }
                .joinToString("") { "$it," }
        }
        // The list entry is removed whether or not the string held the id.
        removeMemberIdFromList(id)
    }

    private fun setCheckMember(view: MemberFiltersViewHolder, position: Int) {
        mInfo[position].isChecked = true
        view.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_select)
    }

    private fun setCountCheck(isCheck: Boolean) {
        if (isCheck) {
            checkTemp++
        } else {
            checkTemp--
        }
    }

    private fun setMemberIdSet(id: Int) {
        // Appends "id,": "" becomes "5,", and "5," becomes "5,7,".
        memberIdSet = if (memberIdSet != "") "$memberIdSet$id," else "$id,"
        addMemberIdToList(id)
    }

    private fun setUnCheckMember(view: MemberFiltersViewHolder, position: Int) {
        mInfo[position].isChecked = false
        view.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_deselect)
    }

    /**
     * Resets all four stores and rebinds every row. The list is cleared in place, so a reference
     * obtained from getListMemberId is emptied too.
     */
    fun clearSelected() {
        for (member in mInfo) {
            member.isChecked = false
        }
        this.checkTemp = 0
        this.listPosition = 0
        this.memberIdSet = ""
        this.listMemberIdSet?.clear()
        notifyDataSetChanged()
    }

    fun getCountCheck(): Int {
        return this.checkTemp
    }

    override fun getItemCount(): Int {
        return mInfo.size
    }

    /**
     * Returns the live list, so later taps keep changing what the caller holds.
     */
    fun getListMemberId(): ArrayList<Int>? {
        return listMemberIdSet
    }

    // comma-separated ids without the trailing comma
    fun getMemberIdSet(): String {
        return if (memberIdSet.isEmpty()) {
            ""
        } else {
            // Drops the trailing comma, for example "5,7," becomes "5,7".
            memberIdSet.substring(0, memberIdSet.length - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Swaps in a new empty list and zeroes the count and listPosition. memberIdSet keeps its
     * value.
     */
    fun removeListMemberId() {
        listMemberIdSet = ArrayList()
        checkTemp = 0
        listPosition = 0
    }

    fun setInfo(infos: List<MemberProfile>) {
        mInfo = infos
    }

    /**
     * Adopts the caller's list by reference; listPosition is left as it is.
     */
    fun setListMemberId(listMemberId: ArrayList<Int>?) {
        listMemberIdSet = listMemberId
    }

    fun setMemberFilterChoose(memberFilterChoose: Int) {
        checkTemp = memberFilterChoose
    }

    /**
     * An empty argument leaves the current string untouched. Otherwise the trailing comma is
     * restored to match the internal format, for example "5,7" becomes "5,7,".
     */
    fun setMemberIdSet(memberIdSet: String) {
        if (memberIdSet != "") {
            this.memberIdSet = "$memberIdSet,"
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Int>) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: MemberFiltersViewHolder, position: Int) {
        holder.setInfo(mInfo[position])

        // When the id list has entries, it decides each row's check state and overwrites isChecked
        // to match. When it is empty, the stored isChecked flag decides the icon instead.
        if (listMemberIdSet!!.size != 0) {
            val existId = listMemberIdSet?.any { it == mInfo[holder.adapterPosition].id!!.toInt() }
            if (existId == true) {
                setCheckMember(holder, position)
            } else {
                setUnCheckMember(holder, position)
            }
        } else {
            if (mInfo[position].isChecked) {
                holder.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_select)
            } else {
                holder.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_deselect)
            }
        }

        holder.itemView.setOnClickListener {

            // The tap toggles on the isChecked flag. Unchecking decrements the count and removes
            // the id from the string and the list; checking increments the count and appends the
            // id to both.
            if (mInfo[position].isChecked) {
                setUnCheckMember(holder, position)
                setCountCheck(false)
                removeMemberIdSet(mInfo[position].id!!.toInt())
            } else {
                setCheckMember(holder, position)
                setCountCheck(true)
                setMemberIdSet(mInfo[position].id!!.toInt())
            }
            // The listener receives the updated checked count, and the bound position.
            mListener!!.onClicked(getCountCheck(), position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MemberFiltersViewHolder {
        val itemBinding = ConstraintDraweeBinding.inflate(LayoutInflater.from(mContext), viewGroup, false)
        return MemberFiltersViewHolder(itemBinding)
    }
}
