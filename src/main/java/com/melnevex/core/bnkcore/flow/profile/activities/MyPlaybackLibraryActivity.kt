/*
 * Shows the signed-in user's library of saved playback videos as a paged list and opens the player
 * when an item is tapped. onCreate inflates the binding, then runs initView, initValue and
 * initService in that order: initView builds the paging helper, layout manager and adapter before
 * initService starts the first load. Each page request goes through loadAllVideoCollection, and
 * the helper's callService either appends the result to the adapter or replaces the adapter's list
 * with it; an empty or failed first page shows a placeholder instead. Tapping an item checks watch
 * permission with a theater or a media request, and if allowed opens
 * ScheduleTheaterPlaybackActivity with the signed stream details. On emulators this step is first
 * gated by a remote config flag.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.melnevex.core.bnkcore.R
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
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.FirebaseRemoteConfigUtils
import com.melnevex.core.bnkcore.utils.isUseEmulator
import com.melnevex.core.bnkcore.utils.toPX
import databinding.LoadingListBinding
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyPlaybackLibraryActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed; with no profile it is -1, and that value is
     * still sent in every request.
     */
    private var mUserId: Long = UserManager.getInstance().profile?.id ?: -1L
    /**
     * Stays null until initView calls setupCallServiceAllVideoCollection, which is why initService
     * checks it before loading.
     */
    private var callServiceSilenceAllPlayback: CallServiceSilence? = null

    lateinit var binding: LoadingListBinding

    var myLibraryAdapter: MyPlaybackLibraryAdapter? = null

    /**
     * False on the first load and after pull-to-refresh, and true after a successful page. While
     * it is true, the full-screen loading view and the placeholder are skipped, so an empty or
     * failed later page keeps the list already shown.
     */
    var isLoadMore = false

    /**
     * The callback always receives three values: an empty SignedVideoContent on error and an empty
     * ErrorInfo on success, so callers branch on the Boolean alone. The request is added to
     * compositeDisposable, which ties it to the activity's disposal.
     */
    private fun canWatchMedia(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.onCheckCanWatchMedia(mUserId, contentId,
                        object : IRequestListener<SignedVideoContent> {
                            override fun onError(errorInfo: ErrorInfo) {
                                callback.invoke(false, SignedVideoContent(), errorInfo)
                            }

                            override fun onComplete(result: SignedVideoContent) {
                                callback.invoke(true, result, ErrorInfo())
                            }
                        }
                )
        )
    }

    /**
     * Same contract as canWatchMedia but calls the theater playback endpoint; onWatchVideo picks
     * between the two by mediaType.
     */
    private fun canWatchTheaterPlayback(contentId: Long, callback: (Boolean, SignedVideoContent, ErrorInfo) -> Unit) {
        compositeDisposable.add(
                ClientService.getInstance().realUserAPI.getTheaterPlaybackWatch(mUserId, contentId,
                        object : IRequestListener<SignedVideoContent> {
                            override fun onError(errorInfo: ErrorInfo) {
                                callback.invoke(false, SignedVideoContent(), errorInfo)
                            }

                            override fun onComplete(result: SignedVideoContent) {
                                callback.invoke(true, result, ErrorInfo())
                            }
                        }
                )
        )
    }

    /**
     * The extra keys used here must match the ones ScheduleTheaterPlaybackActivity reads. Both
     * callers in this class pass isWatermark as false.
     */
    private fun goToVideoScreen(contentId: Long, info: SignedVideoContent, contentType: String?, isWatermark: Boolean) {
        val intent = Intent(this@MyPlaybackLibraryActivity, ScheduleTheaterPlaybackActivity::class.java)
        val bundle = Bundle()
        bundle.putLong(ScheduleTheaterPlaybackActivity.KEY_THEATER_ID, contentId)
        bundle.putString(ScheduleTheaterPlaybackActivity.KEY_CONTENT_TYPE, contentType)
        bundle.putBoolean(ScheduleTheaterPlaybackActivity.IS_WATERMARK, isWatermark)
        // The request id is stored under the "userAgent" key.
        bundle.putString("userAgent", info.requestId)
        bundle.putString("url", info.resourceUrl)
        bundle.putParcelable("watermarkinfo", info.watermarkConfig)
        bundle.putParcelable("latestseconds", info.latestPlayInfo)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView, because every view access below goes
        // through it.
        binding = LoadingListBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        setTransparentTextBlackStatusBar(true)
        initView()
        initValue()
        initService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenTheaterPlayback(event: OpenTheaterLibraryEvent) {
    }

    fun hidePlaceholder() {
        binding!!.recyclerViewMyLibrary?.visibility = View.VISIBLE
        binding!!.linearLayout?.visibility = View.GONE
    }

    private fun showPlaceholder() {
        binding!!.recyclerViewMyLibrary?.visibility = View.GONE
        binding!!.linearLayout?.visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
    }

    private fun setupCallServiceAllVideoCollection() {
        callServiceSilenceAllPlayback = object : CallServiceSilence() {

            override fun callService(): Disposable {
                // Page size is forced to 10 before each request. For example, if start is 0 and 7
                // items come back, 7 < 10 passes true to onLoadFinished, which marks the last
                // page.
                loadMoreController?.maxLength = 10
                return loadAllVideoCollection(loadMoreController?.start ?: 0, loadMoreController?.maxLength
                        ?: 10, { isSuccess, playbackList ->
                    onLoadFinished(playbackList.size < loadMoreController?.maxLength ?: 10)
                    // An empty result also arrives here as false, so the adapter is left as it is.
                    // Because 0 is less than 10, onLoadFinished has already been told this is the
                    // end.
                    if (isSuccess) {
                        // LOAD_MORE appends the page; any other mode, such as the first load or a
                        // refresh, replaces the whole list.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) {
                            hidePlaceholder()
                            myLibraryAdapter?.addItemList(playbackList)
                        } else {
                            hidePlaceholder()
                            myLibraryAdapter?.setItemList(playbackList)
                        }
                        // Setting this after the first good page suppresses the full-screen loader
                        // and the placeholder until a refresh resets it.
                        isLoadMore = isSuccess
                    }
                })
            }

            override fun showLoading() {
                super.showLoading()
                // The full-screen loader appears only for a first load or a refresh, not while
                // paging.
                if (!isLoadMore) binding!!.loadingLayout?.showLoading(true)
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding!!.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }
        }
        // Hands the list view to the helper for load-more; the helper object must already exist at
        // this point.
        callServiceSilenceAllPlayback?.setSupportLoadMore(binding!!.recyclerViewMyLibrary)
    }

    override fun initView() {
        binding!!.relativeLayout?.setOnClickListener { finish() }

        binding!!.refreshLayout?.setOnRefreshListener {
            // Reset before loadRefresh, so a refresh shows the full loader again and can show the
            // placeholder on an empty result.
            isLoadMore = false
            callServiceSilenceAllPlayback?.loadRefresh()
        }

        setupCallServiceAllVideoCollection()


        val recyclerView = binding!!.recyclerViewMyLibrary
        if (recyclerView != null) {
            // A boolean resource chooses between a two-column grid and a vertical list, so the
            // choice can vary by resource qualifiers.
            if (recyclerView.resources.getBoolean(R.bool.useGridLayout)) {
                recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(recyclerView.context, 2)

                recyclerView.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                        // Set margin of each view here
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        val params = view.layoutParams as androidx.recyclerview.widget.GridLayoutManager.LayoutParams
                        // Even positions are the left column: 10 outer and 5 inner on left/right.
                        // Position 3 gives column 1: 5 left and 10 right. Two inner margins of 5
                        // make a gap of 10 between columns, the same as each outer edge, all
                        // converted with toPX.
                        val column = position % 2
                        if (column == 0) {
                            params.leftMargin = 10.toPX(recyclerView.context).toInt()
                            params.rightMargin = 5.toPX(recyclerView.context).toInt()
                            params.topMargin = 5.toPX(recyclerView.context).toInt()
                            params.bottomMargin = 5.toPX(recyclerView.context).toInt()
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            params.leftMargin = 5.toPX(recyclerView.context).toInt()
                            params.rightMargin = 10.toPX(recyclerView.context).toInt()
                            params.topMargin = 5.toPX(recyclerView.context).toInt()
                            params.bottomMargin = 5.toPX(recyclerView.context).toInt()
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        // The spacing is set on the child's layout params rather than on outRect,
                        // so the params are reassigned and a new layout is requested.
                        view.layoutParams = params
                        view.requestLayout()
                        view.invalidate()
                    }
                })
            } else {
                recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
            }
        }

        // Item clicks go to onWatchVideo with the tapped library entry.
        myLibraryAdapter = MyPlaybackLibraryAdapter { info: TheaterPlaybackLibraryInfo ->
            onWatchVideo(info)
        }

        binding!!.recyclerViewMyLibrary?.adapter = myLibraryAdapter
    }

    override fun initValue() {
    }

    override fun initService() {
        if (callServiceSilenceAllPlayback != null) callServiceSilenceAllPlayback?.load()
    }

    /**
     * On an emulator, the remote config flag is fetched, and only the exact string "false" blocks
     * playback with a dialog; any other value proceeds. Other devices go straight to the player. A
     * refused check goes to onCannotWatch.
     */
    private fun onCheckAcceptToWatch(isCanWatch: Boolean, info: SignedVideoContent, errorInfo: ErrorInfo, contentId: Long, contentType: String) {
        if (isCanWatch) {
            if (isUseEmulator()) {
                FirebaseRemoteConfigUtils().getIsNoxEnabled(this@MyPlaybackLibraryActivity) {
                    if (it.equals("false")) {
                        dialogControl.setLoadingDialogFailed("This device is not supported")
                        { it.dismiss() }
                    } else {
                        goToVideoScreen(contentId, info, contentType, false)
                    }
                }
            } else {
                goToVideoScreen(contentId, info, contentType, false)
            }
        } else
            onCannotWatch(contentId, errorInfo, contentType)
    }

    private fun onCannotWatch(contentId: Long, errorInfo: ErrorInfo, contentType: String?) {
        // Shows the server's error message in a failure dialog that closes when dismissed.
        dialogControl.setLoadingDialogFailed(errorInfo.message)
        {
            it.dismiss()
        }
    }

    private fun onWatchVideo(info: TheaterPlaybackLibraryInfo) {
        // Only an exact "theater" mediaType uses the theater endpoint; any other value, including
        // null, goes to the media check. A missing contentId becomes -1 and is still sent.
        if (info.mediaType == "theater") {
            canWatchTheaterPlayback(info.contentId ?: -1) { isCanWatch, content, errorInfo ->
                onCheckAcceptToWatch(isCanWatch, content, errorInfo, info.contentId ?: -1, "theater")
            }
        } else {
            canWatchMedia(info.contentId ?: -1) { isCanWatch, content, errorInfo ->
                onCheckAcceptToWatch(isCanWatch, content, errorInfo, info.contentId ?: -1, "media")
            }
        }
    }

    /**
     * skip and take come from the paging helper. Both outcomes stop the pull-to-refresh spinner.
     * An empty page is reported as false, so a refresh that returns [] leaves the old list, ends
     * paging and shows the placeholder.
     */
    private fun loadAllVideoCollection(skip: Int, take: Int, callback: (Boolean, List<TheaterPlaybackLibraryInfo>) -> Unit): Disposable {
        return ClientService.getInstance().realUserAPI.getVideoCollectionList(mUserId, skip, take, object : IRequestListener<List<TheaterPlaybackLibraryInfo>> {
            override fun onError(errorInfo: ErrorInfo) {
                binding!!.refreshLayout?.isRefreshing = false
                callback(false, emptyList())
                // The placeholder appears only on a first load or a refresh, so a failed later
                // page keeps the items already shown.
                if (!isLoadMore) showPlaceholder()
            }

            override fun onComplete(result: List<TheaterPlaybackLibraryInfo>) {
                binding!!.refreshLayout?.isRefreshing = false
                if (result.isNotEmpty()) {
                    callback(true, result)
                } else {
                    callback(false, emptyList())
                    if (!isLoadMore) showPlaceholder()
                }
            }
        })
    }

}
