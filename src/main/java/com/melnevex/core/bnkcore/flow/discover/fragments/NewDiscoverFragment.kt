/*
 * Drives a scrolling discover page: getDiscover fetches the section list, setAllDiscoverWidget
 * picks a banner, header or plain top area from the first section, and setWidgets prunes the
 * sections and starts the first timeline page, which setupTimeline hands to DiscoverAdapter with
 * widgets and promotions. Further pages come from the scroll listener through onLoadMoreTimeline,
 * which pages by the id of the last feed held in lastId and stops after a short, empty or failed
 * page. A member filter chosen in another activity returns through onActivityResult as memberIdSet
 * and switches requests to the by-member endpoint. The flags isLoadmoreCall and isLoadMore are
 * shared by every request path and decide whether another page may be asked for. Event bus
 * handlers are registered only while the page is visible, and refresh reloads member profiles
 * before running initView, initValue and initService in that order.
 */
package com.melnevex.core.bnkcore.flow.discover.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.ui.binding.ScrollablePageBinding

import com.google.android.gms.location.LocationRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BadgeNotification
import com.melnevex.core.bnkcore.event.CallDiscoverEvent
import com.melnevex.core.bnkcore.event.DiscoverOpenMemberLiveEvent
import com.melnevex.core.bnkcore.event.EventTimelineFilter
import com.melnevex.core.bnkcore.event.LeaveMemberLiveEvent
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.OpenSpecialFansDayDailyActivity
import com.melnevex.core.bnkcore.event.RefreshTimelineOnly
import com.melnevex.core.bnkcore.event.SetSpecialFansDayAwardEvent
import com.melnevex.core.bnkcore.event.SetSpecialFansDayWinnerEvent
import com.melnevex.core.bnkcore.event.TimelineItemChangeEvent
import com.melnevex.core.bnkcore.flow.campaign.Utils.EventBusUpdateCampaignDonate
import com.melnevex.core.bnkcore.flow.discover.activities.MemberPostDetailActivity
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverBannerAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.DiscoverHeaderAdapter
import com.melnevex.core.bnkcore.flow.live.activities.TheaterPlaybackAlacarteActivity
import com.melnevex.core.bnkcore.flow.live.dialogs.SubscribeDialogFragment
import com.melnevex.core.bnkcore.flow.live.models.schedule.ScheduleModelInfo
import com.melnevex.core.bnkcore.flow.nfc.activity.NfcActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFanDayAwardActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.SpecialFansDayDailyActivity
import com.melnevex.core.bnkcore.flow.schedule.activities.Schedule360Activity
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.flow.search.SearchActivity
import com.melnevex.core.bnkcore.flow.shop.activity.ShoppingGroupListActivity
import com.melnevex.core.bnkcore.flow.theaterandcon.activities.TheatersAndConcertsActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.BannerInfo
import com.melnevex.core.bnkcore.models.BaseSectionInfo
import com.melnevex.core.bnkcore.models.ContentRecommendInfo
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.DiscoverSectionInfo
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionBannerListItem
import com.melnevex.core.bnkcore.models.discover.DiscoverSectionHeaderItem
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineItemModel
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.activity.MemberFiltersWhiteVersionActivity
import com.melnevex.core.bnkcore.share_component.dialogs.ActivateNotificationDialog
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.share_component.models.Skus
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.isUseEmulator
import com.melnevex.core.bnkcore.utils.toJsonObject
import com.melnevex.core.bnkcore.utils.extensions.userAllowNotification
import com.melnevex.core.bnkcore.utils.extensions.getColor
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.visible

import io.reactivex.disposables.Disposable

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import res.R

import retrofit2.Response

class NewDiscoverFragment : BNKFragment(){
    private var mProvince: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Built on first use, so the fragment must be attached to a BaseActivity by then; the cast
     * fails otherwise.
     */
    private val dialogControl: DialogControl by lazy { DialogControl(activity as BaseActivity) }
    private var mBeepSound: ToneGenerator? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Promotions are fetched only when the first timeline page contains a promotion-list item;
     * initValue resets this to empty, and setupTimeline passes the adapter a copy.
     */
    private var disCoverPromotionList: List<DiscoverPromotionListItem>? = listOf()
    /**
     * Pruned sections from the latest discover response. setupTimeline draws nothing while this is
     * null, so timeline pages that arrive before it are dropped.
     */
    private var widgetSectionInfo: DiscoverSectionInfo? = null
    private var feedInfo: TimelineItemModel? = null
    /**
     * Paging cursor: the id of the last feed already shown, or null to ask for the first page.
     * onLoadTimeline, refresh, initValue and a changed filter all clear it.
     */
    private var lastId: Long? = null
    private var disCoverAdapter: DiscoverAdapter? = null
    private var bannerAdapter: DiscoverBannerAdapter? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var havePromotionSection: Boolean? = false
    /**
     * Makes CallDiscoverEvent post once per fragment instance, after the first completed discover
     * response, whether or not that response had sections.
     */
    private var isCallDiscoverFirstTime = true
    /**
     * Kept by appBarOffsetListener; scrollTopAndRefresh uses it to choose between reloading and
     * scrolling back up.
     */
    private var isExpanded = false
    private var isLoading = false
    private var isCollapsed = false
    private var allMemberLiveSchedulueList: List<ScheduleModelInfo>? = listOf()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filter string returned by the filter activity and sent unchanged to getTimelineFeedById. An
     * empty value counts as no filter in onActivityResult.
     */
    private var memberIdSet: String = ""
    /**
     * Starts as [0]. A list that contains 0 turns filtering off in onActivityResult, and its size
     * is passed to the adapter with every item list.
     */
    private var listMemberId: ArrayList<Int> = arrayListOf(0)
    private lateinit var binding: ScrollablePageBinding

    /**
     * While true, the next initService skips all requests and then clears the flag, so only that
     * one call is skipped. onResume clears it before calling initService, so the skip never
     * applies there.
     */
    private var isOpenFromUrl = false
    /**
     * Set in onPause and by DiscoverOpenMemberLiveEvent. While it is true, the leave-live and
     * end-live events do not refresh the page.
     */
    private var isOpenFromDiscover = false
    private var memberFilterChoose: Int = 0
    /**
     * Copy of the most recent page of feeds; its last element supplies the next lastId.
     */
    private var usedFeed: ArrayList<TimelineFeeds>? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfigUtils? = null
    private var isRefresh: Boolean = false
    /**
     * Turns false once a page fails, comes back empty or holds fewer than 5 feeds; after that
     * onLoadMoreTimeline only clears isLoadmoreCall. initValue and a changed filter set it back to
     * true.
     */
    private var isLoadMore = true
    /**
     * Chooses the by-member endpoint when true. setupTimeline unwraps it with !!, so it has to
     * stay non-null.
     */
    private var mIsFilter: Boolean? = false
    /**
     * Debounce flag for delayMemberFilterButton.
     */
    private var isOpenMemberFilter: Boolean = false
    private var isTimelineNoItem = false
    private var isinitialLoad: Boolean? = false
    /**
     * Set as soon as a timeline request is sent and cleared by the callers' callbacks; the scroll
     * listener asks for a page only while it is false, so at most one page request is in flight.
     */
    private var isLoadmoreCall: Boolean? = false
    /**
     * Falls back to -1 when no profile is loaded.
     */
    private var userId: Long = -1L
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Brand-split member selections, sent to the filter activity and read back from its result.
     */
    private var selectedMemberBNKIdList = arrayListOf<Int>()
    private var selectedMemberCGMIdList = arrayListOf<Int>()


    companion object {
        // Request code for the member filter activity; onActivityResult acts only on this code.
        private const val REQUEST_CODE_OPEN_FILTER_PAGE = 125

        // The flag is stored under "isOpenFromUrl" and read back in onCreate.
        fun newInstance(isOpenFromUrl: Boolean): NewDiscoverFragment {
            val fragment = NewDiscoverFragment()
            val bundle = Bundle()
            bundle.putBoolean("isOpenFromUrl", isOpenFromUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Rewires the whole view: top button visibility, cover image, click actions, a fresh
     * DiscoverAdapter and the scroll and offset listeners. It runs from onViewCreated and again on
     * every refresh, so listeners are removed before they are added. The new adapter is only
     * attached to the RecyclerView later, by setupTimeline, when the first page arrives.
     */
    override fun initView() {
        activity?.let { fragmentActivity ->
            mFirebaseRemoteConfig?.getAppReviewVersion(fragmentActivity) {
                // Remote config returns a version name; when it equals the running app's version,
                // the three top buttons are hidden, and otherwise they are shown.
                if (it == AppInfoUtils.getInstance().VERSION_NAME) {
                    binding.toolbarLayout?.gone()
                    binding.menuLayout?.gone()
                    binding.searchLayout?.gone()
                } else {
                    binding.toolbarLayout?.visible()
                    binding.menuLayout?.visible()
                    binding.searchLayout?.visible()
                }
            }
        }
        // An empty listener makes the panel clickable, so it consumes taps instead of passing them
        // to views behind it.
        binding.rightPanel?.setOnClickListener {}

        // The cover image follows the brand of this week's champion. With no champion, no matching
        // profile or no brand, the layout's existing image stays.
        val championInfo = UserManager.INSTANCE.champOfTheWeekInfo

        val memberInfo = championInfo?.memberId?.let { getMemberProfile(it) }

        if (memberInfo != null) {
            val brand = memberInfo.brand
            if (brand != null) {
                when (brand) {
                    "BNK48" -> binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_theater))
                    "CGM48" -> binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_cgm))
                    else -> binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_theater_and_cgm))
                }
            }
        }

        binding.menuLayout?.setOnClickListener {
            // Each top button plays a bounce first and starts its activity from the animation's
            // completion callback.
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                startActivity(Intent(context, ShoppingGroupListActivity::class.java))
            }
        }
        binding.toolbarLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                startActivity(Intent(context, TheatersAndConcertsActivity::class.java))
            }
        }

        binding.searchLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                startActivity(Intent(context, NfcActivity::class.java))
            }
        }

        // The brand app hides the bottom area, the menu, the toolbar button and the error
        // description. Otherwise the toolbar button is shown only when isTokenXEnabled returns
        // true.
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            binding.bottomLayout?.gone()
            binding.menuLayout?.gone()
            binding.toolbarLayout?.gone()
            binding.includedLayout.descriptionText?.gone()
        } else {
            binding.bottomLayout?.visible()
            binding.menuLayout?.visible()
            if (UserManager.getInstance().isTokenXEnabled()) binding.toolbarLayout?.visible() else binding.toolbarLayout?.gone()
            binding.includedLayout.descriptionText?.visible()
        }
        isinitialLoad = false
        // Pull-to-refresh is disabled; reloads come from scrollTopAndRefresh, refresh events and
        // the retry button.
        binding.refreshLayout?.setEnabled(false)
        disCoverAdapter = null
        disCoverAdapter = context?.let { DiscoverAdapter(it) }
        // Detaching the adapter leaves the list empty until setupTimeline attaches the new adapter
        // with the first page.
        binding.recyclerView?.setAdapter(null)
        linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView?.setLayoutManager(linearLayoutManager)

        binding.collapsingToolbar?.setContentScrimColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.bnk_background
            )
        )
        // Removing the listener before adding it keeps a single instance across repeated initView
        // calls.
        binding.appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        binding.appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        // Clearing also drops any listener that expandToolbar added, and then only the paging
        // listener is added back.
        binding.recyclerView?.clearOnScrollListeners()
        binding.recyclerView?.addOnScrollListener(newDiscoverListener)
    }


    /**
     * The offset is 0 when the bar is fully open and -totalScrollRange when it is fully closed.
     * With a range of 300, an offset of -300 makes isCollapsed true, 0 makes isExpanded true, and
     * -120 leaves both false.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        appBarLayout?.let {
            isExpanded = offset == 0
            isCollapsed = (Math.abs(offset) - appBarLayout.totalScrollRange == 0)
        }
    }

    /**
     * Two triggers for the next page of 5. View.canScrollVertically treats a direction of 0 the
     * same as a positive one, so both callbacks test whether the list has reached its bottom.
     */
    private val newDiscoverListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!recyclerView.canScrollVertically(0)) {
                // onScrolled fires repeatedly at the bottom; because isLoadmoreCall is set when a
                // request is sent, only the first of those callbacks sends one.
                if (isLoadmoreCall == false) {
                    if (!isLoading) {
                        onLoadMoreTimeline(5)
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Covers the case where the list comes to rest at the bottom without a further
            // onScrolled call.
            if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isLoadmoreCall == false && !isLoading) {
                    onLoadMoreTimeline(5)
                }
            }
        }
    }


    /**
     * Brings the list back to its first item and opens the app bar without animation. In the
     * expanded branch, the bar is opened by a listener that fires whenever the list reports it
     * cannot scroll further up.
     */
    private fun expandToolbar() {
        if (isExpanded) {
            binding.recyclerView?.scrollToPosition(0)
            binding.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        binding.appBarLayout?.setExpanded(true, false)
                    }
                }
            })
        } else {
            binding.recyclerView?.scrollToPosition(0)
            binding.appBarLayout?.setExpanded(true, false)
        }
    }

    /**
     * A tap while the bar is fully open reloads; otherwise it only scrolls to the top and opens
     * the bar. Both paths touch binding, so nothing runs after the view is destroyed.
     */
    override fun scrollTopAndRefresh() {
        if (!isDestroyedView) {
            if (isExpanded) refresh()
            else expandToolbar()
        }
    }

    //load first batch
    override fun initService() {
        // call 3 api at once
        if (!isOpenFromUrl) {
            // Only the discover request is started here; the timeline follows from its response
            // through setWidgets. Balance and gift requests run only outside the brand app.
            disposables.add(getDiscover())
            if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                getUserBalance()
                getNineCookie()
            }
        }
        // The flag is cleared after the check, so only the first call after it is set is skipped.
        isOpenFromUrl = false
    }

    /**
     * Shows the loader and requests the section list. A cached body can draw the page before the
     * network result arrives, and that result then draws it again.
     */
    private fun getDiscover(): Disposable {
        showLoading()
        return ClientService.getInstance().realPublicApi.getDiscover(object : IRequestListener<Response<DiscoverSectionInfo>> {
            // A failure shows the error page with its retry button and stops the refresh spinner.
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                showErrorPage()
                binding.refreshLayout?.isRefreshing = false
            }

            override fun onCachingBody(result: Response<DiscoverSectionInfo>) {
                super.onCachingBody(result)
                // The != true test also passes when the body or its sections are null;
                // setAllDiscoverWidget then gets null, updates only the top area and starts no
                // timeline.
                if (result.body()?.sections?.isEmpty() != true) setAllDiscoverWidget(result.body())
            }

            override fun onComplete(result: Response<DiscoverSectionInfo>) {
                // An empty section list is recorded in Crashlytics and shows the error page
                // instead of widgets.
                if (result.body()?.sections!!.isNotEmpty()) {
                    setAllDiscoverWidget(result.body())
                } else {
                    FirebaseCrashlytics.getInstance().recordException(Throwable("Section Empty!!"))
                    showErrorPage()
                }
                binding.refreshLayout?.isRefreshing = false
                if (isCallDiscoverFirstTime) {
                    EventBus.getDefault().post(CallDiscoverEvent())
                    isCallDiscoverFirstTime = false
                }
            }
        })
    }

    /**
     * Errors and null bodies both give an empty list, so the callback runs on either outcome and
     * the first timeline page is still drawn.
     */
    private fun getDiscoverPromotionList(callback: (List<DiscoverPromotionListItem>) -> Unit) {
        ClientService.getInstance().realPublicApi.getPromotion(object : IRequestListener<Response<List<DiscoverPromotionListItem>>> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(listOf())
            }

            override fun onComplete(result: Response<List<DiscoverPromotionListItem>>) {
                callback.invoke(result.body() ?: listOf())
            }
        })
    }

    private fun loadUpcommingLive(): Disposable {
        showLoading()
        return ClientService.getInstance().realPublicApi.getMemberLiveSchedule(object : IRequestListener<List<ScheduleModelInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                binding.refreshLayout?.isRefreshing = false
            }

            override fun onComplete(result: List<ScheduleModelInfo>) {
                hideLoading()
                binding.refreshLayout?.isRefreshing = false
                allMemberLiveSchedulueList = result
            }
        })
    }

    /**
     * Chooses the top area from the type of the first section: banner-list shows the banner pager,
     * header in the brand app fills bannerPager with header items, and anything else shows the
     * plain top and status areas. The full response then goes to setWidgets, and the error page is
     * hidden.
     */
    private fun setAllDiscoverWidget(discoverSectionInfo: DiscoverSectionInfo?) {
        val bannerList = discoverSectionInfo?.sections?.get(0)

        // The banner-list section used here is removed again in setWidgets, so it is not drawn a
        // second time as a widget.
        if (bannerList?.type == "banner-list") {
            setBanner(bannerList)
            binding.headerLayout?.visible()
            binding.topLayout?.gone()
            binding.toolbar?.setBackgroundColor(getColor(this, R.color.bnk_primary_color))
        } else if (bannerList?.type == "header" &&
            AppInfoUtils.getInstance().IS_BRAND_APP
        ) {
            binding.headerLayout?.gone()
            binding.topLayout?.visible()
            binding.statusLayout?.gone()
            binding.toolbar?.setBackgroundColor(getColor(this, R.color.bnk_primary_color))

            val headerList: ArrayList<DiscoverSectionHeaderItem> = arrayListOf()
            bannerList.items.map {
                // Each raw item is converted to JSON and parsed into the header model the adapter
                // expects.
                val headerJson = Gson().fromJson(it.toJsonObject(), DiscoverSectionHeaderItem::class.java)
                headerList.add(headerJson)
            }
            val adapter = DiscoverHeaderAdapter(requireContext(), headerList, true)
            adapter.setItemList(headerList)
            binding.bannerPager?.K()
            binding.bannerPager?.setAdapter(adapter)
        } else {
            binding.headerLayout?.gone()
            binding.topLayout?.visible()
            binding.statusLayout?.visible()
            binding.toolbar?.setBackgroundColor(getColor(this, R.color.bnk_primary_color))
        }
        // A null response skips setWidgets, so no timeline request is made.
        discoverSectionInfo?.let {
            setWidgets(it)
        }
        binding.includedLayout.root?.visibility = View.GONE
        hideLoading()
    }


    /**
     * Removes every banner-list section and any member-live-list or mini-video-list section with
     * no items, stores the rest and starts the first timeline page of 10. The loop walks the list
     * captured when it starts, while each removal assigns a new list, so removals do not disturb
     * the iteration. Example: [banner-list, member-live-list with 0 items, mini-video-list with 3
     * items] becomes [mini-video-list]. The caller's object is changed in place.
     */
    private fun setWidgets(result: DiscoverSectionInfo) {
        val sectionList = result.sections.filter { it.type != "banner-list" }
        result.sections = sectionList
        for (i in result.sections) {
            when {
                i.type == "member-live-list" && i.items.isEmpty() -> {
                    result.sections = result.sections - i
                }
                i.type == "mini-video-list" && i.items.isEmpty() -> {
                    result.sections = result.sections - i
                }
            }
        }
        widgetSectionInfo = result
        onLoadTimeline(10)
    }

    /**
     * Turns each raw item into a BannerInfo with its image and link URLs and installs a new
     * adapter on secondaryPager. The page indicator is sized from the pager's indicatorCount and
     * follows page selection, while footerLayout and bodyLayout act as previous and next buttons.
     */
    private fun setBanner(bannerList: BaseSectionInfo) {
        val discoverSectionItem = bannerList.items.map {
            val json = Gson().fromJson(it.toJsonObject(), DiscoverSectionBannerListItem::class.java)
            json
        }

        val discoverSectionBannerItemList = discoverSectionItem.map {
            val cMSBannerInfo = BannerInfo()
            cMSBannerInfo.imageUrl = it.imageUrl
            cMSBannerInfo.goToUrl = it.linkUrl
            cMSBannerInfo
        }

        bannerAdapter = DiscoverBannerAdapter(requireContext(), discoverSectionBannerItemList, true)
        bannerAdapter!!.setItemList(discoverSectionBannerItemList)

        binding.secondaryPager?.K()
        binding.secondaryPager?.adapter = bannerAdapter
        // The count is read after the adapter is set, so it reflects the new banner list.
        binding.pageIndicator?.setCount(binding.secondaryPager.indicatorCount)
        binding.secondaryPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                binding.pageIndicator?.setSelection(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.footerLayout?.setOnClickListener {
            binding.secondaryPager?.setCurrentItem(binding.secondaryPager.currentItem - 1)
        }
        binding.bodyLayout?.setOnClickListener {
            binding.secondaryPager?.setCurrentItem(binding.secondaryPager.currentItem + 1)
        }
    }

    private fun hideLoadMoreAnimation() {
        binding.playAnimation?.visibility = View.GONE
        binding.playAnimation?.cancelAnimation()
    }

    private fun getTimelineSection2(amount: Int, isFilter: Boolean, callback: (Boolean, List<TimelineFeeds>) -> Unit): Disposable {
        feedInfo?.feeds?.let { feeds ->
            lastId = feeds[feeds.size - 1].id
        }
        return if (!isFilter) {
            ClientService.getInstance().realPublicApi.getAllTimelineFeed(amount.toLong(), lastId, object : IRequestListener<TimelineItemModel> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, listOf())
                }

                override fun onComplete(result: TimelineItemModel) {
                    feedInfo = result
                    callback.invoke(true, result.feeds)
                }
            })
        } else {
            ClientService.getInstance().realPublicApi.getTimelineFeedById(amount.toLong(), lastId, memberIdSet, object : IRequestListener<TimelineItemModel> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, listOf())
                }

                override fun onComplete(result: TimelineItemModel) {
                    feedInfo = result
                    callback.invoke(true, result.feeds)
                }
            })
        }
    }

    /**
     * A first page (isLoadMore false) attaches the adapter and replaces its whole content with
     * widgets, promotions and feeds; a filtered first page is also redrawn in full. Later pages
     * are appended only when non-empty, and the adapter is told how many rows were added.
     */
    private fun setupTimeline(timelineList: ArrayList<TimelineFeeds>, isLoadMore: Boolean) {
        isLoading = false
        if (isLoadMore) {
            if (widgetSectionInfo != null && timelineList.isNotEmpty()) {
                disCoverAdapter?.addItemList(widgetSectionInfo!!, ArrayList(disCoverPromotionList!!), timelineList, mIsFilter!!, listMemberId.size)
                disCoverAdapter?.notifyTimeline(binding.recyclerView, timelineList.size)
            }
        } else {
            // The adapter is attached here rather than in initView, so the list stays empty until
            // the first page is ready.
            binding.recyclerView?.setAdapter(disCoverAdapter)
            if (widgetSectionInfo != null) {
                disCoverAdapter?.setItemList(widgetSectionInfo!!, ArrayList(disCoverPromotionList!!), timelineList, mIsFilter!!, listMemberId.size)
                if (mIsFilter == true)
                    disCoverAdapter?.notifyDataSetChanged()
            }
        }
    }


    private fun getUserBalance() {
        // Requires a signed-in profile; skipped when none is loaded, and the id is narrowed to Int.
        val profile = UserManager.getInstance().profile ?: return
        // The profile id is sent with the app code; spinner handling mirrors the other requests.
        disposables.add(ClientService.getInstance().userBalanceAPI.getUserBalance(AppInfoUtils.getInstance().APP_CODE, profile.id.toInt(), object : IRequestListener<CoreBalance> {
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
                // Status 500 shows a fixed retry message, and any other failure shows the server's
                // message.
                if (errorInfo.code == 500)
                    dialogControl.showAlertDialog("Oops!", "Cannot process your request. Please try again.", getString(R.string.ok
                    ), null, 3, fun(dialog: SweetAlertDialog) { dialog.dismissWithAnimation() })
                else {
                    dialogControl.showAlertDialog("Oops!", errorInfo.message, getString(R.string.ok
                    ), null, 3, fun(dialog: SweetAlertDialog) { dialog.dismissWithAnimation() })
                }
            }

            override fun onComplete(result: CoreBalance) {
                hideLoading()
                // A balance is stored only when it is non-null; it is kept as a Long and mirrored
                // to the analytics user property my_cookies.
                result.data.spendableBalance?.let { balance ->
                    UserManager.INSTANCE.setBalanceCookies(balance.toLong())
                    firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                    firebaseAnalytics.setUserProperty("my_cookies", UserManager.INSTANCE.balanceCookies.toString())
                }
            }
        }))
    }

    private fun getNineCookie() {
        disposables.add(ClientService.getInstance().realPublicApi.getNineCookiesGift(object : IRequestListener<Skus> {
            override fun onError(errorInfo: ErrorInfo) {
                hideLoading()
            }

            override fun onComplete(result: Skus) {
                // The gift result is saved on UserManager for other screens; this fragment does
                // not read it back.
                UserManager.getInstance().saveNineCookies(result)
                hideLoading()
            }
        }))
    }

    /**
     * Returns paging and content state to a first-load baseline and wires the favorite and retry
     * buttons; it requests nothing itself. Retry calls initService, so it still honors
     * isOpenFromUrl.
     */
    override fun initValue() {
        disCoverPromotionList = listOf()
        widgetSectionInfo = null
        feedInfo = null
        usedFeed = null
        lastId = null
        isLoadmoreCall = false
        isLoadMore = true
        // -1 stands for no signed-in profile.
        userId = UserManager.INSTANCE.profile?.id ?: -1

        binding.favoriteImage?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) {
                startActivity(Intent(context, SearchActivity::class.java))
            }
        }

        binding.includedLayout.retryButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0, 250) { initService() }
        }
    }

    /**
     * Fetches loadAmount feeds after lastId and appends them. A success with items appends and
     * re-arms isLoadmoreCall. An empty success leaves isLoadmoreCall set, so the scroll listener
     * stops calling. A failure ends paging. Example: a page of 3 is appended, then isLoadMore
     * turns false, and the next bottom hit only clears isLoadmoreCall.
     */
    private fun onLoadMoreTimeline(loadAmount: Long) {
        if (isLoadMore) {
            showLoadMoreAnimation()
            onLoadTimelineItem(loadAmount) { isCompleted, timelineList ->
                binding.recyclerView?.stopScroll()
                hideLoadMoreAnimation()
                isLoading = false
                if (isCompleted) {
                    if (timelineList.isNotEmpty()) {
                        isLoadmoreCall = false
                        setupTimeline(ArrayList(timelineList), true)
                    } else {
                        isLoadMore = false
                    }
                } else {
                    isLoadmoreCall = false
                    isLoadMore = false
                }
                // 5 matches the page size the scroll listener asks for, so a shorter page, a
                // failed one included, is treated as the last.
                if (timelineList.size < 5) {
                    isLoadMore = false
                }
            }
        } else {
            isLoadmoreCall = false
        }
    }

    private fun onTimelineLoadMore(callback: () -> Unit) {
        isLoading = true
        showLoadMoreAnimation()
        Handler().postDelayed({
            callback.invoke()
        }, 1300)
    }

    /**
     * Shared fetcher for first and later pages. It picks the by-member endpoint with memberIdSet
     * when mIsFilter is true, and the all-feeds endpoint otherwise. On success it stores the
     * response, copies the feeds and moves lastId to the last feed's id; an empty page leaves
     * lastId unchanged. Errors give (false, empty list), and the callers clear isLoadmoreCall.
     */
    private fun onLoadTimelineItem(loadAmount: Long, callback: (Boolean, List<TimelineFeeds>) -> Unit) {
        isLoadmoreCall = true
        if (mIsFilter == true) {
            disposables.add(ClientService.getInstance().realPublicApi.getTimelineFeedById(loadAmount, lastId, memberIdSet, object : IRequestListener<TimelineItemModel> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, listOf())
                }
                override fun onComplete(result: TimelineItemModel) {
                    feedInfo = result
                    usedFeed = ArrayList(result.feeds)
                    usedFeed?.lastOrNull()?.let { lastId = it.id }
                    callback.invoke(true, result.feeds)
                }
            }))
        } else {
            disposables.add(ClientService.getInstance().realPublicApi.getAllTimelineFeed(loadAmount, lastId, object : IRequestListener<TimelineItemModel> {
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, listOf())
                }

                override fun onComplete(result: TimelineItemModel) {
                    feedInfo = result
                    usedFeed = ArrayList(result.feeds)
                    usedFeed?.lastOrNull()?.let { lastId = it.id }
                    callback.invoke(true, result.feeds)
                }
            }))
        }
    }

    private fun showLoadMoreAnimation() {
        binding.playAnimation?.visibility = View.VISIBLE
        binding.playAnimation?.playAnimation()
    }

    /**
     * Loads the first page from scratch with a cleared cursor. If any feed has itemType
     * promotion-list, promotions are fetched first so setupTimeline draws both in one pass. A
     * failed request draws nothing.
     */
    private fun onLoadTimeline(loadAmount: Long) {
        lastId = null
        onLoadTimelineItem(loadAmount) { isCompleted, timelineList ->
            if (isCompleted) {
                havePromotionSection = timelineList.firstOrNull { it.itemType == "promotion-list" } != null
                if (havePromotionSection == true) {
                    getDiscoverPromotionList { promotionList ->
                        disCoverPromotionList = promotionList
                        setupTimeline(ArrayList(timelineList), false)
                    }
                } else {
                    setupTimeline(ArrayList(timelineList), false)
                }
            }
            // Cleared as soon as the feed response returns, before any promotion fetch finishes.
            isLoadmoreCall = false
            // With a first page of 10, 7 items still allow paging, while 4 items or a failure (0
            // items) stop it.
            if (timelineList.size < 5) isLoadMore = false
        }
    }


    private fun onCheckCanWatchMedia(contentId: Long, callback: (Boolean, SignedVideoContent?, ErrorInfo?) -> Unit) {
        disposables.add(ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(userId, contentId, object : IRequestListener<SignedVideoContent> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, null, errorInfo)
            }

            override fun onComplete(result: SignedVideoContent) {
                callback.invoke(true, result, null)
            }
        }))
    }

    private fun onCheckCanWatchTheaterPlayback(contentId: Long, callback: (Boolean, SignedVideoContent?, ErrorInfo?) -> Unit) {
        disposables.add(ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(userId, contentId, object : IRequestListener<SignedVideoContent> {
            override fun onError(errorInfo: ErrorInfo) {
                callback.invoke(false, null, errorInfo)
            }

            override fun onComplete(result: SignedVideoContent) {
                callback.invoke(true, result, null)
            }
        }))
    }

    private fun onCheckAcceptToWatch(
        isCanWatch: Boolean,
        info: SignedVideoContent,
        errorInfo: ErrorInfo,
        contentId: Long,
        contentType: String,
        contentRecommendInfo: ContentRecommendInfo?,
        is360: Boolean
    ) {
        if (isCanWatch) {
            if (isUseEmulator()) {
                mFirebaseRemoteConfig?.getIsNoxEnabled(activity as Activity) {
                    if (it.equals("false")) {
                        dialogControl.setLoadingDialogFailed("This device is not supported") { dialog -> dialog.dismiss() }
                    } else {
                        onWatchVideo(contentId, info, contentType, false, is360)
                    }
                }
            } else {
                onWatchVideo(contentId, info, contentType, false, is360)
            }
        } else {
            onCannotWatch(contentId, errorInfo, contentType, contentRecommendInfo?.isSubscriptionAllowance)
        }
    }

    private fun onCannotWatch(contentId: Long, errorInfo: ErrorInfo, contentType: String, isSubscriptionAllowance: Boolean?) {
        if (errorInfo.code == 402) {
            if (isSubscriptionAllowance == true) {
                var fragment = SubscribeDialogFragment.newInstance(contentId, contentType)
                val fragmentById = childFragmentManager.findFragmentByTag(SubscribeDialogFragment::class.java.name)
                if (fragmentById != null) {
                    fragmentById.arguments = fragment.arguments
                    fragment = fragmentById as SubscribeDialogFragment
                }
                val launcher = FragmentLauncher(fragment)
                launcher.show(childFragmentManager)
            } else {
                showPurchaseDetail(contentId, contentType)
            }
        } else {
            dialogControl.setLoadingDialogFailed(errorInfo.message) { dialog -> dialog.dismiss() }
        }
    }

    private fun showPurchaseDetail(contentId: Long, contentType: String) {
        val bundle = Bundle()
        bundle.putLong("key_event_theater_id", contentId)
        bundle.putString("key_content_type", contentType)
        val intent = Intent(context, TheaterPlaybackAlacarteActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onWatchVideo(contentId: Long, info: SignedVideoContent, contentType: String, isWatermark: Boolean, is360: Boolean) {
        if (is360) {
            val intent = Intent(context, Schedule360Activity::class.java)
            val bundle = Bundle()
            bundle.putLong(Schedule360Activity.KEY_THEATER_ID, contentId)
            bundle.putString(Schedule360Activity.KEY_CONTENT_TYPE, contentType)
            bundle.putString("userAgent", info.requestId)
            bundle.putString("url", info.resourceUrl)
            bundle.putParcelable("watermarkinfo", info.watermarkConfig)
            bundle.putParcelable("latestseconds", info.latestPlayInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        } else {
            val intent = Intent(context, ScheduleTheaterPlaybackActivity::class.java)
            val bundle = Bundle()
            bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
            bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)

            bundle.putString("userAgent", info.requestId)
            bundle.putString("url", info.resourceUrl)
            bundle.putParcelable("watermarkinfo", info.watermarkConfig)
            bundle.putParcelable("latestseconds", info.latestPlayInfo)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun hideLoading() {
        binding.loadingLayout?.hideLoadingAfterAnimationEnd()
    }

    /**
     * Shows the included error layout with its retry button; setAllDiscoverWidget hides it again
     * after a successful draw.
     */
    private fun showErrorPage() {
        binding.includedLayout.root?.visibility = View.VISIBLE
        hideLoading()
    }

    private fun showLoading() {
        binding.loadingLayout?.showLoading(true)
    }

    /**
     * Clears the cursor and cached pages, then waits for member profiles to reload before
     * rebuilding views, state and requests, so the rebuild reads the reloaded profiles.
     */
    override fun refresh() {
        lastId = null
        feedInfo = null
        usedFeed = null
        isLoadmoreCall = false
        UserManager.getInstance().loadMemberprofiles {
            initView()
            initValue()
            initService()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!isDestroyedView) {
            UserManager.getInstance().profile
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiscoverOpenLive(event: DiscoverOpenMemberLiveEvent) {
        isOpenFromDiscover = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCampaign(event: EventBusUpdateCampaignDonate) {
        val supportedCampaignInfo = event.supportedCampaignInfo
        if (supportedCampaignInfo != null) {
            disCoverAdapter?.notifyCampaignItem(binding.recyclerView, supportedCampaignInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun leaveMemberlive(event: LeaveMemberLiveEvent) {
        isOpenFromUrl = false
        if (!isOpenFromDiscover) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberEndLive(event: MemberEndLive) {
        isOpenFromUrl = false
        if (!isOpenFromDiscover) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTimeline(event: RefreshTimelineOnly) {
        initView()
        initValue()
        initService()
    }

    /**
     * Reads back the chosen filter. isRefresh is true only when the returned member id set differs
     * from the current one. A list containing 0 means all members and turns filtering off;
     * otherwise filtering is on when the id set is non-empty. Returning the same set keeps the
     * current feed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_FILTER_PAGE && data != null) {
            val memberIdSetfromData = memberIdSet
            isRefresh = memberIdSetfromData != data.getStringExtra("key_member_id_set")
            memberIdSet = data.getStringExtra("key_member_id_set").toString()
            listMemberId = data.getIntegerArrayListExtra("key_list_member_id") as ArrayList<Int>
            selectedMemberBNKIdList = data.getIntegerArrayListExtra("key_bnk_list") as ArrayList<Int>
            selectedMemberCGMIdList = data.getIntegerArrayListExtra("key_cgm_list") as ArrayList<Int>

            if (listMemberId.contains(0)) {
                mIsFilter = false
            } else mIsFilter = memberIdSet != ""
            if (isRefresh) {
                // The cursor is cleared on a reload, so the reload starts from the first page.
                lastId = null
                feedInfo = null
                usedFeed = null
                isLoadMore = true
                // The reload goes through getDiscover, setWidgets and onLoadTimeline, which then
                // sends mIsFilter and the new memberIdSet.
                disposables.add(getDiscover())
            }

        }
    }

    /**
     * Reads the open-from-URL flag before any view exists, so the first initService can skip
     * loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isOpenFromUrl = it.getBoolean("isOpenFromUrl")
        }

        // Volume 100 is the top of the ToneGenerator range; the tone generator is released in
        // onDestroy.
        mBeepSound = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        mFirebaseRemoteConfig = FirebaseRemoteConfigUtils()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScrollablePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only view wiring and state reset happen here; data is requested from onResume once the
     * adapter is empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the notification banner and its analytics value follow changes
        // made in system settings.
        val isNotificationAllow = NotificationManagerCompat.from(this.requireContext()).areNotificationsEnabled()

        if (!isNotificationAllow) {
            binding.linearLayout.visible()
            binding.animationView.playAnimation()
            // Tapping the banner opens a dialog asking the user to turn notifications on.
            binding.linearLayout.setOnClickListener {
                val dialogFragment = ActivateNotificationDialog.newInstance()
                dialogFragment.show(childFragmentManager, "profile")
            }

            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("off")
        } else {
            binding.linearLayout.gone()
            FirebaseAnalytics.getInstance(requireContext()).userAllowNotification("on")
        }

        // An empty adapter means nothing is loaded yet, as on first showing or after initView
        // replaced it. A null adapter, when initView had no context, compares unequal to 0 and
        // skips loading.
        if (disCoverAdapter?.itemCount == 0) {
            if (isOpenFromUrl)
                isOpenFromUrl = false
            initService()
        }
    }

    override fun onPause() {
        // Set before super so any live event that arrives after leaving this page no longer
        // triggers a refresh.
        isOpenFromDiscover = true
        super.onPause()
    }

    /**
     * Subscribers are active only while the page is visible to the user. The isRegistered checks
     * matter because EventBus rejects a second registration of the same subscriber.
     */
    override fun setUserVisible(isVisible: Boolean) {
        super.setUserVisible(isVisible)

        if (isVisible) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBeepSound?.release()
        mBeepSound = null
        // Unregisters on destruction in case the page is still registered because it was never
        // hidden.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startDailyFansDay(event: OpenSpecialFansDayDailyActivity) {
        val bundle = Bundle()
        // A missing date is passed as an empty string.
        bundle.putString("dateString", event.dateString ?: "")
        val intent = Intent(context, SpecialFansDayDailyActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWinnerBanner(event: SetSpecialFansDayWinnerEvent) {
        binding.statusLayout?.visible()
        binding.topLayout?.visible()
        binding.toolbar?.setBackgroundColor(Color.TRANSPARENT)
        val member = UserManager.INSTANCE.memberList?.firstOrNull { it.id == event.mRankingBatchInfo?.memberId }
        member?.let {
            binding.titleText?.text = it.displayName
        }

        val memberInfo = event.mRankingBatchInfo?.memberId?.let { getMemberProfile(it) }
        if (memberInfo != null) {
            val brand = memberInfo.brand
            // The context check keeps requireContext from throwing if the event arrives while the
            // fragment is detached. Each known brand gets its own close, cover and code icons, and
            // any other brand gets the combined cover.
            if (brand != null && context != null) {
                when (brand) {
                    "BNK48" -> {
                        binding.closeImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_iconclose_white))
                        binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_theater))
                        binding.imageView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_ic_qrcode_black))
                    }
                    "CGM48" -> {
                        binding.closeImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_close))
                        binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_cgm))
                        binding.imageView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_ic_qrcode))
                    }
                    else -> {
                        binding.closeImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_iconclose_white))
                        binding.coverImage?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_bg_homepage_theater_and_cgm))
                        binding.imageView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bnk_ic_qrcode_black))
                    }
                }
            }
        }


        binding.photoImage?.setImageURI(event.memberUri)



        binding.statusLayout?.setOnClickListener {
            context?.let {
                val bundle = Bundle()
                bundle.putString("itemType", "content-member-batch-thankyou")
                // The post detail opens as a thank-you item; a missing content id is sent as 0.
                bundle.putLong("contentId", event.mRankingBatchInfo?.contentId ?: 0)
                val intent = Intent(it, MemberPostDetailActivity::class.java)
                intent.putExtras(bundle)
                it.startActivity(intent)
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setWinnerBadge(event: SetSpecialFansDayAwardEvent) {
        binding.avatarImage?.visibility = View.VISIBLE
        binding.toolbar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bnk_primary_color))

        binding.avatarImage?.setImageURI(event.uri)
        binding.avatarImage?.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, SpecialFanDayAwardActivity::class.java))
        }
    }

    // Deliberately throws an ArithmeticException
    fun stackOverflow() {
        1 / 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBadge(event: BadgeNotification){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timelineFilter(event: EventTimelineFilter) {
        delayMemberFilterButton {
            val intent = Intent(context, MemberFiltersWhiteVersionActivity::class.java)
            intent.putExtra("memberIdSet", memberIdSet)
            intent.putExtra("listMemberId", listMemberId)
            intent.putExtra("key_bnk_list", selectedMemberBNKIdList)
            intent.putExtra("key_cgm_list", selectedMemberCGMIdList)
            startActivityForResult(intent, REQUEST_CODE_OPEN_FILTER_PAGE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun timelineItemChange(event: TimelineItemChangeEvent) {
        // Only the row with the event's timeline id is redrawn.
        disCoverAdapter?.notifyTimelineItemChanged(binding.recyclerView, event.timelineId)
    }

    /**
     * Lets the callback run at most once per 1.5 seconds. The flag is set before the callback runs
     * and cleared by a delayed post, so repeated filter events within that window are ignored.
     */
    private fun delayMemberFilterButton(callback: () -> Unit) {
        if (!isOpenMemberFilter) {
            isOpenMemberFilter = true
            callback.invoke()
            Handler().postDelayed({
                isOpenMemberFilter = false
            }, 1500)
        }
    }

}
