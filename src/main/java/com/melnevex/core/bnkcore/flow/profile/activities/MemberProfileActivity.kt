/*
 * Shows one member's profile screen and lets the user follow or unfollow the member, set, change
 * or cancel a kami oshi, toggle notifications, donate and share. initService sends several
 * independent requests, and each callback writes straight into the view binding and into the
 * screen's state fields. It runs on create, on pull-to-refresh and when some EventBus events
 * arrive, so completions can arrive in any order. Timeline paging uses the lastId cursor and the
 * flags isLoadMore, isLoadmoreCall, isLoading and onFirstTimeLoadMore. The app bar collapsing or
 * the scroll reaching the bottom triggers the next page. When IS_BRAND_APP is set, the follow,
 * kami and fan-rank parts are skipped and a grid of LYRA members is shown instead.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import com.melnevex.core.bnkcore.models.discover.DiscoverPromotionListItem
import retrofit2.Response
import okhttp3.ResponseBody
import com.google.android.material.appbar.AppBarLayout
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.ScreenLayoutBinding
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.ChangedKami
import com.melnevex.core.bnkcore.event.KamiOshiEvent
import com.melnevex.core.bnkcore.event.OpenMemberProfileById
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.event.UpdateOshiMember
import com.melnevex.core.bnkcore.flow.live.activities.MemberCatchUpActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.adapter.LyraMemberProfileAdapter
import com.melnevex.core.bnkcore.flow.profile.adapter.MemberProfileAdapter
import com.melnevex.core.bnkcore.flow.profile.fragment.KamiCancelAlertFragmentDialog
import com.melnevex.core.bnkcore.flow.profile.fragment.ProfileDonateFragment
import com.melnevex.core.bnkcore.flow.profile.item.RecentVideoItem
import com.melnevex.core.bnkcore.flow.profile.manager.DateTimeDuration
import com.melnevex.core.bnkcore.flow.profile.models.ActivitiesOshiMember
import com.melnevex.core.bnkcore.flow.ranking.activity.MemberFansRankingActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.TopFansActivity
import com.melnevex.core.bnkcore.flow.ranking.activity.TopTodayVipActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.IsFollowInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MemberProfileStatsInfo
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.timeline.TimelineItemModel
import com.melnevex.core.bnkcore.services.BaseAPI
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.MoreMemberDialog
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.share_component.recyclerview.GridItemDecoration
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.DonateType
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.getColorEx
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.formatString
import com.melnevex.core.bnkcore.utils.getMemberProfile
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.setResizeImageURI
import com.melnevex.core.bnkcore.utils.toNumberFormat
import com.melnevex.core.bnkcore.utils.toPX
import com.melnevex.core.bnkcore.utils.toShortFormat
import com.melnevex.core.bnkcore.views.AwesomeViewFlipper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * The activity is its own swipe-to-refresh listener, so onRefresh below handles the pull gesture
 * that initValue registers.
 */
class MemberProfileActivity : BaseActivity(), OnClickListener<RecentVideoItem>, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        const val MEMBER_ID = "memberId"
    }

    /**
     * This is inflated first in onCreate, and every other method reaches views through it, so no
     * method may run before onCreate assigns it.
     */
    private lateinit var binding : ScreenLayoutBinding

    /**
     * This is true only after getIsFollow succeeds, and any error counts as not following. The
     * kami flows read it to decide whether they must also follow the member.
     */
    private var isOshi: Boolean = false
    /**
     * This is read from the intent extra "memberId" and is 0 when the extra is missing.
     * openMemberProfileEvent can replace it later, but only this class can write it.
     */
    var memberId: Long = 0
        private set
    private var isSubscribe = false

    /**
     * The adapter is built on first access, in initView after onCreate has read memberId. It keeps
     * that id even if memberId changes later.
     */
    private val memberProfileAdapter by lazy { MemberProfileAdapter(memberId) }

    /**
     * This holds a copy of the most recent page of feeds, overwritten on every timeline response.
     */
    private var feedsInfoList: ArrayList<TimelineFeeds>? = null
    /**
     * This is the same page copy, and onLoadTimelineItem reads its last entry to move the lastId
     * cursor.
     */
    private var usedFeed: ArrayList<TimelineFeeds>? = null
    /**
     * The timeline callbacks pass this list into the adapter and skip their work when it is null.
     * It starts as an empty list until onLoadMemberList replaces it.
     */
    private var memberList: List<MemberProfile>? = listOf()

    /**
     * This is the paging cursor: the id of the last feed in the most recent non-empty page. A null
     * value asks the server for the first page. initView, initService and onRefresh reset it to
     * null.
     */
    private var lastId: Long? = null
    /**
     * This is read once when the activity is constructed and falls back to 0 when UserManager has
     * no profile. Every user-scoped request uses it.
     */
    private var mUserId: Long = UserManager.getInstance().profile?.id ?: 0
    /**
     * This is the member the user's current kami oshi points at, taken from getOshiMember, and 0
     * means none is known. onKamiOshiMember uses it to choose between setting the kami oshi
     * directly and showing the change dialog.
     */
    private var memberIdRecentKami: Long = 0
    private var isKamiOshi: Boolean = false
    /**
     * This is the committedAt time of the user's current kami oshi. It feeds the day counter and
     * both kami dialogs, even when the kami oshi is another member.
     */
    private var oshiDate: String = ""

    /**
     * The app bar listener sets this: true at offset 0 (fully expanded), and it gates
     * swipe-to-refresh.
     */
    private var isExpanded = false
    /**
     * This is true when the absolute offset equals totalScrollRange, meaning the header is fully
     * collapsed.
     */
    private var isCollapsed = false
    /**
     * This stays null in the brand app because setupTopFanVipLayout is not called there, and the
     * ?. calls then drop any fan-rank results.
     */
    private var awesomeViewFlipper: AwesomeViewFlipper? = null
    internal var mMemberFullProfile : MemberProfile? = null

    /**
     * This is the debounce flag for lockClick.
     */
    private var isClick = false
    /**
     * This is true while a timeline request from onLoadTimelineItem is in flight. Both load-more
     * triggers require it to be false.
     */
    private var isLoadmoreCall : Boolean? = false
    /**
     * This turns false once a load-more page fails or comes back empty. onLoadMoreTimeline then
     * does nothing until initService or onRefresh sets it back to true.
     */
    private var isLoadMore = true
    /**
     * This stays true until the first load-more response. While it is true, collapsing the app bar
     * can trigger load-more.
     */
    private var onFirstTimeLoadMore = true
    /**
     * This is cleared when a load-more response arrives and is checked by both load-more triggers.
     */
    private var isLoading = false

    /**
     * This adapter is created and filled only in the brand app branch of initView.
     */
    private var lyraMembersAdapter: LyraMemberProfileAdapter? = null

    /**
     * The order matters. The binding must exist before initView touches views, and memberId must
     * be read before initView builds the lazy adapter and looks up the member's brand.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The literal key is the same string as MEMBER_ID.
        memberId = intent.getLongExtra("memberId", 0L)
        setTransparentTextBlackStatusBar(false)

        initView()
        initValue()
        initService()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * After a gift is sent, this refreshes the counters and both fan-rank strips, but not the
     * profile itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftSuccess(event: SendMemberGiftEvent) {
        loadMemberStats()
        loadMemberFanRank()
    }

    /**
     * This reruns every load, including a fresh first timeline page, whenever any UpdateOshiMember
     * is received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberProfileEvent(event: UpdateOshiMember) {
        initService()
    }

    /**
     * In the cancel path, the kami oshi is removed and then the counters, kami state and follow
     * state are reloaded. In the set path, the kami oshi is set first, and the member is also
     * followed when isOshi shows the user does not follow them yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelKamiOshiEvent(event: KamiOshiEvent) {
        if (event.isCancelKamiOshi) {
            unKamiOshiMember {
                if (it) {
                    EventBus.getDefault().post(ChangedKami())
                    loadMemberStats()
                    checkKamiOshiMember()
                    checkOshiMember()
                }
            }
        } else {
            kamiOshiMember {
                if (it) {
                    EventBus.getDefault().post(ChangedKami())
                    checkKamiOshiMember()
                    if (isOshi) {
                        loadMemberStats()
                    } else {
                        oshiMember(memberId)
                    }
                }
            }
        }
    }


    /**
     * This switches the screen to another member by changing memberId and reloading the data.
     * initView is not rerun, so the spacer color and the adapter built there stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMemberProfileEvent(event: OpenMemberProfileById) {
        memberId = event.memberId
        initService()
    }

    /**
     * This fetches the user's single current kami oshi and compares it with the shown member. For
     * example, with memberIdRecentKami 12: memberId 12 gives the active icon, while memberId 30
     * gives the inactive icon but still keeps oshiDate for the change dialog.
     */
    private fun checkKamiOshiMember() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.getOshiMember(mUserId, object : IRequestListener<ActivitiesOshiMember> {
                        // On error, memberIdRecentKami and oshiDate keep their previous values,
                        // and only the flag and the icon are reset.
                        override fun onError(errorInfo: ErrorInfo) {
                            isKamiOshi = false
                            setupUnKamiOshiMember()
                        }

                        override fun onComplete(result: ActivitiesOshiMember) {
                            memberIdRecentKami = result.memberId!!
                            if (memberIdRecentKami == memberId) {
                                isKamiOshi = true
                                oshiDate = result.committedAt!!
                                setupKamiOshiMember()
                            } else {
                                isKamiOshi = false
                                oshiDate = result.committedAt!!
                                setupUnKamiOshiMember()
                            }
                            // This sets the analytics user property kami_oshi to the display name
                            // of the kami member, or to null if that member is not in the loaded
                            // profiles.
                            UserManager.getInstance().loadMemberprofiles {  members ->
                                members.firstOrNull { result.memberId == it.id }.also { memberProfile ->
                                    val firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                                    firebaseAnalytics.setUserProperty("kami_oshi", memberProfile?.displayName)
                                }
                            }
                        }
                    })
            )
        }
    }

    /**
     * The callback receives the same value that is stored in isSubscribe, and any error is
     * reported as not subscribed.
     */
    private fun checkNotification(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.isSubscribeNotification(mUserId, memberId, object : IRequestListener<Boolean> {
                    override fun onError(errorInfo: ErrorInfo) {
                        isSubscribe = false
                        callback.invoke(isSubscribe)
                    }

                    override fun onComplete(result: Boolean) {
                        isSubscribe = result
                        callback.invoke(isSubscribe)
                    }
                })
        )
    }

    /**
     * Any successful getIsFollow response counts as following, whatever the IsFollowInfo contains,
     * and any error counts as not following.
     */
    private fun checkOshiMember() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            compositeDisposable.add(
                    ClientService.getInstance().realUserAPI.getIsFollow(mUserId, memberId, object : IRequestListener<IsFollowInfo> {
                        override fun onError(errorInfo: ErrorInfo) {
                            isOshi = false
                            setupUnOshiMember()
                        }

                        override fun onComplete(result: IsFollowInfo) {
                            isOshi = true
                            setupOshiMember()
                        }

                    })
            )
        }
    }

    private fun getDiscoverPromotionList(callback: (List<Any>) -> Unit) {
        ClientService.getInstance().realPublicApi.getPromotion(object : IRequestListener<Response<List<DiscoverPromotionListItem>>> {
            override fun onError(errorInfo: ErrorInfo) {
            }

            override fun onComplete(result: Response<List<DiscoverPromotionListItem>>) {
                result.body()?.let { callback.invoke(it) }
            }
        })
    }

    private fun hideLoadMoreAnimation() {
        binding.animationView.visibility = View.GONE
        binding.animationView.cancelAnimation()
    }

    private fun hideOsiLoading() {
        dialogControl.dismissDialog()
    }

    /**
     * The placeholder text and the list are mutually exclusive, and showPlaceHolder does the
     * reverse.
     */
    private fun hidePlaceHolder() {
        binding.detailText.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
    }

    /**
     * This resets the paging so the timeline restarts at the first page, then sends every load
     * without waiting for the others.
     */
    override fun initService() {
        isLoadMore = true
        lastId = null
        // This callback runs immediately when UserManager already holds a non-empty list, and
        // otherwise runs later.
        onLoadMemberList {
            memberList = it
        }
        loadMemberProfile()
        loadMemberStats()
        checkOshiMember()
        checkKamiOshiMember()
        onLoadCatchupList()
        // The first page asks for 6 items, and later load-more pages ask for 3.
        // onLoadMemberTimeline reads memberList when it is called, so it sees the new list only if
        // the callback above has already run synchronously.
        onLoadMemberTimeline(6)
    }

    /**
     * This only registers the refresh listener.
     */
    override fun initValue() {
        binding.swipeRefreshOuter.setOnRefreshListener(this)
    }

    /**
     * This resets all paging state, builds the brand-specific top area, and attaches every click
     * and scroll listener. It runs once, from onCreate.
     */
    override fun initView() {
        onFirstTimeLoadMore = true
        isLoadMore = true
        isLoadmoreCall = false
        lastId = null
        usedFeed = null
        feedsInfoList = null

        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            setupTopFanVipLayout()
            binding.spacerView.let {
                // The spacer color comes from the brand of the member found by getMemberProfile on
                // memberId. BNK48 uses the first color, CGM48 the second, and any other brand, or
                // no profile, uses the default.
                val memberProfile = memberId.getMemberProfile()
                val brand = memberProfile?.brand
                it.setBackgroundColor(this@MemberProfileActivity.getColorEx(if (brand == "BNK48") ColorRes.first_brand_color else if (brand == "CGM48") ColorRes.second_brand_color else ColorRes.default_brand_color))
            }
        }else {
            binding.spacerView.setBackgroundColor(this.getColorEx(ColorRes.brand_app_color))
            lyraMembersAdapter = LyraMemberProfileAdapter()
            // The grid has 3 columns, with 10 dp of spacing converted to pixels between items and
            // none on the outer edges.
            binding.recyclerView.addItemDecoration(GridItemDecoration(3, 10.toPX(this@MemberProfileActivity).toInt()).also {
                it.includeEdge = false
            })
            binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.adapter = lyraMembersAdapter
            // Only members whose brand is exactly "LYRA" are shown. The adapter gets null if
            // UserManager has no cached list.
            lyraMembersAdapter?.memberList = UserManager.getInstance().memberList?.filter { member ->
                member.brand == "LYRA"
            }
        }
        binding.listView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = memberProfileAdapter
            // The list does not scroll on its own, so the outer NestedScrollView's listener sees
            // the scrolling and can trigger load-more.
            it.isNestedScrollingEnabled = false
        }
        binding.backButton.setOnClickListener {
            val bounceAnimationController = BounceAnimationController()
            bounceAnimationController.playAnimation(it, 1.2f, 0, 250) {
                finish()
            }
        }
        // This does nothing until loadMemberProfile has stored the profile. If a donate fragment
        // with the same tag already exists, the new arguments are copied onto it and that instance
        // is shown instead of a second one. The share and kami dialogs below use the same pattern.
        binding.iconFirst.setOnClickListener {
            binding.iconFirst.playBounceAnimation {
                this.mMemberFullProfile?.apply {
                    var fragment = ProfileDonateFragment.newInstance(DonateType.MEMBER.donateType, this)
                    val previous = supportFragmentManager.findFragmentByTag(ProfileDonateFragment::class.java.name)
                    if (previous != null) {
                        previous.arguments = fragment.arguments
                        fragment = previous as ProfileDonateFragment
                    }
                    FragmentLauncher(fragment).show(supportFragmentManager)
                }
            }
        }
        // Both image viewers pass the URL under the "photoViewer" key, each taking it from the
        // profile field its own view was loaded with in loadMemberProfile.
        binding.coverImage.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("photoViewer", mMemberFullProfile?.profileImageUrl)
            val intent = Intent(this, FullImageViewerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.avatarView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("photoViewer", mMemberFullProfile?.coverImageUrl)
            val intent = Intent(this, FullImageViewerActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // topImage is visible only while following (see setupOshiMember), so tapping it unfollows.
        binding.topImage.setOnClickListener {
            it.playBounceAnimation {
                unOshiMember(memberId)
            }
        }
        // bottomImage is visible only while not following, so tapping it follows.
        binding.bottomImage.setOnClickListener {
            it.playBounceAnimation {
                oshiMember(memberId)
            }
        }

        binding.bottomRow.setOnClickListener {
            it.playBounceAnimation(1.2f, 0, 250) {
                onKamiOshiMember()
            }
        }

        // lockClick lets only one catch-up screen open per 500 ms, even with repeated taps.
        binding.headerImage.setOnClickListener {
            binding.headerImage.playBounceAnimation {
                lockClick {
                    val bundle = Bundle()
                    bundle.putLong(MemberCatchUpActivity.KEY_MEMBER_ID, memberId)
                    val intent = Intent(this, MemberCatchUpActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }

        binding.menuButton.setOnClickListener {
            binding.menuButton.playBounceAnimation {
                // The share link is the share scheme plus "/member/" plus the id, for example
                // ".../member/30". Null hashtags are dropped, and an unloaded profile gives an
                // empty list.
                val url = BaseAPI.getShareSchemeUrl(this) + "/member/" + memberId
                val hashTag = mMemberFullProfile?.hashtags?.filterNotNull() ?: emptyList()
                var fragment = CustomDialogShareFragment.newInstance(url, hashTag)
                val previous = supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
                if (previous != null) {
                    previous.arguments = fragment.arguments
                    fragment = previous as CustomDialogShareFragment
                }
                FragmentLauncher(fragment).show(supportFragmentManager)
            }
        }

        // verticalOffset runs from 0 when fully expanded to minus totalScrollRange when fully
        // collapsed.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            isExpanded = verticalOffset == 0
            isCollapsed = abs(verticalOffset) - appBarLayout.totalScrollRange == 0
            // Pull-to-refresh works only when the header is fully expanded.
            binding.swipeRefreshOuter.isEnabled = isExpanded
            // The collapse trigger can load more only before the first load-more has finished.
            // After that, only reaching the bottom of the scroll view loads more.
            if (isCollapsed && onFirstTimeLoadMore && isLoadmoreCall == false && !isLoading) {
                onLoadMoreTimeline(3)
            }
            // For example, with a scroll range of 400, an offset of -200 gives alpha 0.5 and -400
            // gives 1, so the title and spacer fade in as the header collapses.
            val alpha = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)

            binding.labelOne.setAlpha(alpha)
            binding.spacerView.setAlpha(alpha)
        })

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (view == null) {
                return@OnScrollChangeListener
            }

            // The last child is the scrolled content, whose height is compared with the viewport.
            val childView: View? = view.getChildAt(view.childCount - 1)
            if (childView != null) {
                // This fires at the bottom while scrolling downward, with no request pending. For
                // example, with content of 3000 and a viewport of 1800, it fires once scrollY
                // reaches 1200 while moving down.
                if (scrollY >= childView.measuredHeight - view.measuredHeight && scrollY > oldScrollY && isLoadmoreCall == false && !isLoading) {
                    onLoadMoreTimeline(3)
                }
            }
        })
    }

    /**
     * This sets the shown member as the user's kami oshi. The response body is ignored, so any
     * success reports true and any error reports false.
     */
    private fun kamiOshiMember(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.isOshiMember(mUserId, memberId, object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false)
                    }

                    override fun onComplete(result: ResponseBody) {
                        callback.invoke(true)
                    }
                })
        )
    }

    /**
     * Both requests use the loaded profile's id, or 0 before the profile has arrived. On error,
     * the top-fans strip is cleared while the today-VIP strip keeps what it showed.
     */
    private fun loadMemberFanRank() {
        compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getMemberFansTopRankSummary(mMemberFullProfile?.id?:0, object : IRequestListener<List<MembersStatsInfo>>{
                    override fun onError(errorInfo: ErrorInfo) {
                        awesomeViewFlipper?.setupTopFansImage(emptyList())
                    }

                    override fun onComplete(result: List<MembersStatsInfo>) {
                        awesomeViewFlipper?.setupTopFansImage(result)
                    }

                })
        )

        compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getMembersFansTopRankTodaySummary(mMemberFullProfile?.id?:0, object : IRequestListener<List<MembersStatsInfo>>{
                    override fun onError(errorInfo: ErrorInfo) {
                    }

                    override fun onComplete(result: List<MembersStatsInfo>) {
                        awesomeViewFlipper?.setupTopTodayVipImage(result)
                    }

                })
        )
    }

    /**
     * This fills the header from the profile, shows or hides the gift sections, wires the
     * more-menu, and stores the profile for the other handlers.
     */
    private fun loadMemberProfile() {
        compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getMemberProfile(memberId, object : IRequestListener<MemberProfile> {
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    override fun onComplete(result: MemberProfile) {

                        // Only an explicit false hides the gift rows, so a null isGiftEnabled
                        // shows them.
                        if( result.isGiftEnabled == false){
                          binding.bottomRow.gone()
                          binding.rowPanel.gone()
                          binding.viewFlipper.gone()
                          binding.sectionSix.gone()
                        }else {
                          binding.bottomRow.visible()
                          binding.sectionSix.visible()
                          binding.infoRow.visible()
                          binding.rowPanel.visible()
                          binding.viewFlipper.visible()
                        }

                        // The listener is replaced on each load so the menu uses the latest
                        // result. The menu opens only after the current subscription state has
                        // been fetched.
                        binding.closeImage.setOnClickListener {

                            binding.closeImage.playBounceAnimation {
                                checkNotification {
                                    MoreMemberDialog(this@MemberProfileActivity, it, result.isGiftEnabled ?: true).show { which, isChecked ,isGiftEnable->
                                        when(which) {
                                            // Choice 0 opens fan ranking, choice 1 toggles
                                            // notifications using the checked state the dialog
                                            // reports, and any other choice shares.
                                            0 -> {
                                                val bundle = Bundle()
                                                bundle.putParcelable("memberProfile", mMemberFullProfile)
                                                val intent = Intent(this@MemberProfileActivity, MemberFansRankingActivity::class.java)
                                                intent.putExtras(bundle)
                                                startActivity(intent)
                                            }
                                            1 -> {
                                               onSubScribeNotificationMember(isChecked)
                                            }
                                            else -> {
                                                val url = BaseAPI.getShareSchemeUrl(this@MemberProfileActivity) + "/member/" + memberId

                                                var fragment = CustomDialogShareFragment.newInstance(url, (mMemberFullProfile?.hashtags?.filterNotNull() ?: emptyList()))
                                                val previous = supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)
                                                if (previous != null) {
                                                    previous.arguments = fragment.arguments
                                                    fragment = previous as CustomDialogShareFragment
                                                }
                                                FragmentLauncher(fragment).show(supportFragmentManager)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        binding.labelThree.text = result.displayName
                        binding.labelOne.text = result.displayName
                        binding.labelTwo.text = result.caption
                        // The cover view gets profileImageUrl and the avatar gets coverImageUrl,
                        // matching the URLs their click handlers send to the viewer.
                        binding.coverImage.setResizeImageURI( result.profileImageUrl
                        )
                        binding.avatarView.setResizeImageURI( result.coverImageUrl
                        )

                        if (!result.caption.isNullOrBlank()) {
                            binding.headerLayout.visible()
                            binding.labelTwo.visible()
                            binding.badgeImage.gone()
                        }

                        // This check overrides the caption block above. When graduatedAt is
                        // non-blank, the badge is shown and the caption is hidden; otherwise the
                        // caption is shown.
                        if (!result.graduatedAt.isNullOrBlank()) {
                            binding.headerLayout.visible()
                            binding.labelTwo.gone()
                            binding.badgeImage.visible()
                        } else {
                            binding.headerLayout.visible()
                            binding.labelTwo.visible()
                            binding.badgeImage.gone()
                        }

                        // Here any non-null value shows the icon. For example, graduatedAt ""
                        // shows the caption (previous check) and also this icon.
                        if (result.graduatedAt == null) {
                            binding.iconImage.setVisibility(View.GONE)
                        } else {
                            binding.iconImage.setVisibility(View.VISIBLE)
                        }

                        // This is stored before loadMemberFanRank because both fan-rank requests
                        // read its id.
                        mMemberFullProfile = result

                        // A missing brand becomes an empty string, which matches no theme and
                        // leaves the layout backgrounds unchanged.
                        var memberBrand = mMemberFullProfile?.brand.orEmpty()
                        setupMemberTheme(memberBrand)

                        // The fan-rank strips exist only outside the brand app.
                        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                            loadMemberFanRank()
                        }
                    }
                })
        )
    }

    private fun loadMemberStats() {
        compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getMemberStats(memberId, object : IRequestListener<MemberProfileStatsInfo> {
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    // Each count is shortened by toShortFormat. A null count sets null text, which
                    // the TextView shows as empty.
                    override fun onComplete(result: MemberProfileStatsInfo) {
                        binding.labelSix.text = result.oshis?.toShortFormat()
                        binding.labelFive.text = result.gifts?.toShortFormat()
                        binding.labelSeven.text = result.likes?.toShortFormat()
                        binding.labelEight.text = result.followers?.toShortFormat()
                    }
                })
        )
    }

    /**
     * The first call runs the callback at once, and calls within the next 500 ms are ignored. The
     * Handler uses the calling thread's looper, here the main thread.
     */
    private fun lockClick(callback: () -> Unit) {
        if (!isClick) {
            isClick = true
            callback.invoke()
            Handler().postDelayed({
                isClick = false
            }, 500)
        }
    }

    /**
     * This chooses among three cases: cancel when the shown member is already the kami oshi,
     * change when another member holds it, and otherwise set it directly.
     */
    private fun onKamiOshiMember() {
        if (isKamiOshi) {
            showAlertCancelKamiOshiDialog(mMemberFullProfile?.displayName, mMemberFullProfile?.profileImageUrl, oshiDate, false)
        } else {
            // For example, with memberIdRecentKami 12 and memberId 30, the change dialog shows
            // member 12 as the old kami and the shown member as the new one.
            if (memberIdRecentKami != memberId && memberIdRecentKami.toInt() != 0) {

                UserManager.INSTANCE.loadMemberprofiles {
                    val list = it.filter {
                        it.id == memberIdRecentKami
                    }
                    // Nothing is shown if member 12 is missing from the loaded profiles or the
                    // shown member's profile has not loaded.
                    if (list.isNotEmpty()) {
                        mMemberFullProfile?.id?.let { id ->
                            showAlertChangeKamiOshiDialog(list.get(0).displayName, list.get(0).profileImageUrl, mMemberFullProfile?.displayName, mMemberFullProfile?.profileImageUrl, oshiDate, id, true)
                        }
                    }
                }
            } else {
                // This is reached when no kami oshi is known (id 0) or the id already matches.
                // Setting a kami oshi also follows the member if they are not followed yet.
                kamiOshiMember {
                    if (it) {
                        EventBus.getDefault().post(ChangedKami())
                        checkKamiOshiMember()
                        if (isOshi) {
                            loadMemberStats()
                        } else {
                            oshiMember(memberId)
                        }
                    }
                }
            }
        }
    }

    /**
     * This loads the first 10 live videos, from offset 0, and only outside the brand app.
     */
    private fun onLoadCatchupList() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            compositeDisposable.add(
                    ClientService.getInstance().realPublicApi.getMemberLiveVideo(memberId, 0, 10, object : IRequestListener<List<LiveVideoData>> {
                        override fun onError(errorInfo: ErrorInfo) {

                        }

                        override fun onComplete(result: List<LiveVideoData>) {
                            memberProfileAdapter.setupCatchupItem(result)
                        }
                    })
            )
        }
    }

    /**
     * A cached list that is null or empty is treated as missing and fetched through
     * loadMemberprofiles.
     */
    private fun onLoadMemberList(callback: (List<MemberProfile>) -> Unit) {
        var memberList = UserManager.INSTANCE.memberList ?: emptyList()
        if (memberList.isEmpty()) {
            UserManager.INSTANCE.loadMemberprofiles {
                callback.invoke(it)
            }
        } else {
            callback.invoke(memberList)
        }
    }

    /**
     * This replaces the adapter's timeline with the first page. An error or an empty page shows
     * the placeholder instead of the list.
     */
    private fun onLoadMemberTimeline(loadAmount: Long) {
        memberList?.apply {
            onLoadTimelineItem(loadAmount, {isSuccess, timeLineList->
                if (isSuccess) {
                    hidePlaceHolder()

                    memberProfileAdapter.setupTimelineItem(ArrayList(timeLineList), this, emptyList())
                } else {
                    showPlaceHolder()
                }
                // This clears the in-flight flag so either trigger can ask for the next page.
                isLoadmoreCall = false

            })
        }
    }

    /**
     * This appends the next page and does nothing once paging has ended.
     */
    private fun onLoadMoreTimeline(loadAmount: Long) {
        if(isLoadMore){
            showLoadMoreAnimation()
            onLoadTimelineItem(loadAmount, { isSuccess, timelineList ->
                if (!onFirstTimeLoadMore)
                    // Nested scrolling is stopped on every load-more response except the first.
                    binding.scrollView.stopNestedScroll(0)
                onFirstTimeLoadMore = false
                hideLoadMoreAnimation()
                isLoading = false

                // onLoadTimelineItem reports an empty page as not successful, so an empty page
                // ends paging the same way an error does.
                if (isSuccess) {

                    if (timelineList.isNotEmpty()) {
                        setupMemberTimelineList(ArrayList(timelineList))
                        isLoadmoreCall = false
                    } else {
                        isLoadMore = false
                    }
                } else {
                    isLoadmoreCall = false
                    isLoadMore = false
                }
            })
        }
    }

    /**
     * This marks a request as in flight and asks for loadAmount feeds after the lastId cursor. For
     * example, if a page ends with id 812, the next call sends lastId 812.
     */
    private fun onLoadTimelineItem(loadAmount: Long, callback: (Boolean, List<TimelineFeeds>) -> Unit) {
        isLoadmoreCall = true
        compositeDisposable.add(
                ClientService.getInstance().realPublicApi.getOnlyTimelineItem(memberId, lastId, loadAmount, object : IRequestListener<TimelineItemModel> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, emptyList())
                    }

                    override fun onComplete(result: TimelineItemModel) {
                        feedsInfoList = ArrayList<TimelineFeeds>(result.feeds)
                        usedFeed = ArrayList<TimelineFeeds>(result.feeds)
                        usedFeed?.let {
                            // An empty page keeps the previous paging position
                            if (it.isNotEmpty()) {
                                lastId = it[it.size - 1].id
                            }
                        }
                        // An empty page is passed on as a failure, with the empty list.
                        if (result.feeds.isNotEmpty()) {
                            callback.invoke(true, result.feeds)
                        } else {
                            callback.invoke(false, result.feeds)
                        }
                    }
                })
        )
    }

    /**
     * Any error reports false, and otherwise the server's boolean is passed through.
     */
    private fun onSubScribeMember(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.subScribeNotification(mUserId, memberId, object : IRequestListener<Boolean> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false)
                    }

                    override fun onComplete(result: Boolean) {
                        callback.invoke(result)
                    }
                })
        )
    }

    /**
     * The argument is the current state, so true means the user unsubscribes. If the call fails,
     * the field goes back to its previous value (true after a failed unsubscribe, false after a
     * failed subscribe). The toast appears only when the change succeeds.
     */
    private fun onSubScribeNotificationMember(isSubscribe: Boolean) {
        if (isSubscribe) {
            onUnSubScribeMember {
                if (it) {
                    this.isSubscribe = false
                    Toast.makeText(this, "Notification OFF", Toast.LENGTH_SHORT).show()
                } else {
                    this.isSubscribe = true
                }
            }
        } else {
            onSubScribeMember {
                if (it) {
                    this.isSubscribe = it
                    Toast.makeText(this, "Notification ON", Toast.LENGTH_SHORT).show()
                } else {
                    this.isSubscribe = it
                }
            }
        }
    }

    private fun onTimelineLoadMore(callback: () -> Unit) {
        isLoading = true
        showLoadMoreAnimation()
        Handler().postDelayed({
            callback.invoke()
        }, 1300)
    }

    private fun onUnSubScribeMember(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.unSubscribeNotification(mUserId, memberId, object : IRequestListener<Boolean> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false)
                    }

                    override fun onComplete(result: Boolean) {
                        callback.invoke(result)
                    }
                })
        )
    }

    override fun onClick(videoItem: RecentVideoItem) {
    }

    /**
     * This follows memberId while a loading dialog is shown. On error, the real follow and
     * notification state is fetched again instead of being guessed.
     */
    fun oshiMember(memberId: Long) {
        showOshiLoading()
        ClientService.getInstance().realUserAPI.putFollow(mUserId, memberId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                if (!isActivityDestroyed) {
                    checkOshiMember()
                    checkNotification({})
                    hideOsiLoading()
                }
            }

            // The views are updated only while the activity is alive, but the notification check
            // and the UpdateOshiMember event always run.
            override fun onComplete(result: Boolean) {
                if (!isActivityDestroyed) {
                    setupOshiMember()
                    hideOsiLoading()
                }
                checkNotification({})
                EventBus.getDefault().post(UpdateOshiMember())
            }
        })
    }

    private fun setBackBackground(value: Float) {
        binding.iconFirst.setAlpha(1 - value)
        if (value == 1f) {
            binding.iconFirst.visibility = View.GONE
        } else {
            binding.iconFirst.visibility = View.VISIBLE
        }
    }

    /**
     * This switches the kami icon to active and shows how many days the kami oshi has lasted,
     * counted from oshiDate.
     */
    private fun setupKamiOshiMember() {
        binding.iconSecond.setImageResource(ResourceIdTable.ic_kami_oshi_active)
        if (!oshiDate.isEmpty() && !oshiDate.isBlank() && oshiDate != "") {
            val oshiDay = DateTimeDuration.onOshiDay(oshiDate)
            // More than one day uses the plural string, and 0 or 1 uses the singular string.
            if (oshiDay > 1)
                binding.captionText.text = getString(SecondaryResIds.kami_oshi_days).formatString(oshiDay.toNumberFormat()!!)
            else
                binding.captionText.text = getString(SecondaryResIds.kami_oshi_day).formatString(oshiDay.toNumberFormat()!!)
        }else{
            binding.bottomRow.visibility = View.GONE
        }
    }

    /**
     * Only BNK48 and CGM48 change the backgrounds, and other brands keep the layout defaults.
     */
    private fun setupMemberTheme(brandName: String) {
        when (brandName) {
            "BNK48" -> {
                binding.frameContainer.setBackgroundResource(ResourceIdTable.bg_first_brand_panel)
                binding.panelLayoutTwo.setBackgroundResource(ResourceIdTable.bg_first_brand_panel)
                binding.overlayLayout.setBackgroundResource(ResourceIdTable.bg_first_brand_panel)
                binding.panelLayoutOne.setBackgroundResource(ResourceIdTable.bg_first_brand_panel)
                binding.bannerLayout.setBackgroundResource(ResourceIdTable.bg_first_brand_banner)
                binding.footerLayout.setBackgroundResource(ResourceIdTable.bg_first_brand_banner)
                binding.bottomRow.setBackgroundResource(ResourceIdTable.bg_first_brand_kami_button)
            }
            "CGM48" -> {
                binding.frameContainer.setBackgroundResource(ResourceIdTable.bg_second_brand_panel)
                binding.panelLayoutTwo.setBackgroundResource(ResourceIdTable.bg_second_brand_panel)
                binding.overlayLayout.setBackgroundResource(ResourceIdTable.bg_second_brand_panel)
                binding.panelLayoutOne.setBackgroundResource(ResourceIdTable.bg_second_brand_panel)
                binding.bannerLayout.setBackgroundResource(ResourceIdTable.bg_second_brand_banner)
                binding.footerLayout.setBackgroundResource(ResourceIdTable.bg_second_brand_banner)
                binding.bottomRow.setBackgroundResource(ResourceIdTable.bg_second_brand_kami_button)
            }
        }
    }

    /**
     * This appends the page to the adapter and tells it how many items were added. It clears
     * isLoading and does nothing when memberList is null.
     */
    private fun setupMemberTimelineList(timelineList: List<TimelineFeeds>) {
        this.isLoading = false
        memberList?.apply {
            memberProfileAdapter.addTimelineItem(ArrayList(timelineList), this)
            memberProfileAdapter.setNotifyTimeline(binding.listView, timelineList.size)
        }
    }

    /**
     * This puts the follow controls in the followed state: the unfollow image and its parent are
     * shown, and the follow image and its parent are hidden. setupUnOshiMember does the reverse
     * with the same label.
     */
    private fun setupOshiMember() {
        binding.smallImage.setImageResource(ResourceIdTable.ic_oshi_active)
        binding.topImage.setVisibility(View.VISIBLE)
        binding.bottomImage.setVisibility(View.GONE)
        (binding.topImage.parent as View).visibility = View.VISIBLE
        (binding.bottomImage.parent as View).visibility = View.GONE
        binding.labelFour.text = getString(SecondaryResIds.oshi_label)
    }

    /**
     * This runs only outside the brand app. Flipper page 0 opens today's VIP ranking and page 1
     * opens top fans, and taps are ignored until the profile has loaded.
     */
    private fun setupTopFanVipLayout() {
        awesomeViewFlipper = binding.viewFlipper
        awesomeViewFlipper?.setAwesomeViewFlipperClickListener(object : AwesomeViewFlipper.AwesomeViewFlipperClickListener {
            override fun onItemClick(displayedChild: Int) {
                if (mMemberFullProfile == null)
                    return
                when (displayedChild) {
                    0 -> {
                        startActivity(Intent(this@MemberProfileActivity, TopTodayVipActivity::class.java).also {
                            it.putExtras(Bundle().also { it.putParcelable(TopTodayVipActivity.KEY_MEMBER_PROFILE, mMemberFullProfile) })
                        })
                    }
                    1 -> {
                        startActivity(Intent(this@MemberProfileActivity, TopFansActivity::class.java).also {
                            it.putExtras(Bundle().also { it.putParcelable("memberProfile", mMemberFullProfile) })
                        })
                    }
                }
            }
        })
    }

    /**
     * This puts the kami control in the inactive state with the default label.
     */
    private fun setupUnKamiOshiMember() {
        binding.iconSecond.setImageResource(ResourceIdTable.ic_kami_oshi_inactive)
        binding.captionText.text = getString(SecondaryResIds.kami_oshi_label)
    }

    private fun setupUnOshiMember() {
        binding.smallImage.setImageResource(ResourceIdTable.ic_oshi_inactive)
        binding.topImage.setVisibility(View.GONE)
        binding.bottomImage.setVisibility(View.VISIBLE)
        (binding.topImage.parent as View).visibility = View.GONE
        (binding.bottomImage.parent as View).visibility = View.VISIBLE
        binding.labelFour.text = getString(SecondaryResIds.oshi_label)
    }

    /**
     * This reuses any existing kami dialog by tag so only one is shown. The cancel variant passes
     * only the current member's name, image and date.
     */
    private fun showAlertCancelKamiOshiDialog(memberName: String?, memberImage: String?, oshiDate: String, isNewKami: Boolean) {
        var dialog = KamiCancelAlertFragmentDialog.newInstance(memberName, memberImage, oshiDate, isNewKami)
        val previous = supportFragmentManager.findFragmentByTag(KamiCancelAlertFragmentDialog::class.java.name)
        if (previous != null) {
            previous.arguments = dialog.arguments
            dialog = previous as KamiCancelAlertFragmentDialog
        }
        FragmentLauncher(dialog).show(supportFragmentManager)
    }

    /**
     * The change variant also passes the new member's details and the id of the member to become
     * kami oshi.
     */
    private fun showAlertChangeKamiOshiDialog(memberName: String?, memberImage: String?, newMemberName: String?, newMemberImage: String?, oshiDate: String, memberId: Long, isNewKami: Boolean) {
        var dialog = KamiCancelAlertFragmentDialog.newInstance(memberName, memberImage, newMemberName, newMemberImage, oshiDate, memberId, isNewKami)
        val previous = supportFragmentManager.findFragmentByTag(KamiCancelAlertFragmentDialog::class.java.name)
        if (previous != null) {
            previous.arguments = dialog.arguments
            dialog = previous as KamiCancelAlertFragmentDialog
        }
        FragmentLauncher(dialog).show(supportFragmentManager)
    }

    private fun showLoadMoreAnimation() {
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    /**
     * The loading dialog is shown during a follow or unfollow and is dismissed by hideOsiLoading.
     */
    private fun showOshiLoading() {
        dialogControl.showLoadingDialog(null)
    }

    private fun showPlaceHolder() {
        binding.detailText.visibility = View.VISIBLE
        binding.listView.visibility = View.GONE
    }

    /**
     * This removes the user's kami oshi. It is keyed only by the user id, not the member, and
     * reports true on any success and false on error.
     */
    private fun unKamiOshiMember(callback: (Boolean) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.unOshiMember(mUserId, object : IRequestListener<ResponseBody> {
                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false)
                    }

                    override fun onComplete(result: ResponseBody) {
                        callback.invoke(true)
                    }
                })
        )
    }

    /**
     * This mirrors oshiMember for unfollowing: on error it fetches the real state again, and on
     * success it sets the unfollowed view. Every success posts UpdateOshiMember.
     */
    fun unOshiMember(memberId: Long) {
        showOshiLoading()

        ClientService.getInstance().realUserAPI.putUnfollow(mUserId, memberId, object : IRequestListener<Boolean> {
            override fun onError(errorInfo: ErrorInfo) {
                if (!isActivityDestroyed) {
                    checkOshiMember()
                    hideOsiLoading()
                    checkNotification({})
                }
            }

            override fun onComplete(result: Boolean) {
                if (!isActivityDestroyed) {
                    setupUnOshiMember()
                    hideOsiLoading()
                    checkNotification({})
                }
                EventBus.getDefault().post(UpdateOshiMember())
            }
        })
    }

    /**
     * This resets all paging state and reloads everything. The spinner is cleared after a fixed 2
     * seconds, whether or not the requests have finished.
     */
    override fun onRefresh() {
        lastId = null
        usedFeed = null
        feedsInfoList = null
        isLoadMore = true
        isLoadmoreCall = false
        initService()
        Handler().postDelayed({
            binding.swipeRefreshOuter.isRefreshing = false
        }, 2000)
    }
}
