/*
 * Shows a list of members in a vertical RecyclerView, using a MemberFilterItemAdapter. Call
 * initView first, because binding is lateinit. Then call setRecyclerViewAdapter to attach an
 * adapter. After that, notifyData pushes the current memberList into the attached adapter and
 * redraws it.
 */
package com.melnevex.core.bnkcore.share_component.view_holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.flow.discover.viewholder.BaseDiscoverItemView
import com.melnevex.core.bnkcore.flow.search.MemberProfileInfo
import com.melnevex.core.bnkcore.share_component.adapters.MemberFilterItemAdapter
import app.ui.binding.ProfileListBinding
import app.res.ColorRes

open class FilterGroupItemView(
    context: Context?,
    var memberList: List<MemberProfileInfo>,
    var adapterClick: (ArrayList<Int>) -> Unit,
    var selectedMemberIdList: ArrayList<Int>
) : BaseDiscoverItemView(context) {

    lateinit var binding: ProfileListBinding

    /**
     * Each read builds a new adapter from the current field values, so two reads give two separate
     * instances.
     */
    private val adapter: RecyclerView.Adapter<*>
        get() = MemberFilterItemAdapter(context, memberList, adapterClick, selectedMemberIdList)

    override fun initialSeeMoreClick(listener: View.OnClickListener) {
        // This group has no "see more" action.
    }

    fun initView() {
        binding = ProfileListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.listView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // INVISIBLE keeps the body's space in the layout, while the divider is GONE and takes
        // none.
        binding.bodyLayout.visibility = View.INVISIBLE
        binding.divider.visibility = View.GONE
        binding.footerLayout.setBackgroundColor(ContextCompat.getColor(context, ColorRes.NOACTUALCOLOR))
    }

    fun notifyData() {
        // The safe cast gives null before any adapter is attached, and the call then does nothing.
        // Only memberList is copied, not the click callback or the selection list.
        val itemAdapter = binding.listView.adapter as? MemberFilterItemAdapter
        itemAdapter?.run {
            this.memberList = this@FilterGroupItemView.memberList
            this.notifyDataSetChanged()
        }
    }

    fun setRecyclerViewAdapter() {
        binding.listView.adapter = adapter
        binding.listView.isNestedScrollingEnabled = false
    }
}
