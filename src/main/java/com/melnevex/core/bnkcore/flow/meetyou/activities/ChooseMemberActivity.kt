/*
 * Lets the user pick a member for a meet-you ticket. It reads the ticket, event, last-minute flag,
 * banner type and result mode from the launching intent, then builds a header, a search view, an
 * optional banner carousel and a member pager with one tab per brand. onCreate runs initValue,
 * inflates the binding, then runs initView and initService, because view setup reads those intent
 * fields and the service calls need the view model made in initValue. The view model's brands feed
 * the tab pager, and a banner request fills the carousel. A picked member is either returned to
 * the caller or passed to SelectRoundActivity.
 */
package com.melnevex.core.bnkcore.flow.meetyou.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.melnevex.core.bnkcore.config.Brand
import com.melnevex.core.bnkcore.event.RedeemMeetingCompleteEvent
import com.melnevex.core.bnkcore.flow.meetyou.adapters.ChooseMemberPagerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.adapters.MeetYouBannerAdapter
import com.melnevex.core.bnkcore.flow.meetyou.fragments.ChooseMemberFragment
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.ChooseMemberViewModel
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.meetyou.Banner
import com.melnevex.core.bnkcore.models.meetyou.EventInfo
import com.melnevex.core.bnkcore.models.meetyou.TicketInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.extensions.observe
import com.melnevex.core.bnkcore.utils.extensions.removeObservers
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.extensions.setStatusBarColor
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.graphic.loadMeetYouEventImage

import databinding.ActivityChooseMemberBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import res.Colors
import res.Drawables
import res.Layouts
import res.Strings

/**
 * Receives member picks from the pager's fragments through OnMemberSelectedListener.
 */
class ChooseMemberActivity : BaseActivity(), ChooseMemberFragment.OnMemberSelectedListener {

    private lateinit var binding: ActivityChooseMemberBinding
    /**
     * Filled from the "ticket" extra and stays null when the launching intent has none.
     */
    private var ticket: TicketInfo? = null
    private var eventInfo: EventInfo? = null
    private var isLastMinuteRedeem = false
    private lateinit var viewModel: ChooseMemberViewModel
    private lateinit var chooseMemberPagerAdapter: ChooseMemberPagerAdapter
    /**
     * A non-blank value turns on the banner carousel and its request, and also counts as having a
     * header.
     */
    private var bannerType: String? = null
    private var bannerAdapter: MeetYouBannerAdapter? = null
    /**
     * When true, a picked member is handed back through setResult instead of opening the next
     * screen.
     */
    private var isRequestResult: Boolean = false

    private fun hideBannerLayout() {
        binding.bannerViewPager?.gone()
        binding.bannerIndicator?.gone()
    }

    private fun hideIndicatorBanner() {
        binding.bannerIndicator?.gone()
    }

    private fun initSearchMemberLayout() {
        // For example, with no banner type but an event present, the header is shown and the
        // search view is placed below it.
        val hasBanner = !bannerType.isNullOrBlank() || eventInfo != null
        binding.headerContainer?.setVisible(hasBanner)

        // Inflated without a parent, so its layout params are built by hand below before it is
        // added.
        val layoutView = layoutInflater.inflate(Layouts.searchMember, null)
        val margin = 10.toPX(this).toInt()

        // With a header the search view goes below it, otherwise next to the back button
        when (hasBanner) {
            true -> {
                layoutView.setBackgroundResource(Drawables.searchMemberBackground)
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(margin, margin * 2, margin, 0)
                    // Falls back to -1 when there is no header container.
                    addRule(RelativeLayout.BELOW, binding.headerContainer?.id ?: -1)
                }
                layoutView.layoutParams = params
                binding.contentLayout?.addView(layoutView)
                // Re-anchors the tab container below the search view so the two don't overlap.
                binding.memberTabContainer.layoutParams = (binding.memberTabContainer.layoutParams as RelativeLayout.LayoutParams).apply { addRule(RelativeLayout.BELOW, layoutView.id) }
            }
            false -> {
                val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, margin, 0)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.END_OF, binding.backButton.id)
                }
                layoutView.layoutParams = params
                // Hide the title label when the search view sits in the toolbar
                binding.toolbarLayout?.addView(layoutView)
                binding.titleText?.gone()
            }
        }
    }

    private fun performGetBannerList() {
        // With a blank banner type no request is made, and the carousel keeps the state initView
        // gave it.
        if (!bannerType.isNullOrBlank()) {
            ClientService.getInstance().realPublicApi.getMeetYouBannerListLastMinute(object : IRequestListener<List<Banner>> {
                override fun onComplete(result: List<Banner>) {
                    bannerAdapter?.setItemList(result.toMutableList<Banner?>())
                    // The indicator is recounted after the adapter gets new items, so the dots
                    // match the page count.
                    binding.bannerIndicator?.setCount(binding.bannerViewPager?.indicatorCount ?: 0)
                    when (result.isNotEmpty()) {
                        true -> {
                            showBannerLayout()
                            // For example, 3 banners show the carousel and the dots, 1 banner
                            // shows the carousel without dots, and 0 banners hide both.
                            if (result.size == 1) hideIndicatorBanner()
                        }
                        false -> hideBannerLayout()
                    }
                }

                // On failure the banner area stays as initView left it.
                override fun onError(errorInfo: ErrorInfo) {
                }
            })
        }
    }

    private fun setupMemberListPager(brands: List<String>) {
        // A new adapter is built for every brands emission and replaces the one on the pager.
        chooseMemberPagerAdapter = ChooseMemberPagerAdapter(supportFragmentManager, brands)
        binding.memberViewPager?.adapter = chooseMemberPagerAdapter
        // Shown when there is any brand at all; the observer right after this call narrows it to
        // more than one.
        binding.memberTabContainer?.setVisible(chooseMemberPagerAdapter.brands.isNotEmpty())
        binding.memberTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected tab's text color comes from the brand mapping, keyed by the tab's
                // label, and unselected tabs use Colors.tabText.
                binding.memberTabLayout?.setTextSelectedColor(getColorEx(Colors.tabText), getColorEx(Brand.getTapTextColor(tab?.text.toString())))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Builds the tabs from the adapter's page titles.
        binding.memberTabLayout?.setupWithViewPager(binding.memberViewPager)
    }

    private fun showBannerLayout() {
        binding.bannerViewPager?.visible()
        binding.bannerIndicator?.visible()
    }

    /**
     * Always passes true, so every error routed here finishes the activity once it is dismissed,
     * whatever the caller asked for.
     */
    override fun errorHandler(statusCode: Int, message: String, finishAfterDismiss: Boolean) {
        super.errorHandler(statusCode, message, true)
    }

    override fun initService() {
        // A null ticket sends a null SKU id. The result arrives through viewModel.brands, which
        // initView observes.
        viewModel.getAvailableMemberList(ticket?.ticketSkuId, isLastMinuteRedeem)
        performGetBannerList()
    }

    override fun initValue() {
        // Missing extras leave the fields at their defaults, which is false for both flags.
        intent?.let {
            ticket = it.getParcelableExtra("ticket")
            eventInfo = it.getParcelableExtra("event")
            isLastMinuteRedeem = it.getBooleanExtra("meeting-you-last-minute", isLastMinuteRedeem)
            bannerType = it.getStringExtra(KEY_BANNER_TYPE)
            isRequestResult = it.getBooleanExtra(KEY_REQUEST_RESULT, isRequestResult)
        }
        viewModel = ViewModelProvider(this).get(ChooseMemberViewModel::class.java)
    }

    override fun initView() {
        initSearchMemberLayout()

        // Without a header this label was hidden by initSearchMemberLayout, so the title is only
        // seen when the header is shown.
        binding.titleText?.text = when (isLastMinuteRedeem) {
            true -> getString(Strings.lastMinuteTitle)
            false -> getString(Strings.chooseMemberTitle)
        }
        binding.lastMinuteHeader?.setVisible(isLastMinuteRedeem)
        binding.regularHeader?.setVisible(!isLastMinuteRedeem)
        eventInfo?.run {
            binding.eventImage?.loadMeetYouEventImage(imageFileUrl)
            binding.eventTitle?.text = title.orEmpty()
        }

        if (!bannerType.isNullOrBlank()) {
            // Starts empty, and items come later from performGetBannerList.
            bannerAdapter = MeetYouBannerAdapter(this, emptyList(), true, false)
            binding.bannerViewPager?.K()
            binding.bannerViewPager?.adapter = bannerAdapter
            binding.bannerIndicator?.setCount(binding.bannerViewPager?.indicatorCount ?: 0)
            // The dots only appear when there is more than one page.
            binding.bannerIndicator?.setVisible((binding.bannerViewPager?.indicatorCount ?: 0) > 1)
            when (bannerAdapter?.listCount ?: 0 > 0) {
                true -> showBannerLayout()
                false -> hideBannerLayout()
            }
            binding.bannerViewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Keeps the indicator in step with the page the user swiped to.
                override fun onPageSelected(position: Int) {
                    binding.bannerIndicator?.setSelection(position)
                }
            })
        }

        // View model errors go through the errorHandler override, so they also close the screen.
        viewModel.setOnHandleError { statusCode, message -> errorHandler(statusCode, message) }
        observe(viewModel.brands) { brands ->
            when (isDestroyed || isFinishing) {
                false -> {
                    setupMemberListPager(brands ?: emptyList())
                    // Only show the tab container when there is more than one brand
                    binding.memberTabContainer?.setVisible((brands?.size ?: 0) > 1)
                }
                else -> Unit
            }
        }
        binding.backButton?.setOnClickListener {
            // finish runs from the animation's callback, after the bounce plays.
            it.playBounceAnimation {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the content view is set because it only reads the intent and creates the
        // view model.
        initValue()
        setStatusBarColor(isLightStatusBar = true)
        binding = ActivityChooseMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initService()
    }

    override fun onDestroy() {
        // Stops observing brands before teardown.
        removeObservers(viewModel.brands)
        EventBus.getDefault().unregister(RedeemMeetingCompleteEvent::class.java)
        super.onDestroy()
    }

    override fun onMemberSelected(memberProfile: MemberProfile) {
        // In result mode the profile is returned under "member_profile" and this screen closes.
        // Otherwise the round-selection screen opens and this one stays on the back stack.
        when (isRequestResult) {
            true -> {
                val intent = Intent().apply { putExtra("member_profile", memberProfile) }
                setResult(RESULT_OK, intent)
                finish()
            }
            false -> {
                val bundle = Bundle().apply {
                    // A last-minute redeem passes only the profile and the flag. A regular redeem
                    // passes the ticket, the event and the profile.
                    when (isLastMinuteRedeem) {
                        true -> {
                            putParcelable("member_profile", memberProfile)
                            putBoolean("meeting-you-last-minute", isLastMinuteRedeem)
                        }
                        false -> {
                            putParcelable("ticket", ticket)
                            putParcelable("event", eventInfo)
                            putParcelable("member_profile", memberProfile)
                        }
                    }
                }
                val intent = Intent(this, SelectRoundActivity::class.java).apply { putExtras(bundle) }
                startActivity(intent)
            }
        }
    }

    /**
     * Delivered on the main thread, and finishes the screen only while it is still alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedeemCompleted(event: RedeemMeetingCompleteEvent) {
        when (isDestroyed || isFinishing) {
            false -> finish()
            else -> Unit
        }
    }

    companion object {
        /**
         * Intent extra keys that initValue reads.
         */
        const val KEY_BANNER_TYPE = "bannerType"
        const val KEY_REQUEST_RESULT = "request_result"
        const val RC_CHOOSE_MEMBER = 5000
    }
}
