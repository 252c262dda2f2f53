/*
 * Supplies the shared base for the election list screens: it inflates a refresh-list layout,
 * attaches a vertical linear layout manager to its recycler view, then runs three setup hooks once
 * the view exists. It registers itself on the default EventBus in onCreate and unregisters in
 * onDestroyView, so subclasses can declare @Subscribe handlers. The paging fields here are driven
 * by subclasses.
 */
package com.melnevex.core.bnkcore.flow.election.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.res.LayoutIds

import databinding.RefreshListBinding

import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

import org.greenrobot.eventbus.EventBus

abstract class BaseElectionFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    protected lateinit var binding: RefreshListBinding
    protected lateinit var linearLayoutManager: LinearLayoutManager
    protected var lastVisibleItem: Int = 0
    /**
     * Count of rows already loaded; subclasses pass it as the skip offset of the next page
     * request.
     */
    protected var totalItemCount: Int = 0
    /**
     * Page size sent as take on each request, so each page asks for 10 rows.
     */
    protected var mLoadmoreAmount = 10
    /**
     * While true, subclasses' scroll-triggered load-more does nothing; it is set before each
     * request and also after an empty page.
     */
    var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws at register time if the class has no @Subscribe method, so every
        // subclass must declare at least one.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so any access to it before this point throws.
        binding = RefreshListBinding.inflate(inflater)
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView creates the layout manager and lets subclasses attach their
        // adapters before initService starts loading data into them.
        initView()
        initValue()
        initService()
    }

    protected open fun initView() {
        // Not reversed, so canScrollVertically(1) in subclasses means more rows lie below.
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    protected open fun initValue() {
    }

    protected open fun initService() {
    }

    override fun refresh() {
    }

    companion object {
        val KEY_IS_CHOOSE_MEMBER: String = "key_is_choose_member"
    }
}
