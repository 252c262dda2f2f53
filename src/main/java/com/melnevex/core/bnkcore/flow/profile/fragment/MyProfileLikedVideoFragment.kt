/*
 * Shows a two-column grid of the videos a user has liked, fetched page by page, and a separate
 * "not found" view when that grid is empty. When the shown user id equals the signed-in profile's
 * id, pages come from getLikesMemberLives on realUserAPI; otherwise they come from
 * getUserLikedVideos on realPublicApi. initView stores one of four CallServiceSilence loaders in
 * callServiceSilence, and initService later starts it, so initView must run first. Each successful
 * response records the end of the requested range in mCurrentPos. A view rebuild and the return
 * from playback both use that total to reload everything already shown.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ListLoadingBinding

import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.BackFromPlaybackEvent
import com.melnevex.core.bnkcore.event.FragmentCallbackEvent
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.fragments.MiniVideoListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfilePlaybackAdapter
import com.melnevex.core.bnkcore.flow.profile.interfaces.FragmentCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.BounceAnimationController
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProfileLikedVideoFragment : BaseFragment(), FragmentCallback {

    private lateinit var binding: ListLoadingBinding

    /**
     * Read from the "type" argument; a value of 1 hides cardView in initView. The one-argument
     * newInstance stores no "type", so getInt yields 0 and the card stays visible.
     */
    private var userType: Int = -1

    var mProfilePlaybackAdapter: ProfilePlaybackAdapter? = null

    /**
     * Caches the root view so onCreateView returns the first inflated view, and the binding behind
     * it, whenever the view is rebuilt.
     */
    var mRootView: View? = null

    var mUserId: Long? = null

    /**
     * Set to skip + take after each successful fetch and is never reset; 0 means no fetch has yet
     * succeeded.
     */
    private var mCurrentPos: Int = 0

    /**
     * Turns true after the first successful page and stays true, so the full loading overlay
     * appears only before any data has arrived.
     */
    private var isLoadMore = false

    companion object {
        /**
         * Builds the fragment without a "type" argument, so userType becomes 0 in onCreate.
         */
        fun newInstance(userId: Long): MyProfileLikedVideoFragment {
            val fragment = MyProfileLikedVideoFragment()
            val bundle = Bundle()
            bundle.putLong("userId", userId)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(userId: Long, type: Int): MyProfileLikedVideoFragment {
            val fragment = MyProfileLikedVideoFragment()
            val bundle = Bundle()
            bundle.putLong("userId", userId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the loader chosen by initView; initService and onDataChanged start it, and are no-ops
     * while it is still null.
     */
    private var callServiceSilence: CallServiceSilence? = null

    /**
     * Signed-in user's loader for a first visit: it fetches pages of 10 from loadMoreController's
     * start offset, or from 0 when that controller is null.
     */
    private fun loadLikeMemberLive() {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadLikeMemberLive(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isSuccess, likeLiveList ->
                    if (isSuccess) {
                        // The flag passed is true when the page came back short, e.g. 7 items
                        // against a maxLength of 10.
                        onLoadFinished((likeLiveList).size < (loadMoreController?.maxLength ?: 10))

                        // A load-more page is appended to the adapter; any other mode replaces the
                        // whole list.
                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupItemList(ArrayList(likeLiveList), true)
                        } else {
                            setupItemList(ArrayList(likeLiveList), false)
                        }

                        isLoadMore = true
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun showLoading() {
                super.showLoading()
                // After the first success, load-more and refresh calls skip the full-screen
                // overlay.
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }
        }
    }

    /**
     * Variant used when mCurrentPos is already positive. Every call asks for currentPos items, so
     * after a rebuild at 20 it requests 20 and then marks the list short if fewer arrive, e.g. 14.
     */
    private fun loadLikeMemberLive(currentPos: Int) {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadLikeMemberLive(
                    loadMoreController?.start ?: 0,
                    currentPos
                ) { isSuccess, likeLiveList ->
                    if (isSuccess) {
                        onLoadFinished((likeLiveList).size < currentPos)

                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupItemList(ArrayList(likeLiveList), true)
                        } else {
                            setupItemList(ArrayList(likeLiveList), false)
                        }

                        isLoadMore = true
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun showLoading() {
                super.showLoading()
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }
        }
    }

    /**
     * Same paging as loadLikeMemberLive, but for another user's public liked videos.
     */
    private fun loadUserLikeVideo() {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadUserLikeVideo(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10
                ) { isSuccess, likeVideoList ->
                    if (isSuccess) {
                        onLoadFinished((likeVideoList).size < (loadMoreController?.maxLength ?: 10))

                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupItemList(ArrayList(likeVideoList), true)
                        } else {
                            setupItemList(ArrayList(likeVideoList), false)
                        }

                        isLoadMore = true
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun showLoading() {
                super.showLoading()
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }
        }
    }

    /**
     * Public-API counterpart of loadLikeMemberLive(currentPos), with take fixed to currentPos.
     */
    private fun loadUserLikeVideo(currentPos: Int) {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadUserLikeVideo(
                    loadMoreController?.start ?: 0,
                    currentPos
                ) { isSuccess, likeVideoList ->
                    if (isSuccess) {
                        onLoadFinished((likeVideoList).size < currentPos)

                        if (currentLoadingMode == LoadMode.LOAD_MORE) {
                            setupItemList(ArrayList(likeVideoList), true)
                        } else {
                            setupItemList(ArrayList(likeVideoList), false)
                        }
                        isLoadMore = true
                    }
                }
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun dismissLoading() {
                super.dismissLoading()
                binding.loadingLayout?.hideLoadingAfterAnimationEnd()
            }

            override fun showLoading() {
                super.showLoading()
                if (!isLoadMore) {
                    binding.loadingLayout?.showLoading(true)
                }
            }
        }
    }

    fun initView() {
        if (userType == 1) {
            binding.cardView?.visibility = View.GONE
        } else {
            binding.cardView?.visibility = View.VISIBLE
        }
        // The header tap plays BounceAnimationController's animation on the tapped view, then
        // posts FragmentCallbackEvent on the default EventBus from the animation's callback.
        binding.headerLayout?.setOnClickListener {
            BounceAnimationController().playAnimation(it, 1.2F,0L, 250L){
                EventBus.getDefault().post(FragmentCallbackEvent())
            }
        }
        mProfilePlaybackAdapter = ProfilePlaybackAdapter(requireContext(), false)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Both columns receive identical margins and height, so column only selects
                // between two equal branches.
                val position: Int = parent.getChildAdapterPosition(view) // item position
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                val column = position % 2

                // The cell height is derived from the parent width minus the toPX value of 20. If
                // the parent is 1000 px wide and 20.toPX gives 60, cellWidth is 940 and the height
                // is 470 × 1.28 = 601.6, truncated to 601.
                val cellWidth = parent.width - (20.toPX(parent.context))

                if (column == 0) {
                    params.leftMargin = 5.toPX(parent.context).toInt()
                    params.rightMargin = 5.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ((cellWidth / 2) * 1.28).toInt()
                } else {
                    params.leftMargin = 5.toPX(parent.context).toInt()
                    params.rightMargin = 5.toPX(parent.context).toInt()
                    params.topMargin = 5.toPX(parent.context).toInt()
                    params.bottomMargin = 5.toPX(parent.context).toInt()
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ((cellWidth / 2) * 1.28).toInt()
                }
                // The size is written to the child's layout params from inside getItemOffsets;
                // outRect is left as super set it.
                view.layoutParams = params
                view.requestLayout()
                view.invalidate()
            }
        })
        binding.recyclerView.adapter = mProfilePlaybackAdapter
        mProfilePlaybackAdapter?.setOnitemClickListener(object : OnItemClickListener<LiveVideoData> {
            override fun onClicked(t: LiveVideoData, position: Int) {
                // The item is looked up again in the adapter's mListPlayback by position, not
                // taken from t, and a null entry opens nothing.
                baseActivity()?.let { activity ->
                    mProfilePlaybackAdapter?.mListPlayback?.let { list ->
                        list[position]?.let { liveVideoData ->
                            val bundle = Bundle()

                            bundle.putParcelable("key_playback_info", liveVideoData)
                            bundle.putBoolean("key_is_mini_video", false)
                            bundle.putBoolean("key_is_stand_alone_mode", false)
                            // Opens PlaybackActivity with the tapped item, set to start at once,
                            // not in mini-video mode and not stand-alone.
                            bundle.putBoolean("key_is_auto_start", true)

                            val intent = Intent(activity, PlaybackActivity::class.java)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                }
            }

        })

        // When there is no profile, the id is compared with 0, so the public liked-video API is
        // used for any non-zero id.
        if (mUserId == (UserManager.instance.getProfile()?.id ?: 0)) {
            // A positive mCurrentPos means the view is being rebuilt after earlier loads, so the
            // loader refetches that whole range instead of one page.
            if (mCurrentPos > 0) {
                loadLikeMemberLive(mCurrentPos)
            } else {
                loadLikeMemberLive()
            }
        } else {
            if (mCurrentPos > 0) {
                loadUserLikeVideo(mCurrentPos)
            } else {
                loadUserLikeVideo()
            }
        }

        // Load-more is attached to the grid after the loader is chosen, because callServiceSilence
        // is null before that point.
        callServiceSilence?.setSupportLoadMore(binding.recyclerView)
    }

    fun initService() {
        callServiceSilence?.load()
    }

    fun initValue() {

    }

    /**
     * Fetches take items starting at skip for mUserId, or for -1 when the id is null. The callback
     * runs before mCurrentPos and the empty-state check, so checkShowNotFoundVideo sees the list
     * the callback just set.
     */
    internal fun onLoadLikeMemberLive(
        skip: Int,
        take: Int,
        callback: ((boolean: Boolean, loadLikeMemberVideo: List<LiveVideoData>) -> Unit)
    ): Disposable {
        return ClientService.getInstance().realUserAPI.getLikesMemberLives(
            mUserId ?: -1L,
            skip,
            take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    callback.invoke(true, result)
                    // Records the end of the range requested, not the number received. After two
                    // pages of 10 this is 20, even if the second page held only 4. Reloads from
                    // the view rebuild and from playback reuse this total.
                    mCurrentPos = skip + take
                    checkShowNotFoundVideo()
                }

                // Failure passes an empty list with false, leaves mCurrentPos unchanged and shows
                // the not-found view whatever is already displayed.
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, emptyList())
                    binding.linearLayout?.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Mirrors onLoadLikeMemberLive on the public liked-videos endpoint, with the same order:
     * callback first, then mCurrentPos, then the empty check.
     */
    internal fun onLoadUserLikeVideo(
        skip: Int,
        take: Int,
        callback: ((boolean: Boolean, loadLikeMemberVideo: List<LiveVideoData>) -> Unit)
    ): Disposable {
        return ClientService.getInstance().realPublicApi.getUserLikedVideos(
            mUserId ?: -1L,
            skip,
            take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    callback.invoke(true, result)
                    mCurrentPos = skip + take
                    checkShowNotFoundVideo()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, emptyList())
                    binding.linearLayout?.visibility = View.VISIBLE
                }
            })
    }

    internal fun checkShowNotFoundVideo() {
        // Requires initView to have created the adapter, because the !! throws if it has not.
        val itemCount = mProfilePlaybackAdapter!!.itemCount
        if (itemCount == 0) {
            binding.linearLayout?.visibility = View.VISIBLE
        } else {
            binding.linearLayout?.visibility = View.GONE
        }
    }

    /**
     * Passes the whole list and the start position, as a Long under VideoListActivity.POS, to
     * MiniVideoListActivity.
     */
    private fun openLive(info: List<LiveVideoData>, position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArrayList(VideoListActivity.INFO, ArrayList(info))
        bundle.putLong(VideoListActivity.POS, position.toLong())
        val intent = Intent(context, MiniVideoListActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The list must not be null because of the !!; true appends through addInfo and false replaces
     * through setInfo. The parameter hides the isLoadMore field.
     */
    internal fun setupItemList(liveVideoList: ArrayList<LiveVideoData>?, isLoadMore: Boolean) {
        if (isLoadMore) {
            mProfilePlaybackAdapter?.addInfo(liveVideoList!!)
        } else {
            mProfilePlaybackAdapter?.setInfo(liveVideoList!!)
        }
    }

    /**
     * Lets the container ask whether the grid can still scroll in direction, using RecyclerView's
     * sign convention: negative means up.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return binding.recyclerView.canScrollVertically(direction)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackFromPlayback(event: BackFromPlaybackEvent) {
        // Runs on the main thread for each BackFromPlaybackEvent while the fragment is registered,
        // from onCreate to onDestroy.
        if (mUserId == (UserManager.instance.getProfile()?.id ?: 0)) {
            // Refetches from 0 everything loaded so far and replaces the list, so the grid
            // reflects like changes made during playback. mCurrentPos is set to the end of the
            // requested range on success.
            onLoadLikeMemberLive(0, mCurrentPos) { isSuccess, likeVideoList ->
                if (isSuccess) {
                    setupItemList(ArrayList(likeVideoList), false)
                }
            }
        } else {
            // Another user's grid is refreshed the same way, through the public endpoint with skip
            // 0 and take mCurrentPos.
            onLoadUserLikeVideo(0, mCurrentPos) { isSuccess, likeVideoList ->
                if (isSuccess) {
                    setupItemList(ArrayList(likeVideoList), false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing "userId" reads as 0 through getLong, so mUserId is non-null whenever
            // arguments exist.
            mUserId = it.getLong("userId")
            userType = it.getInt("type")
        }
        // Registration spans the whole fragment lifetime rather than the view lifetime, so
        // playback events also arrive while no view is shown.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View
        // On a rebuild the cached view is returned and no new binding is inflated, so binding
        // keeps pointing at that view.
        if (mRootView != null) {
            return mRootView
        }
        binding = ListLoadingBinding.inflate(inflater, container, false)
        root = binding.root
        mRootView = root
        return mRootView
    }

    /**
     * Only a true flag reloads, through whichever loader initView last stored.
     */
    override fun onDataChanged(isDataChanged: Boolean) {
        if (isDataChanged) {
            initService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates the adapter and picks the loader, and initService then
        // starts that loader.
        initView()
        initValue()
        initService()
    }
}
