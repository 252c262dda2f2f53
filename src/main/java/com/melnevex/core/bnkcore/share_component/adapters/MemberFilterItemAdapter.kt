/*
 * Shows member profiles as rows with a check icon and keeps the caller's list of selected member
 * ids in step with taps. A tap on a row goes from the click listener set in onBindViewHolder into
 * onSelectMember. That method either toggles the id off, or adds it, first clearing every other
 * selection when exclusivity applies. After each change to the id list, adapterClick receives that
 * same list object. The row's isChecked flag and icon are then updated to match.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIdTable
import app.ui.binding.ConstraintDraweeBinding
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.share_component.view_holder.MemberFiltersViewHolder

/**
 * selectedMemberIdList is the caller's own ArrayList held by reference, so every add, remove and
 * clear here is visible to the caller. adapterClick always receives this same object, not a copy.
 */
class MemberFilterItemAdapter(context: Context, var memberList: List<MemberProfileInfo>, val adapterClick: (ArrayList<Int>) -> Unit, private val selectedMemberIdList: ArrayList<Int>) : RecyclerView.Adapter<MemberFiltersViewHolder>() {

    private var mContext: Context? = null
    private lateinit var binding: ConstraintDraweeBinding


    init {
        mContext = context
    }

    private fun isSelected(memberId: Int): Boolean {
        return selectedMemberIdList.contains(memberId)
    }

    private fun onAddMemberId(memberId: Int) {
        selectedMemberIdList.add(memberId)
        adapterClick.invoke(selectedMemberIdList)
    }

    /**
     * Clears isChecked on every profile and empties the id list. It then reports the empty list
     * and calls notifyDataSetChanged so every row rebinds without a stale check. In the exclusive
     * branches the callback therefore fires twice: first with an empty list, then with the single
     * new id.
     */
    private fun onRemoveAllMemberId() {
        for (member in memberList) {
            member.isChecked = false
        }
        selectedMemberIdList.clear()
        adapterClick.invoke(selectedMemberIdList)
        notifyDataSetChanged()
    }

    private fun onRemoveMemberId(memberId: Int) {
        // On a List<Int>, Kotlin's remove(element) removes the first matching id by value, not by
        // index.
        selectedMemberIdList.remove(memberId)
        adapterClick.invoke(selectedMemberIdList)
    }

    // -100 and -200 are exclusive choices: selecting one clears every other selection
    private fun onSelectMember(memberId: Int, view: MemberFiltersViewHolder, position: Int) {
        // The toggle-off branch comes first, so tapping an already selected -100 or -200 just
        // deselects it. Example: with [-100] selected, tapping 5 reaches the contains(-100) branch
        // and the list becomes [5]. With [3, 5] selected, tapping 7 reaches else and the list
        // becomes [3, 5, 7].
        when {
            isSelected(memberId) -> {
                onRemoveMemberId(memberId)
                onViewUnSelected(view, position)
            }
            memberId == -100 -> {
                onRemoveAllMemberId()
                onAddMemberId(memberId)
                onViewSelected(view, position)
            }
            memberId == -200 -> {
                onRemoveAllMemberId()
                onAddMemberId(memberId)
                onViewSelected(view, position)
            }
            selectedMemberIdList.contains(-100) -> {
                onRemoveAllMemberId()
                onAddMemberId(memberId)
                onViewSelected(view, position)
            }
            selectedMemberIdList.contains(-200) -> {
                onRemoveAllMemberId()
                onAddMemberId(memberId)
                onViewSelected(view, position)
            }
            else -> {
                onAddMemberId(memberId)
                onViewSelected(view, position)
            }
        }
    }

    private fun onViewSelected(view: MemberFiltersViewHolder, position: Int) {
        // The isChecked flag is what survives a rebind; the icon change only updates the row that
        // is on screen now.
        memberList[position].isChecked = true
        view.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_select)
    }

    private fun onViewUnSelected(view: MemberFiltersViewHolder, position: Int) {
        memberList[position].isChecked = false
        view.binding.rightIconView.setImageResource(ResourceIdTable.ic_check_deselect)
    }

    override fun getItemCount(): Int {
        return memberList.size
    }

    override fun onBindViewHolder(holder: MemberFiltersViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.setInfo(memberList[position], false)
        // The listener captures the position passed at bind time and uses it to index memberList.
        holder.itemView.setOnClickListener {
            // The id is converted with toInt so it can be compared against the Int entries in
            // selectedMemberIdList.
            onSelectMember(memberList[position].id.toInt(), holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberFiltersViewHolder {
        // Each new row gets a fresh inflated binding wrapped in its own view holder; the field
        // keeps only the latest one.
        binding = ConstraintDraweeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberFiltersViewHolder(binding)
    }
}
