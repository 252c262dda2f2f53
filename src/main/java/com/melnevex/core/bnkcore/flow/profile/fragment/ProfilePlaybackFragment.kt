/*
 * Shows a member's recorded live videos in a two-column grid inside MemberProfileActivity and
 * opens PlaybackActivity for the tapped item. On view creation, initView reads the member id from
 * the host activity and builds the adapter, grid sizing and a CallServiceSilence paging
 * controller; initService then starts the first load. Each page is fetched through
 * getMemberLiveVideo using the controller's start offset and a page size of 10. The page either
 * replaces or extends the adapter's list, and after every response the fragment switches between
 * the grid and an empty placeholder based on the adapter's item count.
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
import app.ui.binding.FragmentProfilePlaybackBinding
import com.melnevex.core.bnkcore.flow.live.activities.PlaybackActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfilePlaybackAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import com.melnevex.core.bnkcore.utils.CallServiceSilence
import com.melnevex.core.bnkcore.utils.toPX
import io.reactivex.disposables.Disposable

class ProfilePlaybackFragment : BaseFragment() {

    companion object {
        fun newInstance(): ProfilePlaybackFragment {
            val args = Bundle()
            val fragment = ProfilePlaybackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentProfilePlaybackBinding

    /**
     * Caches the inflated root so that onCreateView returns the same view on later calls; binding
     * is assigned only on the first inflation and therefore always refers to this root.
     */
    var mRootView: View? = null
    private var callServiceSilence: CallServiceSilence? = null

    var mMemberId: Long? = null

    var mProfilePlaybackAdapter: ProfilePlaybackAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            binding = FragmentProfilePlaybackBinding.inflate(inflater, container, false)
            mRootView = binding.root
        }
        return mRootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

    fun initView() {
        // The cast throws unless the host is MemberProfileActivity; the member id must already be
        // set there, because every request reads mMemberId.
        val fragmentActivity = activity as MemberProfileActivity
        mMemberId = fragmentActivity.memberId
        val activity = requireContext()
        mProfilePlaybackAdapter = ProfilePlaybackAdapter(activity, false)
        mProfilePlaybackAdapter?.setOnitemClickListener(object : OnItemClickListener<LiveVideoData> {
            override fun onClicked(info: LiveVideoData, position: Int) {
                // Passes the adapter's own list together with the clicked position, so
                // openPlayback indexes the same items the grid displays.
                openPlayback(mProfilePlaybackAdapter?.mListPlayback
                        ?: emptyList(), position)
            }
        })

        binding.recycler?.layoutManager = GridLayoutManager(context, 2)
        binding.recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Two columns; each item is as wide as its column and 1.28 times as tall
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val param = view.layoutParams as GridLayoutManager.LayoutParams
                if (position % 2 == 0) {
                    val width = parent.width.toFloat()
                    param.leftMargin = 5.toPX(parent.context).toInt()
                    param.rightMargin = 5.toPX(parent.context).toInt()
                    param.topMargin = 5.toPX(parent.context).toInt()
                    param.bottomMargin = 5.toPX(parent.context).toInt()
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The 20dp covers the 5dp left and right margins of both columns. For example,
                    // with a 1080px parent at density 3, this gives (1080 - 60) / 2 * 1.28 =
                    // 652.8, truncated to 652px.
                    param.height = ((width - 20.toPX(parent.context)) / 2 * 1.28).toInt()
                } else {
                    val width = parent.width.toFloat()
                    param.leftMargin = 5.toPX(parent.context).toInt()
                    param.rightMargin = 5.toPX(parent.context).toInt()
                    param.topMargin = 5.toPX(parent.context).toInt()
                    param.bottomMargin = 5.toPX(parent.context).toInt()
                    param.width = ViewGroup.LayoutParams.MATCH_PARENT
                    param.height = ((width - 20.toPX(parent.context)) / 2 * 1.28).toInt()
                }
                // Reassigning the params and requesting a layout makes the new margins and height
                // take effect on this pass.
                view.layoutParams = param
                view.requestLayout()
                view.invalidate()
            }
        })
        binding.recycler?.adapter = mProfilePlaybackAdapter

        callServiceSilence = object : CallServiceSilence() {
            override fun callService(): Disposable {
                // The page size is reset to 10 before every request, whether it is the first load
                // or a later page.
                loadMoreController?.maxLength = 10
                return loadMemberLiveCatchUp(loadMoreController?.start
                        ?: 0, loadMoreController?.maxLength ?: 10) { isSuccess, list ->
                    if (isSuccess) {
                        // A short page ends paging: 7 items is fewer than 10, so no more pages are
                        // requested, while exactly 10 keeps load-more open. A failed call never
                        // reaches this line.
                        onLoadFinished(list.size < (loadMoreController?.maxLength ?: 10))
                        // In LOAD_MORE mode the page is appended; in any other mode it replaces
                        // the whole list, so an initial load or reload starts from scratch.
                        if (currentLoadingMode == CallServiceSilence.LoadMode.LOAD_MORE) setupAllCatchUp(ArrayList(list), true)
                        else setupAllCatchUp(ArrayList(list))
                    }
                }
            }
        }
        // Attaches scroll-driven paging to the recycler, which calls callService again for later
        // pages.
        callServiceSilence?.setSupportLoadMore(binding.recycler)
    }

    fun initValue() {

    }

    fun initService() {
        callServiceSilence?.load()
    }

    /**
     * Requires binding to be initialized, so it must not be called before onCreateView.
     */
    override fun canScrollVertically(direction: Int): Boolean = binding.recycler?.canScrollVertically(direction)!!

    private fun loadMemberLiveCatchUp(skip: Int, take: Int, callback: (isSuccess: Boolean, list: List<LiveVideoData>) -> Unit): Disposable {
        // A missing member id is sent to the API as -1.
        return ClientService.getInstance().realPublicApi.getMemberLiveVideo(mMemberId
                ?: -1, skip, take, object : IRequestListener<List<LiveVideoData>> {
            override fun onError(errorInfo: ErrorInfo) {
                // On failure the callback's false result leaves the adapter untouched; the
                // placeholder appears only if nothing has been loaded yet.
                callback.invoke(false, listOf())
                checkShowNotFoundVideo()
            }

            override fun onComplete(result: List<LiveVideoData>) {
                callback.invoke(true, result)
                checkShowNotFoundVideo()
            }
        })

    }

    private fun openPlayback(playbackList: List<LiveVideoData>, currentPosition: Int) {
        // Does nothing when no base activity is available.
        baseActivity()?.let { it ->
            val mBundle = Bundle().apply {
                // Only the clicked item is passed to PlaybackActivity, not the surrounding list,
                // and playback starts automatically in neither mini nor stand-alone mode.
                putParcelable("key_playback_info", playbackList[currentPosition])
                putBoolean("key_is_mini_video", false)
                putBoolean("key_is_stand_alone_mode", false)
                putBoolean("key_is_auto_start", true)
            }
            val intent = Intent(it, PlaybackActivity::class.java)
            intent.putExtras(mBundle)
            it.startActivity(intent)
        }
    }

    private fun setupAllCatchUp(catchUpList: ArrayList<LiveVideoData>, isLoadMore: Boolean = false) {
        if (isLoadMore) mProfilePlaybackAdapter?.addInfo(catchUpList)
        else mProfilePlaybackAdapter?.setInfo(catchUpList)
        checkShowNotFoundVideo()
    }

    fun checkShowNotFoundVideo() {
        // Depends on the adapter created in initView. An empty adapter shows the placeholder; in
        // that case the recycler's visibility is left unchanged.
        if (mProfilePlaybackAdapter!!.itemCount == 0) showPlaceholderNotFound()
        else {
            binding.container?.visibility = View.GONE
            binding.recycler?.visibility = View.VISIBLE
        }
    }

    fun showPlaceholderNotFound() {
        binding.container?.visibility = View.VISIBLE
    }

}
