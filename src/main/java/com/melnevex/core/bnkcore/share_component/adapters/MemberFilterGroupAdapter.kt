/*
 * Shows exactly two rows: position 0 lists active members and position 1 lists graduated members.
 * setItemList splits the member list on graduatedAt and copies the selection into the adapter's
 * own selectedMemberIdList. That same list instance goes to both FilterGroupItemView rows when
 * they are created, along with adapterClick. On bind, each row gets its group's current list and
 * refreshes, and its header is hidden when the group is empty.
 */
package com.melnevex.core.bnkcore.share_component.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.viewholder.DiscoverViewHolder
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.share_component.view_holder.FilterGroupItemView

class MemberFilterGroupAdapter constructor(val adapterClick: (ArrayList<Int>) -> Unit)
    : RecyclerView.Adapter<DiscoverViewHolder>() {
    /**
     * Replaced as a whole by setItemList and never changed in place.
     */
    private var listGraduatedMembers = emptyList<MemberProfileInfo>()

    private var listActiveMembers = emptyList<MemberProfileInfo>()

    private var memberList: List<MemberProfile> = emptyList()
    private var newMemberList: List<MemberProfileInfo> = emptyList()
    /**
     * Owned by the adapter and passed by reference to both row views, so setItemList updates the
     * selection by changing its contents, never by assigning a new list.
     */
    private var selectedMemberIdList: ArrayList<Int> = ArrayList()

    override fun onBindViewHolder(holder: DiscoverViewHolder, position: Int) {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        // The view type decides which group a row shows, so the row view created for that type
        // always receives the matching list here.
        if (holder.itemViewType == TYPE_ACTIVE) {
            (holder.itemView as FilterGroupItemView).apply {
                // An empty group still keeps its row, but its header is hidden.
                if (listActiveMembers.isEmpty())
                    binding.headerLayout.visibility = View.GONE
                else
                    binding.headerLayout.visibility = View.VISIBLE

                binding.headerLayout.layoutParams = params
                memberList = listActiveMembers
                notifyData()
            }
        } else {
            (holder.itemView as FilterGroupItemView).apply {
                if (listGraduatedMembers.isEmpty())
                    binding.headerLayout.visibility = View.GONE
                else
                    binding.headerLayout.visibility = View.VISIBLE

                binding.headerLayout.layoutParams = params
                memberList = listGraduatedMembers
                notifyData()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverViewHolder {
        return when (viewType) {
            TYPE_ACTIVE -> {
                // The list passed here is the one current when the view is created. setItemList
                // later assigns new member lists rather than changing the old ones, and copies a
                // new selection into the existing selection list.
                FilterGroupItemView(parent.context, listActiveMembers, adapterClick, selectedMemberIdList)
                    .run {
                        initView()
                        setRecyclerViewAdapter()
                        // The active row has no title, and the graduated row shows "GRADUATED".
                        binding.titleText.visibility = View.GONE
                        DiscoverViewHolder(this)
                    }
            }
            TYPE_GRADUATED -> {
                FilterGroupItemView(parent.context, listGraduatedMembers, adapterClick, selectedMemberIdList)
                    .run {
                        initView()
                        setRecyclerViewAdapter()
                        binding.titleText.text = "GRADUATED"
                        DiscoverViewHolder(this)
                    }
            }
            else -> {
                // Not reached through getItemViewType, which returns only the two constants.
                DiscoverViewHolder(View(parent.context))
            }
        }
    }

    /**
     * A brand page's members (in English) and its selection; the rows show them split into active
     * and graduated members, as the other overload does.
     */
    fun setItemList(memberList: List<MemberProfile>, selectedMemberIdList: ArrayList<Int>) {
        this.memberList = memberList
        // Wraps each profile with the flag true and passes the result on as a BNK list.
        setItemList(memberList.map { MemberProfileInfo(it, true) }, selectedMemberIdList, true)
    }

    fun setItemList(newMemberList: List<MemberProfileInfo>, selectedMemberIdList: ArrayList<Int>, isBNK: Boolean) {
        this.newMemberList = newMemberList
        // When the caller passes the adapter's own list, copying is skipped, because clear() would
        // empty the source before addAll and lose the selection.
        if (this.selectedMemberIdList !== selectedMemberIdList) {
            this.selectedMemberIdList.clear()
            this.selectedMemberIdList.addAll(selectedMemberIdList)
        }
        // A member with null graduatedAt counts as active. For example, three members with one
        // graduation date give 2 active and 1 graduated.
        this.listActiveMembers = newMemberList.filter { it.graduatedAt == null }
        this.listGraduatedMembers = newMemberList.filter { it.graduatedAt != null }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the active group, and any other position is the graduated group.
        return if (position == 0) TYPE_ACTIVE else TYPE_GRADUATED
    }

    override fun getItemCount(): Int {
        // Always two rows, even when both groups are empty. In that case both headers are hidden.
        return 2
    }

    companion object {
        const val TYPE_ACTIVE = 0
        const val TYPE_GRADUATED = 1
    }
}
