/*
 * Shows a two-column grid of liked videos for the user id passed in the arguments, loading them in
 * pages and opening playback on tap. onViewCreated runs initView, which builds the grid and
 * adapter and stores one of four CallServiceSilence loaders in callServiceSilence, then runs
 * initService, which starts that loader. The signed-in user's own profile is queried through
 * realUserAPI and any other user through realPublicApi; both paths feed setupItemList and advance
 * mCurrentPos, the running count of requested items. While registered with EventBus (onCreate to
 * onDestroy), a BackFromPlaybackEvent reloads the first mCurrentPos items in place.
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
import databinding.FragmentProfileLikedVideoBinding
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FragmentCallback so a host can ask whether the grid can still scroll and tell it to
 * reload when data changes.
 */
class ProfileLikedVideoFragment : BaseFragment(), FragmentCallback {

    private lateinit var binding: FragmentProfileLikedVideoBinding
    /**
     * Holds the inflated root so onCreateView hands back the same view on later calls instead of
     * inflating again.
     */
    var mRootView: View? = null
    var mUserId: Long? = null
    private var callServiceSilence: CallServiceSilence? = null
    var mProfilePlaybackAdapter: ProfilePlaybackAdapter? = null
    /**
     * Stays -1 only when no arguments were set; with arguments from the one-argument newInstance,
     * "type" is absent and Bundle.getInt gives 0, so the card is shown.
     */
    private var userType: Int = -1
    /**
     * Number of items requested so far; when it is above zero, initView and onBackFromPlayback use
     * it as the page size so the whole loaded range is fetched again.
     */
    private var mCurrentPos = 0

    companion object {
        fun newInstance(userId: Long): ProfileLikedVideoFragment {
            val args = Bundle()
            args.putLong("userId", userId)
            val fragment = ProfileLikedVideoFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(userId: Long, type: Int): ProfileLikedVideoFragment {
            val args = Bundle()
            args.putLong("userId", userId)
            args.putInt("type", type)
            val fragment = ProfileLikedVideoFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mUserId = it.getLong("userId")
            userType = it.getInt("type")
        }
        // Registered here and unregistered in onDestroy, so onBackFromPlayback can also fire while
        // the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned only on the first inflate; later calls keep the first binding, which
        // still points at the returned root.
        if (mRootView == null) {
            binding = FragmentProfileLikedVideoBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }

    /**
     * Loader for the own-profile path with a fixed page size of 10: it reads start from
     * loadMoreController as the skip count and asks for maxLength items.
     */
    private fun loadLikeMemberLive() {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadLikeMemberLive(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10,
                    { isSuccess, likeLiveList ->
                        if (isSuccess) {
                            // Passes true when the page came back short, e.g. 7 items against a
                            // maxLength of 10.
                            onLoadFinished(
                                likeLiveList.size < (loadMoreController?.maxLength ?: 10)
                            )
                            // A load-more page is appended to the adapter; any other load mode
                            // replaces the whole list.
                            if (currentLoadingMode === CallServiceSilence.LoadMode.LOAD_MORE) {
                                setupItemList(ArrayList(likeLiveList), true)
                            } else {
                                setupItemList(ArrayList(likeLiveList), false)
                            }
                        }
                    })
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
            }
        }
    }

    /**
     * Own-profile loader used when items were already loaded: currentPos is sent as the take count
     * and also used as the short-page limit, e.g. with mCurrentPos 30 it asks for 30 items and
     * reports finished if fewer than 30 come back.
     */
    private fun loadLikeMemberLive(currentPos: Int) {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadLikeMemberLive(
                    loadMoreController?.start ?: 0,
                    currentPos,
                    { isSuccess, likeLiveList ->
                        if (isSuccess) {
                            onLoadFinished(
                                likeLiveList.size < currentPos
                            )
                            if (currentLoadingMode === CallServiceSilence.LoadMode.LOAD_MORE) {
                                setupItemList(ArrayList(likeLiveList), true)
                            } else {
                                setupItemList(ArrayList(likeLiveList), false)
                            }
                        }
                    })
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
            }
        }
    }

    /**
     * Same flow as the first loadLikeMemberLive, but it goes through onLoadUserLikeVideo for a
     * profile other than the signed-in user's.
     */
    private fun loadUserLikeVideo() {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadUserLikeVideo(
                    loadMoreController?.start ?: 0,
                    loadMoreController?.maxLength ?: 10,
                    { isSuccess, likeVideoList ->
                        if (isSuccess) {
                            onLoadFinished(
                                likeVideoList.size < (loadMoreController?.maxLength ?: 10)
                            )
                            if (currentLoadingMode === CallServiceSilence.LoadMode.LOAD_MORE) {
                                setupItemList(ArrayList(likeVideoList), true)
                            } else {
                                setupItemList(ArrayList(likeVideoList), false)
                            }
                        }
                    })
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
            }
        }
    }

    /**
     * Counterpart of loadLikeMemberLive(currentPos) for other users' liked videos, with currentPos
     * as both take count and short-page limit.
     */
    private fun loadUserLikeVideo(currentPos: Int) {
        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                loadMoreController?.maxLength = 10
                return onLoadUserLikeVideo(
                    loadMoreController?.start ?: 0,
                    currentPos,
                    { isSuccess, likeVideoList ->
                        if (isSuccess) {
                            onLoadFinished(
                                likeVideoList.size < currentPos
                            )
                            if (currentLoadingMode === CallServiceSilence.LoadMode.LOAD_MORE) {
                                setupItemList(ArrayList(likeVideoList), true)
                            } else {
                                setupItemList(ArrayList(likeVideoList), false)
                            }
                        }
                    })
            }

            override fun dismissLoading() {
                super.dismissLoading()
            }

            override fun finishRefresh() {
                super.finishRefresh()
            }

            override fun showLoading() {
                super.showLoading()
            }
        }
    }

    fun initValue() {

    }

    fun initView() {
        // A userType of 1 hides the card; every other value, including the 0 read when "type" is
        // absent, shows it.
        if (userType == 1) {
            binding.card?.visibility = View.GONE
        } else {
            binding.card?.visibility = View.VISIBLE
        }

        binding.leftPanel?.setOnClickListener { view ->
            val mController = BounceAnimationController()
            // The lambda handed to playAnimation posts a FragmentCallbackEvent on the default
            // EventBus for whoever subscribes to it.
            mController.playAnimation(view, 1.2f, 0, 250) {
                val mCallbackEvent = FragmentCallbackEvent()
                EventBus.getDefault().post(mCallbackEvent)
            }
        }

        mProfilePlaybackAdapter = ProfilePlaybackAdapter(requireContext(), false)
        binding.profileLikedVideoRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.profileLikedVideoRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The branches for even and odd positions set the same values, so every cell gets
                // a 5-unit margin on each side and the same height.
                val position = parent.getChildAdapterPosition(view)
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                if (position % 2 == 0) {
                    val margin = parent.width.toFloat() - (20).toPX(parent.context)
                    val margin2 = (5).toPX(parent.context).toInt()
                    lp.leftMargin = margin2
                    lp.rightMargin = margin2
                    lp.topMargin = margin2
                    lp.bottomMargin = margin2
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Height is half of the width left after subtracting toPX(20), times 1.28;
                    // e.g. a 1080 px parent with toPX(20) = 60 gives (1080 - 60) / 2 * 1.28 =
                    // 652.8, cut to 652.
                    lp.height = (margin / 2 * 1.28).toInt()
                    view.layoutParams = lp

                } else {
                    val margin = parent.width.toFloat() - (20).toPX(parent.context)
                    val margin2 = (5).toPX(parent.context).toInt()
                    lp.leftMargin = margin2
                    lp.rightMargin = margin2
                    lp.topMargin = margin2
                    lp.bottomMargin = margin2
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = (margin / 2 * 1.28).toInt()
                    view.layoutParams = lp
                }

                // The layout params are changed during offset calculation, so the cell asks for
                // another layout pass to apply them.
                view.requestLayout()
                view.invalidate()
            }
        })
        binding.profileLikedVideoRecyclerView.setAdapter(mProfilePlaybackAdapter)

        if (mProfilePlaybackAdapter != null) {
            mProfilePlaybackAdapter!!.setOnitemClickListener(object :
                OnItemClickListener<LiveVideoData> {
                override fun onClicked(t: LiveVideoData, position: Int) {
                    val activity = baseActivity()
                    if (activity != null) {
                        // The item is looked up in the adapter's mListPlayback by position instead
                        // of using the clicked t; nothing happens if that list or the entry is
                        // null.
                        val info = mProfilePlaybackAdapter?.mListPlayback?.get(position)
                        if (info != null) {
                            val bundle = Bundle()
                            bundle.putParcelable(
                                "key_playback_info",
                                info
                            )
                            // PlaybackActivity gets the single item with flags marking it as not a
                            // mini video, not stand-alone, and to start at once.
                            bundle.putBoolean("key_is_mini_video", false)
                            bundle.putBoolean(
                                "key_is_stand_alone_mode",
                                false
                            )
                            bundle.putBoolean("key_is_auto_start", true)
                            val mIntent = Intent(
                                activity,
                                PlaybackActivity::class.java
                            )
                            mIntent.putExtras(bundle)
                            activity.startActivity(mIntent)
                        }
                    }
                }
            })
        }

        //init data
        val profile = UserManager.getInstance().profile
        // mUserId is null without arguments, so the comparison fails and the public path is used
        // with -1 as the user id.
        if (profile != null && mUserId == profile.id) {
            if (mCurrentPos > 0) loadLikeMemberLive(mCurrentPos)
            else loadLikeMemberLive()
        } else {
            if (mCurrentPos > 0) loadUserLikeVideo(mCurrentPos)
            else loadUserLikeVideo()
        }
        // Load-more is attached to the grid only after a loader has been chosen, so the order of
        // these steps matters.
        if (callServiceSilence != null) callServiceSilence!!.setSupportLoadMore(binding.profileLikedVideoRecyclerView)
    }

    fun initService() {
        // Needs initView to have run first, since that is where callServiceSilence is created;
        // before that this does nothing.
        if (callServiceSilence != null) callServiceSilence!!.load()
    }

    /**
     * Passes the grid's own answer through, negative direction meaning up and positive meaning
     * down.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return binding.profileLikedVideoRecyclerView.canScrollVertically(direction)
    }

    /**
     * A false flag leaves the list untouched; true runs the current loader again.
     */
    override fun onDataChanged(isDataChanged: Boolean) {
        if (isDataChanged) {
            initService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always reloads from skip 0 with take mCurrentPos and replaces the list, so the grid keeps
     * the size it had before playback; on success mCurrentPos is reset to that same take value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackFromPlayback(event: BackFromPlaybackEvent) {
        val profile = UserManager.getInstance().profile
        if (profile != null && mUserId == profile.id) {
            onLoadLikeMemberLive(
                0, mCurrentPos,
                { isSuccess, likeVideoList ->
                    if (isSuccess) {
                        setupItemList(ArrayList(likeVideoList), false)
                    }
                })
        } else {
            onLoadUserLikeVideo(
                0, mCurrentPos,
                { isSuccess, likeVideoList ->
                    if (isSuccess) {
                        setupItemList(ArrayList(likeVideoList), false)
                    }
                })
        }
    }


    private fun onLoadLikeMemberLive(
        skip: Int,
        take: Int,
        callback: (Boolean, List<LiveVideoData>) -> Unit
    ): Disposable {
        // The signed-in user's view uses the user API's liked member lives, while
        // onLoadUserLikeVideo uses the public API's liked videos.
        val realclient = ClientService.getInstance().realUserAPI
        return realclient.getLikesMemberLives(
            mUserId ?: -1,
            skip,
            take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    // The callback runs first so the adapter already holds the new items when
                    // checkShowNotFoundVideo counts them.
                    callback.invoke(true, result)
                    // A load from zero resets it to the requested count; otherwise adds the
                    // requested count, not the number of items returned.
                    mCurrentPos = if (skip == 0) take else mCurrentPos + take
                    checkShowNotFoundVideo()
                }

                // The callback gets false and an empty list, so the loaders add nothing to the
                // adapter; contentLayout is shown, the same view checkShowNotFoundVideo shows for
                // an empty grid.
                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, emptyList())
                    binding.contentLayout?.visibility = View.VISIBLE
                }

            })
    }

    private fun onLoadUserLikeVideo(
        skip: Int,
        take: Int,
        callback: (Boolean, List<LiveVideoData>) -> Unit
    ): Disposable {
        val realclient = ClientService.getInstance().realPublicApi
        return realclient.getUserLikedVideos(
            mUserId ?: -1,
            skip,
            take,
            object : IRequestListener<List<LiveVideoData>> {
                override fun onComplete(result: List<LiveVideoData>) {
                    callback.invoke(true, result)
                    // Same position update as in onLoadLikeMemberLive: skip 0 with take 10 sets
                    // 10, and a later skip 10 with take 10 raises 10 to 20.
                    mCurrentPos = if (skip == 0) take else mCurrentPos + take
                    checkShowNotFoundVideo()

                }

                override fun onError(errorInfo: ErrorInfo) {
                    callback.invoke(false, emptyList())
                    binding.contentLayout?.visibility = View.VISIBLE
                }
            })
    }

    private fun openLive(info: List<LiveVideoData>, position: Int) {
        val bundle = Bundle()
        bundle.putParcelableArrayList(VideoListActivity.Companion.INFO, ArrayList(info))
        bundle.putLong(VideoListActivity.Companion.POS, position.toLong())
        val mIntent = Intent(context, MiniVideoListActivity::class.java)
        mIntent.putExtras(bundle)
        startActivity(mIntent)
    }

    /**
     * isLoadMore chooses between appending through addInfo and replacing through setInfo; with no
     * adapter nothing is changed.
     */
    private fun setupItemList(liveVideoList: ArrayList<LiveVideoData>, isLoadMore: Boolean) {
        if (isLoadMore) mProfilePlaybackAdapter?.addInfo(liveVideoList)
        else mProfilePlaybackAdapter?.setInfo(liveVideoList)
    }

    private fun checkShowNotFoundVideo() {
        // Called after the callback, so the count includes the page that was just loaded; zero
        // items shows contentLayout and any other count hides it.
        val count = mProfilePlaybackAdapter!!.itemCount
        if (count == 0) binding.contentLayout?.visibility = View.VISIBLE
        else binding.contentLayout?.visibility = View.GONE
    }

}
