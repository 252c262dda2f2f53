/*
 * Shows the signed-in user's video collection as a paged list and opens the player for an item the
 * user taps. initView builds a CallServiceSilence pager that calls loadAllVideoCollection. Each
 * result either replaces or extends the adapter's list, and a placeholder takes the list's place
 * when the first page is empty or fails. A tap on an item first asks the server whether that item
 * may be watched, using a theater or a media check depending on its type. Only then does it launch
 * ScheduleTheaterPlaybackActivity with the returned signed URL and playback details, or show a
 * failure dialog instead.
 */
package com.melnevex.core.bnkcore.flow.collection.fragments

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentVideoCollectionBinding
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.OpenTheaterLibraryEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.MyPlaybackLibraryAdapter
import com.melnevex.core.bnkcore.flow.schedule.activities.ScheduleTheaterPlaybackActivity
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.TheaterPlaybackLibraryInfo
import com.melnevex.core.bnkcore.models.timeline.SignedVideoContent
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import com.melnevex.core.bnkcore.share_component.fragment.BNKFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.isUseEmulator
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import resources.BoolResources

class VideoCollectionFragment : BNKFragment() {

    /**
     * Created in initView. Its click callback routes every tapped item into onWatchVideo.
     */
    var myLibraryAdapter: MyPlaybackLibraryAdapter? = null
    /**
     * False until a page has been delivered, and reset to false on pull-to-refresh. While false,
     * an empty or failed response shows the placeholder and showLoading shows the full-screen
     * loader; later pages leave the list as it is.
     */
    var isLoadMore = false
    private var callServiceSilenceAllPlayback: CallServiceSilence? = null
    /**
     * Read once when the fragment is constructed. If no profile is loaded yet, -1 is sent as the
     * user id in every request.
     */
    private var mUserId: Long = UserManager.instance.profile?.id ?: -1
    private lateinit var binding: FragmentVideoCollectionBinding

    /**
     * Lazy, so the cast to BaseActivity only happens on first use. The host activity must be a
     * BaseActivity by then or the cast throws.
     */
    private val dialogControl by lazy { DialogControl((activity as BaseActivity)) }

    /**
     * Asks the server whether the user may watch a non-theater item. Success and failure both
     * reach the same callback. On failure an empty SignedVideoContent is passed, so the caller
     * always gets non-null objects and must check the Boolean first. The request handle goes into
     * the fragment's disposables collection.
     */
    private fun canWatchMedia(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        disposables.add(
            ClientService.instance.realUserAPI.onCheckCanWatchMedia(
                mUserId,
                contentId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onComplete(result: SignedVideoContent) {
                        callback.invoke(true, result, ErrorInfo())
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, SignedVideoContent(), errorInfo)
                    }
                })
        )
    }

    /**
     * Same contract as canWatchMedia, but it uses the theater playback endpoint, which returns the
     * signed content for a theater recording.
     */
    private fun canWatchTheaterPlayback(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        disposables.add(
            ClientService.instance.realUserAPI.getTheaterPlaybackWatch(
                mUserId,
                contentId,
                object : IRequestListener<SignedVideoContent> {
                    override fun onComplete(result: SignedVideoContent) {
                        callback.invoke(true, result, ErrorInfo())
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        callback.invoke(false, SignedVideoContent(), errorInfo)
                    }
                })
        )
    }

    /**
     * Packs the id, the content type, the watermark flag and the server-returned request id,
     * resource URL, watermark config and last play position into extras for the player screen.
     */
    private fun goToVideoScreen(contentId: Long, info: SignedVideoContent, contentType: String, isWatermark: Boolean) {
        val intent = Intent(context, ScheduleTheaterPlaybackActivity::class.java)
        val bundle = Bundle().apply {
            putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
            putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
            putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, isWatermark)
            putString("userAgent", info.requestId)
            putString("url", info.resourceUrl)
            putParcelable("watermarkinfo", info.watermarkConfig)
            putParcelable("latestseconds", info.latestPlayInfo)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Inverse of showPlaceholder: the list is shown and the empty-state container hidden.
     */
    internal fun hidePlaceholder() {
        binding.recyclerView?.visibility = View.VISIBLE
        binding.container?.visibility = View.GONE
    }

    /**
     * Fetches one page of take items starting at offset skip. The refresh spinner is stopped on
     * every outcome. The callback's Boolean is true only for a non-empty page, and failures arrive
     * as false with an empty list. The returned Disposable lets CallServiceSilence track the
     * request.
     */
    fun loadAllVideoCollection(
        skip: Int,
        take: Int,
        callback: (Boolean, List<TheaterPlaybackLibraryInfo>) -> Unit
    ): Disposable {
        return ClientService.instance.realUserAPI.getVideoCollectionList(
            mUserId, skip, take,
            object : IRequestListener<List<TheaterPlaybackLibraryInfo>> {
                override fun onComplete(result: List<TheaterPlaybackLibraryInfo>) {
                    binding.refreshLayout?.isRefreshing = false
                    // A first page with zero items counts as empty and shows the placeholder. An
                    // empty later page only means the end was reached.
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
                    binding.refreshLayout?.isRefreshing = false
                    callback.invoke(false, emptyList())
                    // On error during load-more the list already shown is kept. The placeholder
                    // only replaces it when the first page fails.
                    if (!isLoadMore) {
                        showPlaceholder()
                    }
                }
            })
    }

    /**
     * Only the error message is shown. Tapping the dialog's button dismisses it.
     */
    private fun onCannotWatch(contentId: Long, errorInfo: ErrorInfo, contentType: String) {
        dialogControl.setLoadingDialogFailed(errorInfo.message) { it.dismiss() }
    }

    /**
     * On a permitted item, an emulator device needs a remote config check first. Any other device
     * goes straight to the player. Both paths pass false as the watermark flag.
     */
    private fun onCheckAcceptToWatch(
        isCanWatch: Boolean,
        info: SignedVideoContent,
        errorInfo: ErrorInfo,
        contentId: Long,
        contentType: String
    ) {
        if (isCanWatch) {
            if (isUseEmulator()) {
                FirebaseRemoteConfigUtils().getIsNoxEnabled((activity as BaseActivity)) {
                    // The remote value is compared as text. Only the exact string "false" blocks
                    // playback on an emulator; any other value lets it through.
                    if (it.equals("false")) {
                        dialogControl.setLoadingDialogFailed("This device is not supported") { it.dismiss() }
                    } else {
                        goToVideoScreen(contentId, info, contentType, false)
                    }
                }

            } else {
                goToVideoScreen(contentId, info, contentType, false)
            }

        } else {
            onCannotWatch(contentId, errorInfo, contentType)
        }
    }

    /**
     * A mediaType of exactly "theater" uses the theater check. Every other value, null included,
     * uses the media check. A missing contentId is sent as -1.
     */
    private fun onWatchVideo(info: TheaterPlaybackLibraryInfo) {
        if (info.mediaType == "theater") {
            canWatchTheaterPlayback(info.contentId ?: -1) { isCanWatch: Boolean, infoReturn: SignedVideoContent, errorInfo: ErrorInfo ->
                onCheckAcceptToWatch(
                    isCanWatch,
                    infoReturn,
                    errorInfo,
                    info.contentId ?: -1,
                    "theater"
                )
            }
        } else {
            canWatchMedia(info.contentId ?: -1) { isCanWatch: Boolean, infoReturn: SignedVideoContent, errorInfo: ErrorInfo ->
                onCheckAcceptToWatch(
                    isCanWatch,
                    infoReturn,
                    errorInfo,
                    info.contentId ?: -1,
                    "media"
                )
            }
        }
    }

    private fun setupCallServiceAllVideoCollection() {
        // The pager owns paging state through loadMoreController, and this fragment supplies the
        // request and the loading UI.
        callServiceSilenceAllPlayback = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // Page size is forced to 10 before every call, so skip advances in steps of the
                // controller's start and take is always 10.
                loadMoreController?.maxLength = 10
                return this@VideoCollectionFragment.loadAllVideoCollection(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isDataListNotNull: Boolean, playbackList: List<TheaterPlaybackLibraryInfo> ->
                    onLoadFinished(
                        playbackList.size < (loadMoreController?.maxLength ?: 10)
                    )
                    if (isDataListNotNull) {
                        // In load-more mode the page is appended to the adapter; on the first load
                        // or a refresh it replaces the whole list.
                        if (currentLoadingMode === CallServiceSilence.LoadMode.LOAD_MORE) {
                            hidePlaceholder()
                            myLibraryAdapter?.addItemList(playbackList)
                        } else {
                            hidePlaceholder()
                            myLibraryAdapter?.setItemList(playbackList)
                        }
                        // Only reached with a non-empty page, so this always sets isLoadMore to
                        // true.
                        isLoadMore = isDataListNotNull
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
                // The full-screen loader appears only before the first page arrives, so paging
                // further down does not cover the list.
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }
        }.apply {
            // Attaches the pager to the RecyclerView so that scrolling near the end can trigger
            // the next callService.
            setSupportLoadMore(binding.recyclerView)
        }
    }

    /**
     * Used when there is nothing to show on the first page: the list is hidden and the empty-state
     * container takes its place.
     */
    private fun showPlaceholder() {
        binding.recyclerView?.visibility = View.GONE
        binding.container?.visibility = View.VISIBLE
    }

    override fun initService() {
        // Does nothing if the pager has not been built yet, which is why onViewCreated runs
        // initView first.
        callServiceSilenceAllPlayback?.load()
    }

    override fun initValue() {

    }

    override fun initView() {
        // Clearing isLoadMore first makes an empty or failed refresh show the placeholder again.
        binding.refreshLayout?.setOnRefreshListener {
            isLoadMore = false
            callServiceSilenceAllPlayback?.loadRefresh()
        }

        //Setup calling service
        setupCallServiceAllVideoCollection()

        binding.recyclerView?.apply {
            // When the boolean resource is set, items are laid out in two columns with margins;
            // otherwise a plain vertical list is used.
            if (resources.getBoolean(BoolResources.isStaggerEnable)) {
                layoutManager = GridLayoutManager(context, 2)
                this.addItemDecoration(
                    object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // Even adapter positions are the left column and odd ones the right.
                            // Outer edges get 10 and each inner edge 5, so the gap between columns
                            // also totals 10 after toPX conversion. Position 4 gets left 10 and
                            // right 5; position 5 gets left 5 and right 10.
                            val position = parent.getChildAdapterPosition(view)
                            val params = view.layoutParams as GridLayoutManager.LayoutParams
                            if (position % 2 == 0) {
                                //Bind left view holder
                                params.leftMargin = 10.toPX(context).toInt()
                                params.rightMargin = 5.toPX(context).toInt()
                                params.topMargin = 5.toPX(context).toInt()
                                params.bottomMargin = 5.toPX(context).toInt()
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                params.leftMargin = 5.toPX(context).toInt()
                                params.rightMargin = 10.toPX(context).toInt()
                                params.topMargin = 5.toPX(context).toInt()
                                params.bottomMargin = 5.toPX(context).toInt()
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            // The margins are written into the child's own layout params rather
                            // than outRect, so the view is re-laid out and redrawn to apply them.
                            view.layoutParams = params
                            view.requestLayout()
                            view.invalidate()
                        }
                    }
                )
            } else {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
        }

        //Set Myplayback library  adapter
        myLibraryAdapter = MyPlaybackLibraryAdapter {
            // Every item tap goes through the watch-permission check before any player opens.
            onWatchVideo(it)
        }
        binding.recyclerView?.adapter = myLibraryAdapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set here, before onViewCreated, because initView and every callback read the
        // lateinit binding.
        binding = FragmentVideoCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterLibraryEvent) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager is built inside initView, so initService has to follow it or its load call
        // finds no pager and does nothing.
        initView()
        initService()
    }

}
