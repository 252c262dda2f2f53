/*
 * Hosts a tabbed pager of four ranking periods (daily, last seven days, last thirty days, all
 * time) and leaves filling it to subclasses. Setup is gated by isInit: onViewCreated sets it to
 * false, then initServices runs initView and initValue once and sets it to true. Subclasses create
 * the four period fragments and mArrayFragment in their initView override. They send page
 * selection to handleOnTabSelected, which starts loading the matching fragment.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.res.ColorRes
import app.res.SecondaryResIds
import app.ui.binding.FragmentRankingBinding
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.extensions.getColor

abstract class BaseRankingFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: FragmentRankingBinding

    /**
     * Pages in pager order; each initView call replaces it with a new empty list before the
     * subclass fills it.
     */
    protected var mArrayFragment: ArrayList<Fragment>? = null
    /**
     * Null before the view exists, false once onViewCreated has run and setup is pending, and true
     * after initServices has done the setup.
     */
    protected var isInit : Boolean? = null

    /**
     * Kept so handleOnTabSelected can call initService on the selected page; these stay null until
     * a subclass initView assigns them.
     */
    protected var dailyRankingFragment: DailyRankingFragment? = null
    protected var lastSevenDaysRankingFragment: LastSevenDaysRankingFragment? = null
    protected var lastThirtyDaysRankingFragment: LastThirtyDaysRankingFragment? = null
    protected var alltimeRankingFragment: AlltimeRankingFragment? = null

    companion object {
        /**
         * Type codes that subclasses pass to the period fragments' newInstance, for example
         * COIN_TYPE (2) in CoinRankingFragment.
         */
        val GIFT_TYPE = 1
        val COIN_TYPE = 2
        val LIKE_TYPE = 3
    }

    open fun initServices() {
        // Comparing with false skips both null (view not created yet) and true (already done), so
        // repeated calls are no-ops.
        if(isInit == false) {
            initView()
            initValue()
            isInit = true
        }
    }

    protected open fun initView() {
        mArrayFragment = ArrayList<Fragment>()

        // Brand builds use the brand tab colours and also tint the divider; context?.run skips tab
        // setup while the fragment has no context.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            context?.run {
                binding?.tabs?.setupWithViewPager(
                    binding.pager,
                    this@BaseRankingFragment.getColor(ColorRes.brandTabColor),
                    listOf(Integer.valueOf(this@BaseRankingFragment.getColor(ColorRes.brandTabSecondaryColor)))
                )
                binding?.divider?.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.brandTabColor))
            }
        } else {
            context?.run {
                binding?.tabs?.setupWithViewPager(binding.pager,
                    this@BaseRankingFragment.getColor(ColorRes.tabColor),
                    listOf(Integer.valueOf(this@BaseRankingFragment.getColor(ColorRes.tabSecondaryColor))))
            }
        }
        // With four ranking pages, a limit of 4 keeps every created page alive, so switching tabs
        // does not rebuild them.
        binding?.pager?.offscreenPageLimit = 4
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on every view creation so a recreated view is set up again.
        isInit = false
        // Only brand builds start setup here: initView runs directly and then again through
        // initServices, since isInit is false. In other builds, nothing in this class calls
        // initServices.
        if (AppInfoUtils.instance.IS_BRAND_APP) {
            initView()
            initServices()
        }
    }

    abstract override fun onPageScrollStateChanged(state: Int)

    abstract override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    abstract override fun onPageSelected(position: Int)

    // Starts loading the ranking page whose title matches the selected tab.
    fun handleOnTabSelected(position: Int) {
        // Matches the page title against the period string resources rather than the position, so
        // an unmatched title loads nothing; the !! calls throw if the pager has no adapter or a
        // title is null.
        if (binding.pager.adapter!!.getPageTitle(position)!! == requireContext().getString(SecondaryResIds.dailyRankingTitle)) {
            dailyRankingFragment?.initService()
        } else if (binding.pager.adapter!!.getPageTitle(position)!! == requireContext().getString(
                SecondaryResIds.alltimeRankingTitle
            )
        ) {
            alltimeRankingFragment?.initService()
        } else if (binding.pager.adapter!!.getPageTitle(position)!! == requireContext().getString(
                SecondaryResIds.lastSevenDaysRankingTitle
            )
        ) {
            lastSevenDaysRankingFragment?.initService()
        } else if (binding.pager.adapter!!.getPageTitle(position)!! == requireContext().getString(
                SecondaryResIds.lastThirtyDaysRankingTitle
            )
        ) {
            lastThirtyDaysRankingFragment?.initService()
        }

    }

    protected fun initValue() {

    }
}
