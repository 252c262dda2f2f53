/*
 * Shows catch-up live videos in a two-column grid, for a single member when the launching intent
 * carries a member id and for all members otherwise. initView builds exactly one
 * CallServiceSilence controller for the chosen mode, and initService and swipe-to-refresh call
 * load on that same controller. Each request runs through loadAllCatchUp or loadMemberCatchUp,
 * whose callbacks hand a page to setupCatchUpList to append or replace adapter items. The
 * isLoadMore field is shared by the loading spinner, the placeholder logic and the list callbacks
 * to tell the first page from later ones.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.LoadingListBinding
import com.melnevex.core.bnkcore.event.CatchupRecommendOnClickEvent
import com.melnevex.core.bnkcore.flow.live.adapters.AllMemberCatchUpAdapter
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllMemberCatchUpActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key for the member id; when it is absent the id reads as -1, which selects
         * the all-members feed.
         */
        val KEY_MEMBER_ID = "key_member_id"
    }

    private lateinit var binding: LoadingListBinding
    private val catchUpAdapter by lazy { AllMemberCatchUpAdapter() }

    private var callServiceSilenceAllCatchup: CallServiceSilence? = null
    private var callServiceSilenceMemberCatchup: CallServiceSilence? = null
    private var isLoadMore: Boolean = false

    /**
     * Read once, on first access; any value of 0 or above selects the member feed in initView and
     * initService.
     */
    private val memberId: Long by lazy {
        intent?.getLongExtra(KEY_MEMBER_ID, -1L) as Long
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        // initView must run before initService, because it creates the controller that initService
        // loads; in the other order the safe calls on the still-null controller would do nothing.
        initView()
        initValue()
        initService()
    }

    override fun initValue() {
    }

    override fun initService() {
        // Checks memberId the same way setupCallService is chosen in initView, so it loads the
        // only controller that was created.
        if (memberId > -1) {
            callServiceSilenceMemberCatchup?.load()
        } else {
            callServiceSilenceAllCatchup?.load()
        }
    }

    override fun initView() {
        binding.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        // Sets each cell's margins and height on its layout params while offsets are computed,
        // instead of filling outRect.
        binding.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                // With two spans, odd adapter positions fall in the right column: position 3 gives
                // 3 % 2 = 1, so it is right, and position 4 is left.
                val isRight = (position % 2) != 0
                // Usable row width is the parent width less the pixel value of 20 from toPX; if
                // the parent is 1080 px and that value is 60 px, this gives 1020.
                val screenWidth =
                    parent.width.toFloat() - (20.toPX(parent.context))


                if (isRight) {
                    layoutParams.leftMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.rightMargin = (10.toPX(parent.context)).toInt()
                    layoutParams.topMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.bottomMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    // Each cell is 1.28 times half the usable width; with 1020 px that is 510 *
                    // 1.28 = 652.8, truncated to 652 px.
                    layoutParams.height = (screenWidth / 2 * 1.28).toInt()
                } else {
                    layoutParams.leftMargin = (10.toPX(parent.context)).toInt()
                    layoutParams.rightMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.topMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.bottomMargin = (5.toPX(parent.context)).toInt()
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height = (screenWidth / 2 * 1.28).toInt()
                }
                // The params object is changed in place, but it is assigned back and a layout is
                // requested so the new size takes effect.
                view.layoutParams = layoutParams
                view.requestLayout()
                view.invalidate()
            }
        })

        binding.recyclerView?.adapter = catchUpAdapter

        // Setup callService
        if (memberId > -1) {
            setupCallServiceMemberCatchup()
        } else {
            setupCallServiceAllCatchup()
        }

        binding.relativeLayout?.setOnClickListener {
            finish()
        }

        // A pull-to-refresh repeats the first load on the same controller; the request listeners
        // clear the refreshing indicator.
        binding.swipeRefresh?.setOnRefreshListener {
            initService()
        }
    }

    private fun setupCallServiceAllCatchup() {
        callServiceSilenceAllCatchup = object : CallServiceSilence() {
            override fun showLoading() {
                super.showLoading()
                // The full-screen loader appears only until the first successful page; after that,
                // paging loads show no loader.
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun callService(): Disposable {
                // Fixes the page size at 10 before every request, so the skip/take values sent to
                // the server and the end-of-list check below use the same number.
                loadMoreController?.maxLength = 10
                return loadAllCatchUp(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                )
                { success, catchupList ->
                    if (success) {
                        // Passes true when the page came back shorter than the page size: 7 items
                        // gives 7 < 10, true, while a full page of 10 gives false.
                        onLoadFinished(catchupList.size < (loadMoreController?.maxLength ?: 10))
                        // Paging loads append to the adapter; any other mode, such as the first
                        // load or a refresh, replaces its items.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupCatchUpList(ArrayList(catchupList), true)
                        } else {
                            setupCatchUpList(ArrayList(catchupList), false)
                        }
                        // success is always true here, so isLoadMore turns true after the first
                        // non-empty page; no shown code sets it back to false.
                        isLoadMore = success
                    }
                }
            }
        }
        // Hooks the controller to the RecyclerView so it can issue paging loads itself.
        callServiceSilenceAllCatchup?.setSupportLoadMore(binding.recyclerView)
    }

    private fun setupCallServiceMemberCatchup() {
        // Same flow as the all-members controller, but each request carries memberId.
        callServiceSilenceMemberCatchup = object : CallServiceSilence() {
            override fun showLoading() {
                super.showLoading()
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return loadMemberCatchUp(
                    memberId,
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                )
                { success, catchupList ->
                    if (success) {
                        onLoadFinished(catchupList.size < (loadMoreController?.maxLength ?: 10))
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupCatchUpList(ArrayList(catchupList), true)
                        } else {
                            setupCatchUpList(ArrayList(catchupList), false)
                        }
                        isLoadMore = success
                    }
                }
            }
        }
        callServiceSilenceMemberCatchup?.setSupportLoadMore(binding.recyclerView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCatchupRecommend(event: CatchupRecommendOnClickEvent) {
    }

    /**
     * Fetches one page of playbacks using skip and take. The callback gets true only with a
     * non-empty list; an empty result or an error gets false and an empty list, so the
     * controller's success branch is skipped.
     */
    private fun loadAllCatchUp(
        skip: Int,
        take: Int,
        callback: (Boolean, List<LiveVideoData>) -> Unit
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getLivePlayback(skip, take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    binding.swipeRefresh?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        // An empty page after items are shown just ends paging quietly; only an
                        // empty first result replaces the list with the placeholder.
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.swipeRefresh?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    // On error the placeholder is shown whatever isLoadMore is, which hides items
                    // already loaded.
                    showPlaceholder()
                }
            })
    }

    /**
     * Same callback rules as loadAllCatchUp, for the videos of one member.
     */
    private fun loadMemberCatchUp(
        memberId: Long,
        skip: Int,
        take: Int,
        callback: (Boolean, List<LiveVideoData>) -> Unit
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getMemberLiveVideo(
            memberId,
            skip,
            take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    binding.swipeRefresh?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callback.invoke(true, result)
                    } else {
                        callback.invoke(false, emptyList())
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.swipeRefresh?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    showPlaceholder()
                }
            })
    }

    /**
     * The isLoadMore parameter hides the field of the same name: true appends the page, false
     * replaces all items. Either way it shows the list and hides the placeholder.
     */
    private fun setupCatchUpList(catchUpList: ArrayList<LiveVideoData>, isLoadMore: Boolean) {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.linearLayout?.visibility = View.GONE
        if (isLoadMore) {
            catchUpAdapter.addItemList(catchUpList)
        } else {
            catchUpAdapter.setItemList(catchUpList)
        }
    }

    /**
     * Opposite of the visibility switch in setupCatchUpList; the adapter keeps its items.
     */
    private fun showPlaceholder() {
        binding.recyclerView?.visibility = View.GONE
        binding.linearLayout?.visibility = View.VISIBLE
    }
}
