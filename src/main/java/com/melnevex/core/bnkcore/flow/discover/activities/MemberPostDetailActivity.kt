/*
 * Shows one timeline post with a paged list of its comments, and lets the user post a comment that
 * can carry a paid gift, or long-press a comment to delete or report it. onCreate reads the intent
 * extras and wires the views. initService then loads the balance, the comment permission and the
 * post; when the post arrives it builds MemberPostDetailAdapter and fetches the first page through
 * getPostComment followed by loadCommentContentStats. The scroll listener repeats that pair for
 * later pages, using mLastCommentId as the cursor and isCommentLoading as the lock. refresh resets
 * that state and runs the same startup again. Gift choice, balance updates, filter changes and
 * comment options arrive as EventBus events handled on the main thread.
 */
package com.melnevex.core.bnkcore.flow.discover.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import app.res.ResourceIdTable
import app.res.SecondaryResIds
import app.ui.binding.LayoutHomeBinding
import app.ui.binding.LottieOverlayBinding
import app.ui.binding.CommentDonateBinding
import app.ui.binding.MemberPostDetailToolbarBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.TimelineUpvoteViewController
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.CommentFilterSelectEvent
import com.melnevex.core.bnkcore.event.CommentOptionEvent
import com.melnevex.core.bnkcore.event.MemberEndLive
import com.melnevex.core.bnkcore.event.SpecialGiftSelect
import com.melnevex.core.bnkcore.event.SpecialGiftUnselected
import com.melnevex.core.bnkcore.event.UpdateCookieBalance
import com.melnevex.core.bnkcore.flow.addcoin.activities.NewAddCoinActivity
import com.melnevex.core.bnkcore.flow.comment.dialog.CommentOptionDialog
import com.melnevex.core.bnkcore.flow.comment.fragment.CommentReportFragment
import com.melnevex.core.bnkcore.flow.comment.fragment.CommentSendGiftSuccessDialogFragment
import com.melnevex.core.bnkcore.flow.comment.model.CommentFilterInfo
import com.melnevex.core.bnkcore.flow.discover.adapters.MemberPostDetailAdapter
import com.melnevex.core.bnkcore.flow.discover.adapters.OnLongClickComment
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileDonateTabLayoutAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.CoreBalance
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.timeline.CommentViewModel
import com.melnevex.core.bnkcore.models.timeline.CommenterInfo
import com.melnevex.core.bnkcore.models.timeline.TimelineContentDataModel
import com.melnevex.core.bnkcore.models.timeline.TimelineFeeds
import com.melnevex.core.bnkcore.models.usercomment.UserCommentBodyInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentResponseInfo
import com.melnevex.core.bnkcore.models.usercomment.UserCommentStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.dialogs.TopUpDialogFragment
import com.melnevex.core.bnkcore.share_component.fragment.CustomAlertFragmentDialog
import com.melnevex.core.bnkcore.share_component.fragment.CustomDialogShareFragment
import com.melnevex.core.bnkcore.share_component.models.ProductGift
import com.melnevex.core.bnkcore.share_component.models.Skus
import cn.pedant.SweetAlert.SweetAlertDialog
import com.melnevex.core.bnkcore.utils.AppInfoUtils
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.FragmentLauncher
import com.melnevex.core.bnkcore.utils.KeyboardUtils
import com.melnevex.core.bnkcore.utils.RegexPatternUtils
import com.melnevex.core.bnkcore.utils.extensions.gone
import com.melnevex.core.bnkcore.utils.extensions.setVisible
import com.melnevex.core.bnkcore.utils.extensions.showDialog
import com.melnevex.core.bnkcore.utils.extensions.visible
import com.melnevex.core.bnkcore.utils.graphic.loadProfileImage
import com.melnevex.core.bnkcore.utils.playBounceAnimation
import com.melnevex.core.bnkcore.utils.toNumberFormat
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Response

/**
 * Implements OnLongClickComment so the adapter's long presses reach onLongClick. It implements
 * CommentSendGiftSuccessDialogFragment.OnDialogListener so that the gift confirmation dialog's
 * confirm button reaches onConfirmButtonClick, which sends the comment.
 */
class MemberPostDetailActivity : BaseActivity(), View.OnClickListener, OnLongClickComment,
    CommentSendGiftSuccessDialogFragment.OnDialogListener {

    companion object {
        val KEY_INFO = "key_info"
    }

    /**
     * Inflated first in onCreate; every view helper below reads through it, so no view code may
     * run before onCreate has assigned it.
     */
    private lateinit var binding: LayoutHomeBinding

    private var mMemberPostAdapter: MemberPostDetailAdapter? = null
    /**
     * Read from the "itemType" extra, which has no default, so it can be null. It picks the
     * toolbar title and background and is passed to getTimelineItem and to the adapter.
     */
    private var itemType: String? = ""
    private var isKeyboardShowing: Boolean = false
    /**
     * Spendable balance from the last successful loadBalance. It stays null in the brand app or
     * when the user is not authorized, and sendComment then compares gift prices against 0.
     */
    private var mBalance: Long? = null
    /**
     * Set by onLongClick to the pressed comment. showReportFragment and deleteMyComment both act
     * on whatever comment was pressed last.
     */
    private var commentInfo: CommentViewModel? = null
    /**
     * Gift total of the last long-pressed comment written by the current user; a null total counts
     * as 0. onDeleteComment refuses the delete while this is above zero. Long presses on other
     * users' comments leave it unchanged.
     */
    private var myTotalGift: Long = 0
    /**
     * Assigned only in initService's onComplete; reading it before the post has loaded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timelineInfo: TimelineFeeds
    private var isOpenFromNotificationOrLink: Boolean = false
    /**
     * Together with contentId this picks the feed to load: contentId wins whenever it is non-zero,
     * and this id is used only when contentId is 0.
     */
    private var scheduleId: Long? = 0L
    private var commentId: Long? = 0L
    private var isThankYouType: Boolean = false
    /**
     * When true, onCreate and refresh show the placeholder frame and skip initService entirely, so
     * no post or comments load.
     */
    private var isResultComingSoon = false
    /**
     * Starts from the "isCommentAllowed" extra and is overwritten when loadServiceV2 returns. The
     * adapter receives whatever value is held at the moment the post arrives.
     */
    private var isCommentAllowed = false
    /**
     * The gift chosen for the next comment; null means a plain comment. giftSelected sets it, and
     * the gift back button, commentSuccess and refresh clear it.
     */
    private var giftSkus: Skus? = null
    /**
     * Lock used by lockClick to drop repeated taps within 500 ms.
     */
    private var isLoading: Boolean = false
    lateinit var showLikeController: TimelineUpvoteViewController
    /**
     * Kept as a field so that initView can remove the previous listener before adding a new one;
     * refresh calls initView again, and without the removal the layout checks would stack up.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Loads the next page when the list reaches its bottom. The chain is getPostComment for the
     * page of stats, then loadCommentContentStats for the matching comment bodies, then append to
     * the adapter. refresh removes this listener before initView adds it back.
     */
    private val loadMoreListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // canScrollVertically(1) is false only once the list cannot move further down. The
            // isCommentLoading flag keeps a second request from starting while one is in flight.
            if (!recyclerView.canScrollVertically(1) && !isCommentLoading) {
                isCommentLoading = true
                // The callback can run for a cached body as well as for the fresh response, and
                // each run goes through the steps below.
                getPostComment { isSuccess, info ->
                    var itemListStr = ""
                    // Joins the ids with a trailing comma: displayItemBy [7, 9] gives "7,9,".
                    // displayItemBy must be non-null.
                    info.displayItemBy!!.forEach {
                        itemListStr += "${it},"
                    }
                    // On an empty page nothing is appended and isCommentLoading stays true, so
                    // further scrolling requests nothing until refresh clears it.
                    if (info.commentStats!!.isNotEmpty()) {
                        loadCommentContentStats(itemListStr) { commentViewList ->
                            val commentSortList = arrayListOf<CommentViewModel>()
                            info.commentStats!!.forEach { statsList ->
                                commentSortList.add(commentViewList.firstOrNull {
                                    it.id == statsList.id
                                }!!)
                            }
                            mMemberPostAdapter?.addCommentInfo(
                                info.commentStats!!,
                                commentSortList
                            )
                            // Running count of comments added to the adapter since the last
                            // refresh.
                            totalItemCount += (info.commentStats?.size ?: 0)
                            // only the top comments filter of the full app stops paging
                            isCommentLoading = if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                false
                            } else {
                                currentId == 1
                            }
                            // The cursor for the next page is the id of the last stats entry: ids
                            // [12, 10, 8] give 8. A null list gives -1.
                            mLastCommentId = info.commentStats?.let { it[it.size - 1]?.id } ?: -1L
                        }
                    }
                }
                // The animation starts as soon as the request is sent; the comment listener
                // classes hide it when the response or an error arrives.
                showLoadMoreAnimation()
            }
        }
    }
    /**
     * Paging cursor passed to getPostComment; null means the first page. refresh sets it back to
     * null.
     */
    private var mLastCommentId: Long? = null
    private var totalComment = 0
    private var isCanViewMoreComment = false
    /**
     * Not read in this class outside the places that update it.
     */
    private var totalItemCount = 0
    /**
     * Internal rather than private, so that code outside the class body can read or change the
     * paging lock.
     */
    internal var isCommentLoading = false
    private var contentId: Long? = 0L
    private var filterCategoryList: ArrayList<CommentFilterInfo> = ArrayList()
    private var listComment: ArrayList<CommentViewModel> = ArrayList()
    /**
     * Int cursor used only by onLoadCommentList; refresh sets it back to -1.
     */
    private var lastCommentId: Int = -1
    /**
     * Page size for onLoadCommentList.
     */
    private val TAKE_COMMENT_ITEM = 5
    /**
     * The comment filter in use. getPostComment maps it to an endpoint: in the brand app 1 is
     * recent and 2 is my comments; in the full app 1 is top, 2 recent, 3 member and 4 my comments.
     */
    private var currentId = 1
    /**
     * Adapter position of the last long-pressed comment, used by deleteMyComment to remove the row
     * once the server confirms.
     */
    private var commentPosition: Int? = 0
    /**
     * Page size for the paged comment endpoints; refresh sets it back to 5.
     */
    private var loadMoreAmount: Int = 5
    private val subDialogControl: DialogControl by lazy {
        DialogControl(this)
    }

    private fun getToolbarBasic(): MemberPostDetailToolbarBinding {
        return binding.includedSection
    }

    /**
     * getCommentDonate reaches into this bar's header. That header holds the gift pager and tab
     * layout, the balance label that loadBalance fills, and the area that opens
     * NewAddCoinActivity.
     */
    private fun getMyCommentLayout(): LottieOverlayBinding {
        return binding.includedBar
    }

    private fun getCommentDonate(): CommentDonateBinding {
        return getMyCommentLayout().header
    }

    /**
     * The titleText view works as the send button. It is enabled only while the input holds at
     * least one character, and initView starts it disabled.
     */
    private val searchWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            getMyCommentLayout().titleText?.isEnabled = s != null && s.isNotEmpty()
        }
    }

    /**
     * While the suggestions container is open, back only closes it, hides the close button and
     * restores the gift-panel icon. Otherwise the activity closes, and posts MemberEndLive first
     * when it was opened from a notification or link.
     */
    override fun onBackPressed() {
        if (getMyCommentLayout().suggestionsContainer?.visibility == View.VISIBLE) {
            getMyCommentLayout().suggestionsContainer?.visibility = View.GONE
            getMyCommentLayout().closeButton?.visibility = View.GONE
            getMyCommentLayout().menuButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@MemberPostDetailActivity, ResourceIdTable.icGiftPanel
                )
            )
        } else {
            super.onBackPressed()
            if (isOpenFromNotificationOrLink) {
                EventBus.getDefault().post(MemberEndLive())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateBalance(event: UpdateCookieBalance) {
        // sendComment posts UpdateCookieBalance after each successful comment, so the shown
        // balance is reloaded after every send.
        loadBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentFilterSelected(event: CommentFilterSelectEvent) {
        // Adds 1 to the event's filter id: filterId 0 gives currentId 1, which is recent in the
        // brand app and top in the full app. A null id gives 1. refresh then reloads the list with
        // the new filter.
        currentId = event.filterId?.let { it + 1 } ?: 1
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentOptionEvent(event: CommentOptionEvent) {
        // isReport must be non-null. true opens the report form for the last long-pressed comment;
        // false runs the delete checks in onDeleteComment.
        if (event.isReport!!) {
            showReportFragment()
        } else {
            onDeleteComment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutHomeBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // initValue must run before initView, because initView reads itemType to choose the
        // toolbar title and background.
        initValue()
        initView()
        if (isResultComingSoon) {
            showCampaignResultComingSoon()
        } else {
            hideCampaignResultComingSoon()
            initService()
        }
    }

    /**
     * Both the cached body and the fresh response call setupGiftItem, so the gift pager adapter
     * can be built twice for one request. The brand app skips gifts entirely.
     */
    private fun loadGift() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            compositeDisposable.addAll(ClientService.getInstance().realPublicApi.getProductGift(
                object : IRequestListener<Response<ProductGift>> {
                    override fun onError(errorInfo: ErrorInfo) {
                    }

                    override fun onCachingBody(result: Response<ProductGift>) {
                        if (result.isSuccessful) {
                            val data = result.body()
                            setupGiftItem(data)
                        }
                    }

                    override fun onComplete(result: Response<ProductGift>) {
                        if (result.isSuccessful) {
                            val data = result.body()
                            setupGiftItem(data)
                        }
                    }
                })
            )
        }
    }

    private fun setupGiftItem(productGift: ProductGift?) {
        // A null body leaves the gift pager untouched.
        productGift?.let {
            getCommentDonate().viewPager?.adapter = ProfileDonateTabLayoutAdapter(
                supportFragmentManager, it, true
            )
            getCommentDonate().viewPager?.offscreenPageLimit = 1
            // Links the tab strip to the pager so that tabs and pages stay in step.
            getMyCommentLayout().header.tabLayout?.setupWithViewPager(getCommentDonate().viewPager)
            getMyCommentLayout().header.tabLayout?.wrapTabIndicatorToTitle(
                40,
                40
            )
        }
    }

    /**
     * Sends three independent requests — balance, comment permission, post — and in the full app a
     * fourth for the gift catalogue. Only the post request is chained to the comment loading.
     * refresh calls this again after resetting the paging state.
     */
    override fun initService() {
        loadBalance()
        loadServiceV2()

        // Picks the feed id. contentId 42 gives 42; contentId 0 with scheduleId 17 gives 17; both
        // 0 means no request and the bottom layout shown instead. The comment requests always use
        // contentId, so with only a scheduleId they send 0.
        val feedID = if (contentId != 0L) contentId!! else scheduleId!!
        if (feedID != 0L) {
            // itemType must be non-null here, or the !! below throws.
            binding.bottomLayout?.visibility = View.GONE
            compositeDisposable.add(ClientService.getInstance().realPublicApi.getTimelineItem(
                itemType!!,
                feedID,
                object : IRequestListener<TimelineFeeds> {
                    override fun onError(errorInfo: ErrorInfo) {
                        // Both outcomes stop the pull-to-refresh spinner. An error opens a dialog
                        // whose confirm button closes the activity.
                        binding.refreshLayout.isRefreshing = false
                        showDialogError(errorInfo.message)
                    }

                    override fun onComplete(result: TimelineFeeds) {
                        binding.refreshLayout.isRefreshing = false
                        timelineInfo = result
                        var memberList = UserManager.INSTANCE.memberList
                        if (memberList?.isEmpty() == true) {
                            UserManager.INSTANCE.loadMemberprofiles {
                                memberList = it
                            }
                        }
                        // Matches the first member id on the post against the cached member
                        // profiles.
                        val findMember = memberList?.find { member ->
                            member.id == timelineInfo.content?.memberId?.get(0)
                        }
                        findMember?.let {
                            // false hides the comment area; true or null shows it. When no member
                            // matches, the visibility stays as it was.
                            when (it.isGiftEnabled) {
                                false -> {
                                    binding.focusLayout?.gone()
                                }
                                else -> {
                                    binding.focusLayout?.visible()
                                }
                            }
                        }
                        // A new adapter is built on every load, so a refresh drops the old rows.
                        // currentId is passed on, so the adapter knows which filter is active.
                        mMemberPostAdapter = MemberPostDetailAdapter(
                            this@MemberPostDetailActivity,
                            timelineInfo,
                            itemType!!,
                            isCommentAllowed,
                            currentId
                        )
                        mMemberPostAdapter?.setOnLongClickListener(this@MemberPostDetailActivity)
                        // Replaces the layout manager that initView set, because the adapter is
                        // attached here.
                        binding.listView?.layoutManager = LinearLayoutManager(
                            this@MemberPostDetailActivity, LinearLayoutManager.VERTICAL,
                            false
                        )
                        binding.listView?.adapter = mMemberPostAdapter

                        // First page of the same getPostComment and loadCommentContentStats chain
                        // that the scroll listener uses for later pages.
                        getPostComment { isSuccess, info ->
                            var itemListStr = ""
                            info.displayItemBy!!.forEach {
                                itemListStr += "${it},"
                            }
                            if (info.commentStats!!.isNotEmpty()) {
                                loadCommentContentStats(itemListStr) { commentViewList ->
                                    val commentSortList = arrayListOf<CommentViewModel>()
                                    info.commentStats!!.forEach { statsList ->
                                        val commentModel = commentViewList.firstOrNull {
                                            it.id == statsList.id
                                        }!!
                                        commentSortList.add(commentModel)
                                    }
                                    // Only the first page calls setEmptyListStatus before
                                    // appending; pages loaded by scrolling call addCommentInfo
                                    // alone.
                                    mMemberPostAdapter?.setEmptyListStatus()
                                    mMemberPostAdapter?.addCommentInfo(
                                        info.commentStats!!,
                                        commentSortList
                                    )
                                    totalItemCount += (info.commentStats?.size ?: 0)
                                    // After the first page, paging is locked only on the full
                                    // app's top-comments filter; every other filter leaves it open
                                    // for the scroll listener.
                                    isCommentLoading =
                                        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                                            false
                                        } else {
                                            currentId == 1
                                        }
                                    mLastCommentId =
                                        info.commentStats?.let { it[it.size - 1]?.id }
                                            ?: -1L
                                }
                            } else {
                                // No stats on the first page shows the adapter's empty state.
                                mMemberPostAdapter?.setEmptyList()
                            }
                        }
                    }

                }
            ))
        } else {
            binding.bottomLayout?.visibility = View.VISIBLE
        }
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            loadGift()
        }

    }

    override fun initValue() {
        // Missing numeric extras default to 0 and missing flags to false. The filter defaults to
        // 1, the first id in setFilterCategory.
        contentId = intent.getLongExtra("contentId", 0L)
        scheduleId = intent.getLongExtra("scheduleId", 0L)
        commentId = intent.getLongExtra("commentId", 0L)
        itemType = intent.getStringExtra("itemType")
        isOpenFromNotificationOrLink = intent.getBooleanExtra("isOpenFromUrl", false)
        isResultComingSoon = intent.getBooleanExtra("isResultComingSoon", false)
        isCommentAllowed = intent.getBooleanExtra("isCommentAllowed", false)
        currentId = intent.getIntExtra("filterId", 1)

    }

    /**
     * Also run by refresh, so each step either replaces a listener or, for the layout and scroll
     * listeners, removes the old one first.
     */
    override fun initView() {
        setTransparentTextBlackStatusBar(true)
        setFilterCategory()
        // Chooses the title from itemType. Any value other than the two listed, including null,
        // gets the member-post title.
        getToolbarBasic().titleText.text = if (itemType == "content-member-batch-thankyou") {
            "Special Thanks"
        } else if (itemType == "content-member-campaign-result") {
            getString(SecondaryResIds.campaignResultTitle)
        } else {
            getString(SecondaryResIds.memberPostTitle)
        }
        getToolbarBasic().backIcon.setOnClickListener {
            it.playBounceAnimation {
                if (isOpenFromNotificationOrLink) {
                    EventBus.getDefault().post(MemberEndLive())
                }
                finish()
            }
        }
        // The brand app never shows the overlay or footer.
        if(AppInfoUtils.getInstance().IS_BRAND_APP){
            binding.overlayLayout?.gone()
            binding.footerLayout?.gone()
        }
        getMyCommentLayout().closeButton.visibility = View.GONE

        if (itemType == "content-member-batch-thankyou") {
            binding.topLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this@MemberPostDetailActivity,
                    ColorRes.thankYouBackground
                )
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            refresh()
        }

        getMyCommentLayout().closeButton.visibility = View.GONE

        // In the full app a tap on the comment area hides the footer.
        binding.focusLayout?.setOnClickListener {
            if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                binding.footerLayout?.visibility = View.GONE
            }
        }

        // Opens NewAddCoinActivity only after the bounce animation finishes.
        getCommentDonate().headerLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                val intent = Intent(this@MemberPostDetailActivity, NewAddCoinActivity::class.java)
                startActivity(intent)
            }
        }

        // the keyboard counts as open while it covers more than 15% of the root view
        keyboardLayoutListener?.let { binding.contentLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Compares the part of the root view covered below the visible frame with its height. Root
        // height 2000 and visible bottom 1200 give 800 > 300, so the keyboard is open; visible
        // bottom 1950 gives 50, so it is closed. isKeyboardShowing makes each change act once
        // rather than on every layout pass.
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            binding.contentLayout?.getWindowVisibleDisplayFrame(rect)
            val screenHeight: Int? = binding.contentLayout?.rootView?.height
            val keyboardHeight: Int? = screenHeight?.minus(rect.bottom)
            if (screenHeight != null && keyboardHeight != null) {
                if (keyboardHeight > screenHeight * 0.15) {
                    if (!isKeyboardShowing) {
                        isKeyboardShowing = true
                        onKeyboardVisibilityChanged(true)
                    }
                } else {
                    // Keyboard is hidden
                    if (isKeyboardShowing) {
                        // Closing the keyboard here does not call
                        // onKeyboardVisibilityChanged(false); it only hides the bottom frame, and
                        // only when the suggestions container is already gone.
                        isKeyboardShowing = false
                        getMyCommentLayout().suggestionsContainer?.let {
                            if (it.visibility == View.GONE) {
                                binding.bottomFrame?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        keyboardLayoutListener?.let { binding.contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
        binding.listView?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // refresh clears the scroll listeners before calling initView, so only one load-more
        // listener stays attached.
        binding.listView?.addOnScrollListener(loadMoreListener)
        getMyCommentLayout().titleText?.isEnabled = false
        // The button disables itself first, so taps made during the bounce animation are dropped.
        // With empty input it stays disabled until searchWatcher sees text again.
        getMyCommentLayout()?.titleText?.setOnClickListener {
            getMyCommentLayout().titleText?.isEnabled = false
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                if (!TextUtils.isEmpty(getMyCommentLayout().searchInput.text.toString())) {
                    KeyboardUtils.hideKeyboard(binding.contentLayout?.rootView?.findFocus())
                    // With a gift chosen, sending waits for the confirmation dialog: it receives
                    // the gift's animation URL and coin price, and its confirm button calls
                    // onConfirmButtonClick. The send button is re-enabled as soon as the dialog is
                    // shown.
                    giftSkus?.let {
                        val formatAnimation = it.animationFileUrl ?: ""
                        val balance = giftSkus?.coinPrice ?: 0L
                        CommentSendGiftSuccessDialogFragment.newInstance(formatAnimation, balance)
                            .also { dialog ->
                                dialog.show(
                                    supportFragmentManager,
                                    "CommentSendGiftSuccessDialogFragment"
                                )
                                getMyCommentLayout().titleText?.isEnabled = true
                            }
                    } ?: kotlin.run {
                        // Without a gift the comment is sent straight away.
                        sendComment(getMyCommentLayout().searchInput?.text.toString())
                    }

                }
            }
        }

        getMyCommentLayout().searchInput?.addTextChangedListener(searchWatcher)
        // The close button also shows the user's profile picture; its tap handler is set further
        // below.
        getMyCommentLayout().closeButton.loadProfileImage(
            UserManager.INSTANCE.profile?.profileImageUrl,
            0f,
            ColorRes.myCommentProfileImage
        )

        // Toggles between the panel and the keyboard. When the panel is hidden, the keyboard is
        // closed, and hideKeyboardView brings the panel back after 500 ms. When the panel is
        // shown, it is hidden and the keyboard is forced open.
        getMyCommentLayout().menuButton?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2f, 0L, 250L) {
                if (getMyCommentLayout().suggestionsContainer?.visibility == View.GONE) {
                    binding.bottomFrame?.visibility = View.GONE
                    getMyCommentLayout().menuButton?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@MemberPostDetailActivity, ResourceIdTable.icKeyboard
                        )
                    )
                    hideKeyboardView()
                } else {
                    getMyCommentLayout().suggestionsContainer?.visibility = View.GONE
                    binding.bottomFrame?.visibility = View.GONE
                    getMyCommentLayout().closeButton.visibility = View.GONE
                    getMyCommentLayout().menuButton?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@MemberPostDetailActivity,
                            ResourceIdTable.icGiftPanel
                        )
                    )
                    showKeyboardView()
                }
            }
        }
        // In the full app each tap flips the overlay between shown and hidden.
        getMyCommentLayout().closeButton.setOnClickListener {
            if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
                it.playBounceAnimation(1.2f, 0L, 250L) {
                    binding.overlayLayout?.let { overlay ->
                        overlay.setVisible(overlay.visibility != View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Keeps the panel and the menu icon in step with the keyboard. Open: the panel is hidden and
     * the icon offers the gift panel. Closed: the panel reappears 500 ms later on the main thread
     * and the icon offers the keyboard.
     */
    private fun onKeyboardVisibilityChanged(opened: Boolean) {
        if (opened) {
            getMyCommentLayout().suggestionsContainer?.visibility = View.GONE
            getMyCommentLayout().closeButton?.visibility = View.GONE
            getMyCommentLayout().menuButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@MemberPostDetailActivity, ResourceIdTable.icGiftPanel
                )
            )
        } else {
            Handler().postDelayed({
                getMyCommentLayout().suggestionsContainer?.visibility = View.VISIBLE
            }, 500)
            getMyCommentLayout().menuButton?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@MemberPostDetailActivity, ResourceIdTable.icKeyboard
                )
            )
        }
    }

    private fun showKeyboardView() {
        // SHOW_FORCED opens the keyboard even when no view has asked for it. The state is updated
        // at once; when the layout listener later sees the keyboard, it calls
        // onKeyboardVisibilityChanged(true) again with the same result.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        onKeyboardVisibilityChanged(true)
    }

    private fun hideKeyboardView() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the input field's window token, so this works only while the field is attached to a
        // window.
        imm.hideSoftInputFromWindow(getMyCommentLayout().searchInput?.windowToken, 0)
        onKeyboardVisibilityChanged(false)
    }

    /**
     * The ids given here are the same values getPostComment switches on: 1 and 2 in the brand app,
     * 1 to 4 in the full app. commentFilterSelected turns the event's filter id into one of them
     * by adding 1.
     */
    private fun setFilterCategory() {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            filterCategoryList.add(
                CommentFilterInfo(
                    1,
                    getString(SecondaryResIds.filterRecentTitle),
                    getString(SecondaryResIds.filterRecentSubtitle)
                )
            )
            filterCategoryList.add(
                CommentFilterInfo(
                    2,
                    getString(SecondaryResIds.filterMyCommentTitle),
                    getString(SecondaryResIds.filterMyCommentSubtitle)
                )
            )
        } else {
            filterCategoryList.add(
                CommentFilterInfo(
                    1,
                    getString(SecondaryResIds.filterTopTitle),
                    getString(SecondaryResIds.filterTopSubtitle)
                )
            )
            filterCategoryList.add(
                CommentFilterInfo(
                    2,
                    getString(SecondaryResIds.filterRecentTitle),
                    getString(SecondaryResIds.filterRecentSubtitle)
                )
            )
            filterCategoryList.add(
                CommentFilterInfo(
                    3,
                    getString(SecondaryResIds.filterMemberTitle),
                    getString(SecondaryResIds.filterMemberSubtitle)
                )
            )
            filterCategoryList.add(
                CommentFilterInfo(
                    4,
                    getString(SecondaryResIds.filterMyCommentTitle),
                    getString(SecondaryResIds.filterMyCommentSubtitle)
                )
            )
        }
    }

    /**
     * When a fragment tagged with the class name already exists, it receives the new arguments and
     * is shown in place of the new instance.
     */
    private fun showShareDialog(shareText: String, title: String, hashTags: List<String>) {
        var messageDialog = CustomDialogShareFragment.newInstance(
            shareText,
            title,
            hashTags
        )
        supportFragmentManager.findFragmentByTag(CustomDialogShareFragment::class.java.name)?.let {
            it.arguments = messageDialog.arguments
            messageDialog = it as CustomDialogShareFragment
        }
        FragmentLauncher(messageDialog).show(supportFragmentManager)
    }

    private fun showDialogError(errorMessage: String?) {
        // MemberEndLive is posted before the dialog opens, whatever caused the error; confirming
        // dismisses the dialog and closes the activity.
        EventBus.getDefault().post(MemberEndLive())
        DialogControl(this@MemberPostDetailActivity).showAlertDialog(
            "Oops!",
            errorMessage,
            getString(SecondaryResIds.dialogConfirm),
            null,
            3,
            {
                it.dismissWithAnimation()
                this@MemberPostDetailActivity.finish()
            }
        )
    }

    /**
     * Reports the comment stored by the last long press, so this must follow onLongClick.
     */
    private fun showReportFragment() {
        var messageDialog = CommentReportFragment.newInstance(
            commentInfo
        )
        supportFragmentManager.findFragmentByTag(CommentReportFragment::class.java.name)?.let {
            it.arguments = messageDialog.arguments
            messageDialog = it as CommentReportFragment
        }
        FragmentLauncher(messageDialog).show(supportFragmentManager)
    }

    override fun onLongClick(
        view: View?,
        position: Int,
        commentInfo: CommentViewModel,
        statsInfo: UserCommentStatsInfo
    ): Boolean {
        // The position and comment are stored before any dialog opens, because the
        // CommentOptionEvent handlers read them later.
        commentPosition = position
        this@MemberPostDetailActivity.commentInfo = commentInfo
        val findMember: MemberProfile? =
            UserManager.INSTANCE.memberList?.find { profile: MemberProfile ->
                commentInfo.commenterInfo?.memberId == profile.id
            }
        // The user's own comment gets the dialog with true, and its gift total is kept for the
        // delete check. A comment by someone else who is not a member gets false. A comment by a
        // member opens no dialog.
        if (UserManager.INSTANCE.profile?.id == commentInfo.commenterInfo?.userId) {
            myTotalGift =
                if (statsInfo.totalGifts != null) statsInfo.totalGifts ?: 0L else 0L
            val commentOptionDialog = CommentOptionDialog(this)
            commentOptionDialog.show(true) { isDelete: Boolean, dialog: Dialog ->
            }
        } else if (findMember == null) {
            val commentOptionDialog = CommentOptionDialog(this)
            commentOptionDialog.show(false) { isDelete: Boolean, dialog: Dialog ->
            }
        }
        // Returning true marks the long press as handled, so no click follows it.
        return true
    }

    /**
     * Removes mention markup from the comment text, then bolds each mention of a known member.
     * commentText, memberProfileList and every displayName must be non-null, or the !! throws.
     */
    private fun mockupPostMention(
        commentTextView: AppCompatTextView?,
        commentText: String?,
        memberProfileList: List<MemberProfile>?
    ) {
        // Three rewrite passes in a row. The toString calls drop any spans, so only the text
        // changes carry through to the last pass.
        val formatByServer = makeSpannable(commentText!!, RegexPatternUtils.MENTION_SERVER_PATTERN).toString()
        val formatByAdmin = makeSpannable(formatByServer, RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN).toString()
        val formatByPattern = makeSpannable(formatByAdmin, RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN)
        val myString: SpannableStringBuilder = formatByPattern
        val mainSpannableStringBuilder = SpannableStringBuilder(myString)

        memberProfileList!!.forEach { member ->
            val displayNameLength = member.displayName!!.length

            // Case-insensitive search, so "ann" also matches a member named "Ann".
            var startIndex = myString.indexOf(member.displayName!!, 0, true)
            var endIndex = 0
            while (startIndex >= 0) { // iterate over all occurrences of the display name in the text

                // Bolds the name plus the character before it, and only when the text contains an
                // @ somewhere. In "hi @Ann" the name starts at 4, so the span covers 3 to 7,
                // "@Ann". A name at index 0 is never bolded.
                if (myString.contains("@", false) && startIndex > 0) {
                    // only bold when the text contains @
                    mainSpannableStringBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex - 1,
                        startIndex + displayNameLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                commentTextView?.text = mainSpannableStringBuilder
                // The next search starts after the current match, so overlapping occurrences are
                // skipped.
                endIndex = startIndex + displayNameLength
                startIndex = myString.indexOf(member.displayName!!, endIndex, true)
            }
            if (startIndex == -1) {
                commentTextView?.text = mainSpannableStringBuilder
            }
        }
    }

    /**
     * Copies the text through the matcher, rewriting only the matched parts. For the
     * member-name-id pattern, number groups are stripped from each match; for the server mention
     * pattern, "|" and "**" are removed, so "**Ann|**" becomes "Ann". Any other pattern keeps
     * matches unchanged. The when compares the pattern strings by value.
     */
    private fun makeSpannable(text: String, regEx: String): SpannableStringBuilder {
        val matcher: Matcher
        val buffer = StringBuffer()
        val spannableString = SpannableStringBuilder()
        val pattern = Pattern.compile(regEx)
        matcher = pattern.matcher(text)

        while (matcher.find()) {
            // appendReplacement adds the text since the previous match plus the replacement, so
            // the buffer is emptied before each match and its contents are moved into the builder.
            buffer.setLength(0)
            var groupText = matcher.group()
            when (regEx) {
                RegexPatternUtils.REGEX_MEMBER_NAME_ID_PATTERN -> {
                    groupText = Regex(RegexPatternUtils.REGEX_NUMBER_GROUP_PATTERN).replace(groupText, "")
                }
                RegexPatternUtils.MENTION_SERVER_PATTERN -> {
                    groupText = groupText.replace("|", "", false)
                    groupText = groupText.replace("**", "", false)
                }
            }
            matcher.appendReplacement(buffer, groupText)
            spannableString.append(buffer.toString())
        }

        buffer.setLength(0)
        // Adds the text after the last match; with no match at all, this is the whole input.
        matcher.appendTail(buffer)
        spannableString.append(buffer.toString())
        return spannableString
    }

    private fun hideProgress() {
        // The header view serves as the progress indicator for sendComment.
        binding.header.visibility = View.GONE
    }

    private fun showProgress() {
        binding.header.visibility = View.VISIBLE
    }

    /**
     * Full app only, and only for an authorized user. A missing profile id is sent as 0.
     */
    private fun loadBalance() {
        if (!AppInfoUtils.getInstance().IS_BRAND_APP) {
            if (UserManager.getInstance().isAuthorized) {
                compositeDisposable.add(
                    ClientService.getInstance().userBalanceAPI.getUserBalance(
                        AppInfoUtils.getInstance().APP_CODE,
                        UserManager.getInstance().profile?.id?.toInt() ?: 0,
                        object : IRequestListener<CoreBalance> {
                            override fun onError(errorInfo: ErrorInfo) {
                                // Both branches show an alert whose confirm button closes the
                                // activity; code 500 gets a fixed message, any other code the
                                // server's message.
                                runOnUiThread {
                                    if (errorInfo.code == 500) {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            "Cannot process your request. Please try again.",
                                            getString(SecondaryResIds.dialogConfirm),
                                            null,
                                            3,
                                            { dialog ->
                                                dialog.dismissWithAnimation()
                                                finish()
                                            })
                                    } else {
                                        dialogControl.showAlertDialog(
                                            "Oops!",
                                            errorInfo.message,
                                            getString(SecondaryResIds.dialogConfirm),
                                            null,
                                            3,
                                            { dialog ->
                                                dialog.dismissWithAnimation()
                                                finish()
                                            })
                                    }
                                }
                            }

                            override fun onComplete(result: CoreBalance) {
                                // A null spendable balance is stored as 0 in UserManager but left
                                // null in mBalance, where sendComment reads it as 0.
                                UserManager.getInstance().setBalanceCookies(
                                    result.data.spendableBalance ?: 0L
                                )
                                mBalance = result.data.spendableBalance
                                getMyCommentLayout().header?.titleText?.text = mBalance?.toNumberFormat()
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * Fetches full comment bodies for a comma-joined id list such as "7,9,". Errors are dropped by
     * CommentStatsListener, so callBack then never runs, and in the scroll path isCommentLoading
     * stays true.
     */
    private fun loadCommentContentStats(
        itemList: String,
        callBack: (List<CommentViewModel>) -> Unit
    ) {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getCommentMultipleList(
               contentId ?: -1,
                itemList,
                CommentStatsListener(callBack)
            )
        )
    }

    /**
     * Uses TAKE_COMMENT_ITEM and the Int lastCommentId cursor. Unlike the other requests, its
     * result is not added to compositeDisposable.
     */
    private fun onLoadCommentList(contentId: Long, callback: (List<CommentViewModel>) -> Unit) {
        ClientService.getInstance().realPublicApi.getCommentList(
            contentId,
            TAKE_COMMENT_ITEM,
            lastCommentId,
            CommentStatsListener(callback)
        )
    }

    /**
     * A nested class with no reference to the activity; it only passes a successful result to the
     * callback and ignores errors.
     */
    class CommentStatsListener(
        val callback: (List<CommentViewModel>) -> Unit,
    ) : IRequestListener<List<CommentViewModel>> {

        override fun onError(errorInfo: ErrorInfo) {
        }

        override fun onComplete(result: List<CommentViewModel>) {
            callback.invoke(result)
        }

    }

    /**
     * The six comment listeners below share one body and differ only in which getPostComment branch
     * uses them. The callback can run twice per request, once for a cached body and once for the
     * fresh response, and only the fresh response hides the load-more animation. Errors hide it
     * without invoking the callback. The success flag passed on is always true.
     */
    class RecentlyCommentListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    class MyCommentListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    class TopCommentListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    class RecentlyCommentNonBrandListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    class MemberCommentListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    class MyCommentNonBrandListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
        val activity: MemberPostDetailActivity
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
            activity.hideLoadMoreAnimation()
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            activity.hideLoadMoreAnimation()
            callback.invoke(true, result)
        }

    }

    /**
     * Same shape as the listeners above, but without an activity reference, so it never hides the
     * load-more animation and ignores errors.
     */
    class CommentListListener(
        val callback: (Boolean, UserCommentInfo) -> Unit,
    ) : IRequestListener<UserCommentInfo> {

        override fun onError(errorInfo: ErrorInfo) {
        }

        override fun onCachingBody(commentListInfo: UserCommentInfo) {
            callback.invoke(true, commentListInfo)
        }

        override fun onComplete(result: UserCommentInfo) {
            callback.invoke(true, result)
        }

    }

    /**
     * Sends the request for the active filter, with the user's id and contentId, or -1 for either
     * when null, and the paging size and cursor. A currentId outside the listed branches sends
     * nothing, so the callback never runs.
     */
    private fun getPostComment(callback: (Boolean, UserCommentInfo) -> Unit) {
        if (AppInfoUtils.getInstance().IS_BRAND_APP) {
            when (currentId) {
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            loadMoreAmount,
                            mLastCommentId,
                            RecentlyCommentListener(callback, this)
                        )
                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            loadMoreAmount,
                            mLastCommentId,
                            MyCommentListener(callback, this)
                        )
                    )
                }
            }
        } else {
            when (currentId) {
                // The top-comments endpoint takes no page size or cursor.
                1 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getTopComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            TopCommentListener(callback, this)
                        )

                    )
                }
                2 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getRecentlyComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            loadMoreAmount,
                            mLastCommentId,
                            RecentlyCommentNonBrandListener(callback, this)
                        )
                    )
                }
                3 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMemberComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            loadMoreAmount,
                            mLastCommentId,
                            MemberCommentListener(callback, this)
                        )
                    )
                }
                4 -> {
                    compositeDisposable.add(
                        ClientService.getInstance().realUserAPI.getMyComment(
                            UserManager.getInstance().profile?.id ?: -1L,
                            contentId ?: -1L,
                            loadMoreAmount,
                            mLastCommentId,
                            MyCommentNonBrandListener(callback, this)
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the post's comment permission; contentId must be non-null, which initValue ensures
     * with its 0 default. Errors are ignored, so the flag keeps its intent value.
     */
    private fun loadServiceV2() {
        compositeDisposable.add(
            ClientService.getInstance().realPublicApi.getDiscoverTimelineGift(
                contentId!!,
                object : IRequestListener<TimelineContentDataModel> {
                    override fun onError(errorInfo: ErrorInfo) {

                    }

                    override fun onComplete(result: TimelineContentDataModel) {
                        isCommentAllowed = result.isUserCommentAllow ?: false
                        if (!isCommentAllowed) {
                            binding.focusLayout?.visibility = View.GONE
                        } else {
                            // The first-time guide shows only in the full app. Its action button
                            // hides the guide and shows the footer, and a tap on the footer hides
                            // it.
                            if (UserManager.getInstance().commentFirstTime) {
                                if(!AppInfoUtils.getInstance().IS_BRAND_APP){
                                    binding.overlayLayout?.visibility = View.VISIBLE
                                    binding.actionButton?.setOnClickListener {
                                        it.visibility = View.GONE
                                        binding.overlayLayout?.visibility = View.GONE
                                        binding.footerLayout?.visibility = View.VISIBLE
                                    }
                                    binding.footerLayout?.setOnClickListener {
                                        it.visibility = View.GONE
                                    }
                                }
                                UserManager.getInstance().setCommentFirstTime(true)
                            }
                        }
                    }
                })
        )
    }

    /**
     * Runs the block at most once per 500 ms: taps at 0 ms and 600 ms both run, a tap at 300 ms is
     * ignored.
     */
    private fun lockClick(block: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            block.invoke()
            Handler().postDelayed({ isLoading = false }, 500)
        }
    }

    private fun showLoadMoreAnimation() {
        binding.animationView?.visibility = View.VISIBLE
        binding.animationView?.playAnimation()
    }

    /**
     * Internal so that the nested listener classes can call it through their activity reference.
     */
    internal fun hideLoadMoreAnimation() {
        binding.animationView?.visibility = View.GONE
        binding.animationView?.cancelAnimation()
    }

    override fun onClick(v: View?) {

    }

    /**
     * Resets the comment bar after a send: broadcasts SpecialGiftUnselected, hides the gift
     * preview, clears the chosen gift, closes the suggestions container and empties the input.
     */
    private fun commentSuccess() {
        EventBus.getDefault().post(SpecialGiftUnselected())
        getMyCommentLayout().footerContainer?.visibility = View.GONE
        (getMyCommentLayout().backButton.parent as View).visibility = View.GONE
        giftSkus = null
        getMyCommentLayout().suggestionsContainer?.visibility = View.GONE
        getMyCommentLayout().searchInput?.text?.clear()
        getMyCommentLayout().searchInput?.clearFocus()
    }

    private fun showCampaignResultComingSoon() {
        // Shows the placeholder frame in place of both the comment area and the list.
        binding.centerFrame?.setVisibility(View.VISIBLE)
        binding.focusLayout?.setVisibility(View.GONE)
        binding.refreshLayout.setVisibility(View.GONE)
    }

    private fun hideCampaignResultComingSoon() {
        binding.centerFrame?.setVisibility(View.GONE)
        binding.focusLayout?.setVisibility(View.VISIBLE)
        binding.refreshLayout.setVisibility(View.VISIBLE)
    }

    /**
     * Only events raised from the comment bar are handled. The chosen gift is stored for
     * sendComment, and its animation is previewed in the comment bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun giftSelected(giftSelect: SpecialGiftSelect) {
        if (giftSelect.mIsFromComment == true) {
            val animations = listOf(
                "music-gift-1.json",
                "music-gift-2.json",
                "music-gift-3.json",
                "campaign-gift-2.json",
                "campaign-gift-3.json",
                "campaign-gift-4.json",
                "campaign-gift-5.json",
                "campaign-gift-6.json",
                "campaign-gift-7.json",
                "campaign-gift-8.json",
                "campaign-gift-9.json",
                "campaign-gift-10.json",
                "ttt-gift.json",
                "premium-gift-1.json",
                "premium-gift-2.json",
                "christmas-2019-gift.json",
                "valentine-2020-gift.json",
                "valentine-2021-gift.json",
                "valentine-2022-gift.json",
                "halloween-2021-gift.json",
                "halloween-2022-gift.json",
                "backpack-gift-01.json",
                "newyear-2021-gift.json",
                "christmas-2021-gift.json",
                "newyear-2022-gift.json",
                "chinese-newyear-2022-gift.json",
                "milkday-2022-gift.json",
                "newyear-2023-gift.json",
                "newyear-2024-gift.json",
                "christmas-2022-gift.json",
                "rose-2025.json",
                "angpao-2025.json",
                "halloween-cat.json",
                "hugpuppy-2025.json",
                "songkran-2025.json",
                "babyturtle-2025.json",
                "sushi-bunsai.json",
                "santa-2025.json",
                "loy-kratong-fest-2025.json",
                "fried-chicken.json",
                "sciday-2025.json",
                "tokenx-bronze-gift.json",
                "tokenx-silver-gift.json",
                "tokenx-gold-gift.json",
                "tokenx-newcoming-gift.json",
                "gift-1.json",
                "gift-2.json",
                "gift-3.json",
                "gift-4.json",
                "gift-5.json",
                "scout-2022-gift.json",
                "science-2022-gift.json",
                "gift-6.json",
                "gift-7.json",
                "gift-8.json",
                "gift-9.json",
                "gift-10.json",
                "gift-11.json",
                "gift-12.json",
                "gift-13.json",
                "s-gift-4.json",
                "s-gift-6.json",
                "s-gift-15.json",
                "s-gift-25.json",
                "s-gift-53.json",
                "s-gift-54.json",
                "s-gift-56.json",
                "s-gift-57.json",
                "s-gift-58.json",
                "s-gift-59.json",
                "s-gift-60.json",
                "s-gift-61.json",
                "s-gift-62.json",
                "s-gift-63.json",
                "s-gift-65.json",
                "s-gift-66.json",
                "s-gift-67.json",
                "s-gift-68.json",
                "s-gift-69.json",
                "s-gift-70.json",
                "s-gift-71.json",
                "s-gift-72.json",
                "s-gift-73.json",
                "s-gift-74.json",
                "s-gift-75.json",
                "s-gift-78.json",
                "s-gift-79.json",
                "s-gift-80.json",
                "s-gift-81.json",
                "s-gift-82.json",
                "s-gift-83.json",
                "s-gift-84.json",
                "s-gift-86.json",
                "s-gift-87.json",
                "s-gift-88.json",
                "s-gift-89.json",
                "s-gift-91.json",
                "s-gift-92.json",
                "s-gift-94.json",
                "s-gift-95.json",
                "s-gift-96.json",
                "s-gift-103.json",
                "s-gift-104.json",
                "s-gift-105.json",
                "s-gift-106.json",
                "s-gift-107.json",
                "s-gift-108.json",
                "s-gift-109.json",
                "s-gift-110.json",
                "s-gift-111.json",
                "s-gift-112.json",
                "s-gift-113.json",
                "s-gift-114.json",
                "s-gift-115.json",
                "s-gift-116.json",
                "s-gift-117.json",
                "s-gift-118.json",
                "s-gift-119.json",
                "s-gift-120.json",
                "s-gift-122.json",
                "s-gift-123.json",
                "s-gift-124.json",
                "s-gift-125.json",
                "s-gift-126.json",
                "s-gift-127.json",
                "s-gift-128.json",
                "s-gift-129.json",
                "s-gift-130.json",
                "s-gift-131.json",
                "s-gift-132.json",
                "s-gift-133.json",
                "s-gift-134.json",
                "s-gift-135.json",
                "s-gift-136.json",
                "s-gift-137.json",
                "s-gift-138.json",
                "s-gift-139.json",
                "s-gift-140.json",
                "s-gift-142.json",
                "s-gift-143.json",
                "s-gift-144.json",
                "s-gift-145.json",
                "s-gift-146.json",
                "s-gift-147.json",
                "s-gift-148.json",
                "s-gift-149.json",
                "s-gift-150.json",
                "s-gift-151.json",
                "s-gift-152.json",
                "s-gift-153.json",
                "s-gift-154.json",
                "s-gift-155.json",
                "s-gift-156.json",
                "s-gift-157.json"
            )
            giftSkus = giftSelect.getProductGiftItem()
            // Takes the file name after the last "/" of the gift's animation URL:
            // ".../anim/gift-3.json" gives "gift-3.json". A null URL gives null.
            val giftFormatAnimation =
                giftSelect.getProductGiftItem()?.animationFileUrl?.split("/")
            val giftAnimation = giftFormatAnimation?.get(giftFormatAnimation.size - 1)
            getMyCommentLayout().footerContainer?.visibility = View.VISIBLE
            (getMyCommentLayout().backButton.parent as View).visibility = View.VISIBLE
            getMyCommentLayout().loadingAnimation?.cancelAnimation()
            // The preview's back button drops the gift choice without touching the typed text.
            getMyCommentLayout().backButton?.setOnClickListener {
                BounceAnimationController().playAnimation(it, 0.8f, 0L, 250L) {
                    EventBus.getDefault().post(SpecialGiftUnselected())
                    getMyCommentLayout().footerContainer?.visibility = View.GONE
                    (getMyCommentLayout().backButton.parent as View).visibility = View.GONE
                    giftSkus = null
                }
            }
            // Plays the bundled animation whose name equals the URL's file name; a name not in the
            // list, or a null one, falls back to "gift-0.json".
            getMyCommentLayout().loadingAnimation?.setAnimation(
                animations.firstOrNull { it == giftAnimation } ?: "gift-0.json"
            )
            getMyCommentLayout().loadingAnimation?.loop(true)
            getMyCommentLayout().loadingAnimation?.playAnimation()
            getMyCommentLayout().messageText?.text = giftSelect.getProductGiftItem()?.coinPrice?.toNumberFormat()

        }
    }

    /**
     * Resets paging, keyboard and gift state, then runs initView and the startup requests again.
     * The scroll listeners are cleared before initView so that it attaches exactly one new one.
     */
    private fun refresh() {
        lastCommentId = -1
        isCanViewMoreComment = false
        totalComment = 0
        commentPosition = 0
        isKeyboardShowing = false
        loadMoreAmount = 5
        mLastCommentId = null
        isCommentLoading = false
        totalItemCount = 0
        loadBalance()
        EventBus.getDefault().post(SpecialGiftUnselected())
        getMyCommentLayout().footerContainer?.visibility = View.GONE
        (getMyCommentLayout().backButton.parent as View).visibility = View.GONE
        giftSkus = null
        getMyCommentLayout().suggestionsContainer?.visibility = View.GONE
        binding.listView?.clearOnScrollListeners()
        initView()
        if (isResultComingSoon) {
            showCampaignResultComingSoon()
        } else {
            hideCampaignResultComingSoon()
            initService()
        }
    }

    /**
     * Sends the typed text, with the chosen gift's id and coin price when there is one. The gift
     * price is checked against the known balance first, and on success the new comment is inserted
     * locally without reloading the list.
     */
    private fun sendComment(commentText: String) {
        val commentInfo = UserCommentBodyInfo()
        commentInfo.message = commentText
        commentInfo.giftSkuId = null
        commentInfo.pricePerUnit = 0L
        giftSkus?.let {
            commentInfo.giftSkuId = it.id
            commentInfo.pricePerUnit = it.coinPrice
        }

        // Price 50 with balance 30 opens the top-up dialog and sends nothing. No gift means a
        // price of 0, so even a null balance (read as 0) lets the comment through.
        val totalPrice = (giftSkus?.coinPrice ?: 0L)
        if (totalPrice <= (mBalance ?: 0L)) {
            showProgress()

            compositeDisposable.add(
                ClientService.getInstance().realUserAPI.sendUserComment(
                    UserManager.getInstance().profile?.id ?: -1L,
                    contentId ?: -1L,
                    commentInfo,
                    object : IRequestListener<UserCommentResponseInfo> {
                        override fun onError(errorInfo: ErrorInfo) {
                            hideProgress()
                            getMyCommentLayout().titleText?.isEnabled = true
                            // Code 402 gets the same top-up dialog as the local balance check; any
                            // other error shows the server message in an alert, reusing an
                            // existing alert fragment if one is tagged.
                            if (errorInfo.code == 402) {
                                openConfirmDialog(
                                    "Top Up Cookies",
                                    "You don't have enough cookies.\nPlease top up.",
                                    "Cancel", "Top Up"
                                )
                            } else {
                                var dialog = CustomAlertFragmentDialog.newInstance(errorInfo.message ?: "")
                                supportFragmentManager.findFragmentByTag(CustomAlertFragmentDialog::class.java.name)?.let {
                                    it.arguments = dialog.arguments
                                    dialog = it as CustomAlertFragmentDialog
                                }
                                this@MemberPostDetailActivity.showDialog(FragmentLauncher(dialog).fragment)
                            }

                        }

                        override fun onComplete(result: UserCommentResponseInfo) {
                            hideProgress()
                            // Builds the stats and view model locally from the response so that
                            // the new comment appears at once.
                            val commentStats = UserCommentStatsInfo()
                            commentStats.id = result.commentId
                            commentStats.canEdit = true
                            commentStats.isHidden = true
                            commentStats.isLoved = false
                            commentStats.totalGifts = result.totalGift


                            val commenterInfo = CommenterInfo()
                            commenterInfo.displayName = UserManager.INSTANCE.profile?.displayName
                            commenterInfo.displayImageUrl = UserManager.INSTANCE.profile?.profileImageUrl
                            commenterInfo.userId = UserManager.INSTANCE.profile?.id
                            // memberId -1 keeps the new comment from matching a member profile in
                            // onLongClick's lookup, and userId is the current user, so a long
                            // press on it takes the own-comment branch.
                            commenterInfo.memberId = -1L
                            commenterInfo.badgeId = UserManager.INSTANCE.badgeInfo?.id



                            val commentViewModel = CommentViewModel()
                            commentViewModel.commentText = commentText
                            commentViewModel.contentId = contentId
                            commentViewModel.id = result.commentId
                            commentViewModel.commenterInfo = commenterInfo
                            // The "+00:00" is literal text in the pattern and is not computed from
                            // the zone. The clock fields are taken in UTC, so they match that
                            // offset.
                            commentViewModel.postedAt =
                                LocalDateTime.now(ZoneOffset.UTC).format(
                                    DateTimeFormatter.ofPattern(
                                        "yyyy-MM-dd'T'HH:mm:ss+00:00"
                                    )
                                )
                            commentViewModel.totalGifts = result.totalGift

                            // Inserts the new comment with its stats; the list is then scrolled to
                            // position 0 to show it.
                            mMemberPostAdapter?.setMyComment(
                                true,
                                commentStats,
                                commentViewModel
                            )
                            getMyCommentLayout().titleText?.isEnabled = true
                            commentSuccess()

                            Toast.makeText(
                                this@MemberPostDetailActivity,
                                "Success",
                                Toast.LENGTH_LONG
                            )
                                .show()
                            binding.listView?.scrollToPosition(0)
                            // Handled by onUpdateBalance in this class, which reloads the balance
                            // after the cost of the gift.
                            EventBus.getDefault().post(UpdateCookieBalance())
                        }

                    }
                )
            )

        } else {
            openConfirmDialog(
                "Top Up Cookies",
                "You don't have enough cookies.\nPlease top up.",
                "Cancel", "Top Up"
            )
        }

    }

    override fun onConfirmButtonClick() {
        // Sends the current input with the gift chosen in giftSelected; this is the deferred send
        // started from the send button.
        sendComment(getMyCommentLayout().searchInput?.text.toString())
    }

    override fun onCancelButtonClick() {

    }

    private fun deleteMyComment(dialog: SweetAlertDialog) {
        // Deletes the last long-pressed comment, using its commenter's user id and comment id (-1
        // when missing). On success the row at commentPosition is removed; errors are ignored.
        ClientService.getInstance().realUserAPI.deleteComment(
            commentInfo?.commenterInfo?.userId ?: -1L,
            commentInfo?.id ?: -1L,
            object : IRequestListener<ResponseBody> {
                override fun onError(errorInfo: ErrorInfo) {
                }

                override fun onComplete(result: ResponseBody) {
                    mMemberPostAdapter?.deleteMyComment(commentPosition)
                }
            })
    }

    private fun onDeleteComment() {
        // A comment with gifts cannot be deleted: totalGifts 3 gives the refusal dialog, and 0
        // gives the confirmation dialog whose confirm button calls deleteMyComment.
        if (myTotalGift > 0) {
            DialogControl(this@MemberPostDetailActivity).showAlertDialog(
                "Cannot Delete Comment",
                "This comment has gifts supported.\nIt cannot be deleted.",
                getString(SecondaryResIds.dialogConfirm),
                null,
                0,
                { dialog ->
                    dialog.dismissWithAnimation()
                })
        } else {
            DialogControl(this@MemberPostDetailActivity).showAlertDialog(
                "Delete Comment",
                "Are you sure you want to permanently\ndelete this comment?",
                getString(SecondaryResIds.dialogConfirm),
                getString(SecondaryResIds.dialogCancel),
                3,
                { dialog ->
                    deleteMyComment(dialog!!)
                    dialog.dismissWithAnimation()
                },
                { dialog ->
                    dialog.dismissWithAnimation()
                }
            )
        }
    }

    /**
     * Builds the top-up dialog. If a TopUpDialogFragment is already tagged, that fragment receives
     * the new arguments and is shown in place of the new one.
     */
    private fun openConfirmDialog(titleDialog: String, messageDialog: String, negativeButton: String, positiveButton: String) {
        val builder = TopUpDialogFragment.Builder()
        builder.setTitle(titleDialog)
        builder.setMessage(messageDialog)
        builder.setNegative(negativeButton)
        builder.setPositive(positiveButton)
        var fragment = builder.build()
        supportFragmentManager.findFragmentByTag(TopUpDialogFragment::class.java.name)?.let {
            it.arguments = fragment.arguments
            fragment = it as TopUpDialogFragment
        }
        FragmentLauncher(fragment).show(supportFragmentManager)
    }


}
