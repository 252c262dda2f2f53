/*
 * Shows member profiles, each with a checked flag, through MemberItemViewHolder. Until setInfo
 * supplies a non-empty list, the count is 10 and binding does nothing, so placeholder rows appear.
 * setInfo does not notify the adapter, so the caller has to trigger a refresh after calling it.
 */
package com.melnevex.core.bnkcore.flow.schedule.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMemberBinding
import com.melnevex.core.bnkcore.flow.profile.view_holder.MemberItemViewHolder
import com.melnevex.core.bnkcore.models.MemberProfile

class TwoShotMemberListAdapter(context: Context) : RecyclerView.Adapter<MemberItemViewHolder>() {

    private var mContext: Context? = null
    private var mListInfo: List<MemberProfile>? = null
    private var mCheckedList: ArrayList<Boolean>? = null

    init {
        this.mContext = context
    }

    override fun getItemCount(): Int {
        // The count is 10 when the list is null or empty, and the list size otherwise. For
        // example, 3 members give 3 rows, and an empty list gives 10.
        var _mCount = 10

        if (mListInfo != null) {
            if (mListInfo!!.size > 0) {
                _mCount = mListInfo!!.size
            }

        }
        return _mCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemViewHolder {
        val binding =
            ItemMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberItemViewHolder, position: Int) {

        if (mListInfo != null) {
            if (mListInfo!!.size > 0) {
                // checkedList is read at the same position, so it must be at least as long as
                // listInfo.
                holder.setSelectedInfo(mListInfo!![position], mCheckedList!![position], position)
            }
        }
    }

    /**
     * Only stores both lists; the caller has to trigger the refresh.
     */
    fun setInfo(listInfo: List<MemberProfile>, checkedList: ArrayList<Boolean>) {
        mListInfo = listInfo
        mCheckedList = checkedList
    }
}
