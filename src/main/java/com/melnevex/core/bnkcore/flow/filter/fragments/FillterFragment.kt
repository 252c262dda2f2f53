/*
 * Shows one tab's horizontal list of filter choices, starting from the tab and index given in its
 * arguments, and passes each tap on to a listener the caller attaches. Arguments are read in
 * onCreate and the adapter is built in onViewCreated. From onCreate until onDestroy the fragment
 * is registered on the EventBus, so a FilterSelectEvent can push its remembered index back into
 * the adapter.
 */
package com.melnevex.core.bnkcore.flow.filter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.RecyclerLayoutBinding

import com.melnevex.core.bnkcore.event.FilterSelectEvent
import com.melnevex.core.bnkcore.flow.filter.adapters.FillterListtHorizontalAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FillterFragment : Fragment() {

    private lateinit var binding: RecyclerLayoutBinding

    private lateinit var adapter: FillterListtHorizontalAdapter

    private var mListener: FillterListtHorizontalAdapter.OnClickItemFilterListener? = null

    private var tabPosition: Int = 0
    /**
     * Last selected row, starting from the INDEX argument.
     */
    private var index: Int = 0

    companion object {
        /**
         * Tab and index go in the arguments bundle, which survives recreation, but the listener
         * does not and must be set again through setOnClickListener.
         */
        fun newInstance(tabPosition: Int, index: Int): FillterFragment {
            val fragment = FillterFragment()
            val bundle = Bundle()
            bundle.putInt("TAB", tabPosition)
            bundle.putInt("INDEX", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initValue() {
        adapter = FillterListtHorizontalAdapter(tabPosition, index)
        adapter.setOnClickItemFilter (object : FillterListtHorizontalAdapter.OnClickItemFilterListener {
            override fun onClickItemFilter(selectedTabPosition: Int, position: Int, filterName: String, imgResFilter: Int) {
                adapter.selectedTabPosition = tabPosition
                index = position
                adapter.index = index
                // Only style rows on tab 0 are redrawn at once, and on other tabs the new index
                // shows when a FilterSelectEvent triggers a redraw.
                if (selectedTabPosition == 0) {
                    adapter.index = position
                    adapter.notifyDataSetChanged()
                }
                mListener?.onClickItemFilter(selectedTabPosition, position, filterName, imgResFilter)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt gives 0 for a missing key, and the elvis operator covers a fragment with no
        // arguments.
        tabPosition = arguments?.getInt("TAB") ?: 0
        index = arguments?.getInt("INDEX") ?: 0

        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterSelect(event: FilterSelectEvent) {
        adapter.index = index
        // For example, after a tap at row 3 on tab 1, every row is rebound with index 3.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initValue()
    }

    /**
     * Returns this so the call can follow newInstance in a chain, as FilterPagerAdapter does.
     */
    fun setOnClickListener(listener: FillterListtHorizontalAdapter.OnClickItemFilterListener): FillterFragment {
        mListener = listener
        return this
    }
}
