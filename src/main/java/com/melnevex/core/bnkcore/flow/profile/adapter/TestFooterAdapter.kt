/*
 * Shows member profiles as ItemTestFooterBinding rows, each paired with its tab bar entry.
 * setItemList takes both lists together, sorts the members by id and redraws. onBindViewHolder
 * then looks up the matching DebugTabbarListInfo by member id and writes its tabbar onto the
 * MemberProfile before passing it to TestFooterViewHolder.setInfo with the row position.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestFooterBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.TestFooterViewHolder
import com.melnevex.core.bnkcore.models.DebugTabbarListInfo
import com.melnevex.core.bnkcore.models.MemberProfile

class TestFooterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mMemberList: List<MemberProfile>? = null
    private var mTabbarList: List<DebugTabbarListInfo>? = null

    /**
     * Row count follows the member list alone, so tab bar entries with no matching member never
     * appear.
     */
    override fun getItemCount(): Int {
        return if (mMemberList != null) mMemberList!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Attach the tab bar entry that belongs to this member
        mMemberList?.get(position)?.let {
            // Overwrites the member's tabbar on every bind; when no entry's memberId equals the
            // member id, it becomes null.
            it.tabbar = mTabbarList?.firstOrNull {
                it.memberId == mMemberList?.get(position)?.id
            }?.tabbar
        }
        (holder as TestFooterViewHolder).setInfo(mMemberList!![position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemTestFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TestFooterViewHolder(binding)
    }

    fun setItemList(itemList: List<DebugTabbarListInfo>, memberList: List<MemberProfile>) {
        // Keeps a new list sorted ascending by id, so members with ids 3 and 1 show as 1 then 3.
        mMemberList = memberList.sortedBy { it.id }
        mTabbarList = itemList
        notifyDataSetChanged()
    }
}
