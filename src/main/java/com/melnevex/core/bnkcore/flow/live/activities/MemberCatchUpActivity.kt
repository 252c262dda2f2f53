/*
 * Shows a two-column grid of catch-up videos, either for one member when the intent carries a
 * member id or for all members when it doesn't. onCreate inflates the binding and then calls
 * initView, which lays out the grid and builds one CallServiceSilence loader for the chosen
 * source; initService then starts that loader, and pull-to-refresh calls initService again. Each
 * loader asks the public API for pages of 10, and its callback either replaces or extends the
 * adapter's list depending on the load mode. The shared isLoadMore flag becomes true after the
 * first non-empty page, and from then on an empty page no longer brings up the placeholder or the
 * full-screen loading view.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityMemberCatchUpBinding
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

class MemberCatchUpActivity : BaseActivity() {

    private lateinit var binding: ActivityMemberCatchUpBinding
    /**
     * Built on first use in initView and kept for the life of the activity; whichever loader runs
     * fills this same adapter.
     */
    private val catchUpAdapter by lazy { AllMemberCatchUpAdapter() }
    /**
     * Only one of the two loaders is created, chosen by memberId in initView; the other stays
     * null, and initService calls both through ?. so the null one is skipped.
     */
    private var callServiceSilenceAllCatchup: CallServiceSilence? = null
    private var callServiceSilenceMemberCatchup: CallServiceSilence? = null

    /**
     * Read on first access and -1 when the extra is absent; any value above -1, including 0,
     * selects the per-member source.
     */
    private val memberId: Long by lazy { intent.getLongExtra(KEY_MEMBER_ID, -1L) }

    /**
     * Asks getLivePlayback for up to length items from offset start and reports (true, list) for a
     * non-empty page or (false, empty list) otherwise; the Disposable goes back to the
     * CallServiceSilence that called it.
     */
    private fun loadAllCatchUp(
        start: Int,
        length: Int,
        callbackListener: ((Boolean, List<LiveVideoData>) -> Unit)
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getLivePlayback(start, length, object : IRequestListener<List<LiveVideoData>> {
            override fun onComplete(result: List<LiveVideoData>) {
                // Stops the swipe spinner on every outcome, whether or not a pull started the
                // request.
                binding.swipeRefresh?.isRefreshing = false
                if (result.isNotEmpty()) {
                    callbackListener.invoke(true, result)
                } else {
                    callbackListener.invoke(false, emptyList())
                    // An empty page after data has already loaded keeps the current list; only an
                    // empty first load shows the placeholder.
                    if (!isLoadMore) {
                        showPlaceholder()
                    }

                }
            }

            override fun onError(errorInfo: ErrorInfo) {
                binding.swipeRefresh?.isRefreshing = false
                callbackListener.invoke(false, emptyList())
                // An error shows the placeholder whatever isLoadMore is, so a failed later page
                // hides the list already on screen.
                showPlaceholder()
            }


        })
    }

    /**
     * Same contract as loadAllCatchUp, but it queries getMemberLiveVideo for the given member id.
     */
    fun loadMemberCatchUp(
        memberId: Long,
        start: Int,
        length: Int,
        callbackListener: ((Boolean, List<LiveVideoData>) -> Unit)
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getMemberLiveVideo(
            memberId,
            start,
            length,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    binding.swipeRefresh?.isRefreshing = false
                    if (result.isNotEmpty()) {
                        callbackListener.invoke(true, result)
                    } else {
                        callbackListener.invoke(false, emptyList())
                        if (!isLoadMore) {
                            showPlaceholder()
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    binding.swipeRefresh?.isRefreshing = false
                    callbackListener.invoke(false, emptyList())
                    showPlaceholder()
                }
            }
        )
    }

    private fun setupCallServiceMemberCatchup() {
        callServiceSilenceMemberCatchup = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is set back to 10 before each request; the 0 and 10 fallbacks
                // below only apply while loadMoreController is null.
                loadMoreController?.maxLength = 10
                return loadMemberCatchUp(
                    memberId,
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isSuccess, catchupList ->
                    if (isSuccess) {
                        // Passes true when the page is shorter than requested: 7 items against 10
                        // gives true, and a full 10 gives false.
                        onLoadFinished(catchupList.size < (loadMoreController?.maxLength ?: 10))
                        // A LOAD_MORE page is appended to the grid; any other mode replaces the
                        // whole list.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupCatchUpList(catchupList.toCollection(ArrayList()), true)
                        } else {
                            setupCatchUpList(catchupList.toCollection(ArrayList()), false)
                        }

                        // This is reached only on success, so it always sets true, and later empty
                        // pages then skip both the placeholder and the full loading view.
                        isLoadMore = isSuccess
                    }
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
                // The full-screen loading view is used only before the first successful page.
                if (!isLoadMore)
                    binding.loadingLayout?.showLoading(true)
            }
        }
        callServiceSilenceMemberCatchup?.setSupportLoadMore(binding.recyclerView)
    }

    private fun setupCallServiceAllCatchup() {
        callServiceSilenceAllCatchup = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return loadAllCatchUp(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isSuccess, catchupList ->
                    if (isSuccess) {
                        onLoadFinished(catchupList.size < (loadMoreController?.maxLength ?: 10))
                        // The same choice between appending and replacing as in the member loader,
                        // passed as one boolean.
                        setupCatchUpList(
                            catchupList.toCollection(ArrayList()),
                            currentLoadingMode == LoadMode.LOAD_MORE
                        )
                        isLoadMore = isSuccess
                    }
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun showLoading() {
                super.showLoading()
                if (!isLoadMore)
                    binding.loadingLayout?.showLoading(true)
            }
        }
        callServiceSilenceAllCatchup?.setSupportLoadMore(binding.recyclerView)
    }

    /**
     * The isLoadMore parameter shadows the field and only chooses append or replace. The grid is
     * made visible and the placeholder hidden before the adapter changes.
     */
    fun setupCatchUpList(
        catchUpList: ArrayList<LiveVideoData>,
        isLoadMore: Boolean
    ) {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.linearLayout?.visibility = View.GONE
        if (isLoadMore) {
            catchUpAdapter.addItemList(catchUpList)
        } else {
            catchUpAdapter.setItemList(catchUpList)
        }
    }

    /**
     * Reverses setupCatchUpList, hiding the grid and showing the placeholder layout.
     */
    private fun showPlaceholder() {
        binding.recyclerView?.visibility = View.GONE
        binding.linearLayout?.visibility = View.VISIBLE
    }

    override fun initService() {
        // Uses the same memberId test as initView, so it starts the loader that initView built.
        if (memberId > -1) {
            callServiceSilenceMemberCatchup?.load()
        } else {
            callServiceSilenceAllCatchup?.load()
        }
    }

    override fun initValue() {

    }

    override fun initView() {
        binding.recyclerView?.layoutManager = GridLayoutManager(this, 2)
        // Two-column grid: 10dp outer and 5dp inner margins, height scaled from the column width
        binding.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val params = (view.layoutParams as GridLayoutManager.LayoutParams)
                // Even adapter positions fall in the left column and odd ones in the right.
                val index = position % 2
                val screenWidth = parent.width
                val totalWidth = screenWidth - 20.toPX(parent.context)
                if (index == 0) {
                    params.leftMargin = 10.toPX(parent.context).toInt()
                    params.rightMargin = 5.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // For a parent 1080 px wide where 20.toPX gives 60, totalWidth is 1020, half
                    // of that is 510, and 510 × 1.28 gives a height of 652 px.
                    params.height = (((totalWidth / 2) * (1.28))).toInt()
                } else {
                    params.leftMargin = 5.toPX(parent.context).toInt()
                    params.rightMargin = 10.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = (((totalWidth / 2) * (1.28))).toInt()
                }
                // Margins and size are set on the child's own layoutParams rather than on outRect;
                // reassigning them and requesting layout lets the new size take effect.
                view.layoutParams = params
                view.requestLayout()
                view.invalidate()
            }
        })
        binding.recyclerView?.adapter = catchUpAdapter
        // The member or all-members loader must be built here, because onCreate calls initView
        // before initService.
        if (memberId > -1) {
            setupCallServiceMemberCatchup()
        } else {
            setupCallServiceAllCatchup()
        }

        binding.relativeLayout?.setOnClickListener {
            finish()
        }

        // A pull reruns initService, which calls load again on the existing loader.
        binding.swipeRefresh?.setOnRefreshListener {
            initService()
        }
    }

    companion object {
        val KEY_MEMBER_ID = "key_member_id"
    }

    /**
     * Starts false and is shared by both loaders and both request callbacks.
     */
    var isLoadMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because the decoration, the loaders and the
        // click handlers all read it.
        binding = ActivityMemberCatchUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayCatchupRecommend(event: CatchupRecommendOnClickEvent) {
    }
}
