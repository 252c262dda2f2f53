/*
 * Shows a member's mini videos in a two-column grid, with a placeholder view when there are none
 * or the request fails. onCreateView inflates the binding once, and onViewCreated then calls
 * initValue and initService in that order. The request result replaces the adapter data, and
 * checkShowNotFoundMiniVideo picks between the list and the placeholder. Tapping a video opens a
 * playback activity with the whole list and the tapped position, and onDataChanged from the host
 * repeats the request.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.core.bnkcore.flow.live.fragments.MiniVideoListActivity
import com.melnevex.core.bnkcore.flow.live.fragments.VideoListActivity
import com.melnevex.core.bnkcore.flow.live.models.LiveVideoData
import com.melnevex.core.bnkcore.flow.profile.activities.MemberProfileActivity
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfilePlaybackAdapter
import com.melnevex.core.bnkcore.flow.profile.interfaces.FragmentCallback
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnItemClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import app.ui.binding.ListHeaderBinding

class ProfileMiniVideoFragment : BaseFragment(), FragmentCallback {

    private lateinit var binding: ListHeaderBinding

    /**
     * Set by lockClick to drop repeated calls and cleared by a delayed post 500 ms later.
     */
    private var isLoading = false
    /**
     * Filled from the host activity in initValue, and initService reads it with !!, so initValue
     * must run first.
     */
    var mMemberId: Long? = null
    var mProfilePlaybackAdapter: ProfilePlaybackAdapter? = null
    var mRootView: View? = null

    companion object {
        /**
         * The argument bundle is empty, since the member id comes from the host activity instead.
         */
        fun newInstance(): ProfileMiniVideoFragment {
            val bundle = Bundle()
            val fragment = ProfileMiniVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Runs the callback once and ignores further calls for 500 ms.
    private fun lockClick(callback: () -> Unit) {
        if (!isLoading) {
            isLoading = true
            callback.invoke()
            // A Handler built with no Looper binds to the current thread's looper, so the reset
            // runs on the calling thread.
            val handler = Handler()
            handler.postDelayed({ isLoading = false }, 500)
        }
    }

    private fun openPlayback(
        info: List<LiveVideoData>,
        position: Int
    ) {
        // For example, tapping the third cell sends the full list plus POS 2 as a Long.
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            VideoListActivity.INFO,
            ArrayList(info)
        )
        bundle.putLong(
            VideoListActivity.POS,
            position.toLong()
        )
        val isView = Intent(context, MiniVideoListActivity::class.java)
        isView.putExtras(bundle)
        startActivity(isView)
    }

    /**
     * Delegates to the RecyclerView, so the host can ask whether this list can still scroll in
     * direction i.
     */
    override fun canScrollVertically(i: Int): Boolean {
        return binding.itemList.canScrollVertically(i)
    }

    fun checkShowNotFoundMiniVideo() {
        // Requires the adapter from initValue, or the !! throws.
        if (mProfilePlaybackAdapter!!.getItemCount() == 0) {
            showPlaceholderNotFound()
        } else {
            binding.listContainer.visibility = View.GONE
            binding.itemList.visibility = View.VISIBLE
        }
    }

    fun initService() {
        // Each call sends the same fixed arguments 0 and 10, so a reload repeats the same request.
        ClientService.getInstance().realPublicApi.getMemberMiniVideo(mMemberId!!,
                    0,
                    10,
                    object : IRequestListener<List<LiveVideoData>> {
            override fun onCachingBody(`object`: List<LiveVideoData>) {
                super.onCachingBody(`object`)
            }

            override fun onComplete(`object`: List<LiveVideoData>) {
                // Visibility is settled before the adapter is notified of the new data.
                mProfilePlaybackAdapter!!.setInfo(ArrayList(`object`))
                checkShowNotFoundMiniVideo()
                mProfilePlaybackAdapter!!.notifyDataSetChanged()
            }

            override fun onError(error: ErrorInfo) {
                // On error the placeholder replaces the list, even if earlier results were shown.
                showPlaceholderNotFound()
            }

            override fun onTokenExpired(strMessage: String) {
                super.onTokenExpired(strMessage)
            }
        })
    }

    fun initValue() {
        // The cast throws if the fragment is hosted by any other activity.
        mMemberId = (activity as MemberProfileActivity).memberId
        mProfilePlaybackAdapter = ProfilePlaybackAdapter(requireContext(), true)
        mProfilePlaybackAdapter!!.setOnitemClickListener(object: OnItemClickListener<LiveVideoData> {
            override fun onClicked(info: LiveVideoData, position: Int) {
                openPlayback(
                    mProfilePlaybackAdapter!!.mListPlayback,
                    position
                )
            }
        })
        binding.itemList.layoutManager = GridLayoutManager(context, 2)
        binding.itemList.adapter = mProfilePlaybackAdapter
    }

    fun initView() {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only when mRootView is null means a recreated view reuses the first binding
        // and root view.
        if (mRootView == null) {
            binding = ListHeaderBinding.inflate(inflater, container, false)
            mRootView = binding.rootView
        }
        return mRootView
    }

    override fun onDataChanged(isDataChanged: Boolean) {
        if (isDataChanged) {
            initService()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initValue must run before initService, since the request needs the member id and the
        // adapter.
        initValue()
        initService()
    }

    fun showPlaceholderNotFound() {
        binding.listContainer.visibility = View.VISIBLE
        binding.itemList.visibility = View.GONE
    }

}
