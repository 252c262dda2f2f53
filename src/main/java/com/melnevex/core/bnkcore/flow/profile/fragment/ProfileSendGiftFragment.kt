/*
 * Shows the current profile's member rank list in a three-column grid and reloads it whenever a
 * gift is sent. onCreateView inflates the binding once and returns the same root on later calls,
 * and onViewCreated then runs initView, initValue and initService in that order, so the adapter
 * exists before the request that fills it is made. The fragment is registered on the default
 * EventBus from onAttach to onDetach, and each SendMemberGiftEvent posted in that window repeats
 * the rank request on the main thread.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.event.SendMemberGiftEvent
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileSendGiftAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserMembersRankInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import app.ui.binding.FragmentProfileSendGiftBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileSendGiftFragment : BaseFragment() {

    /**
     * Built in initValue and filled by the rank request's onComplete; it is null until the view
     * has been created.
     */
    var mProfileSendGiftAdapter: ProfileSendGiftAdapter? = null
    var mRootView: View? = null
    private lateinit var binding: FragmentProfileSendGiftBinding

    companion object {
        fun newInstance(): ProfileSendGiftFragment {
            val args = Bundle()
            val fragment = ProfileSendGiftFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lets a scrolling container ask whether the grid can scroll further in the given direction;
     * binding is lateinit, so this needs onCreateView to have run first.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return binding.RecyclerView1.canScrollVertically(direction)
    }

    /**
     * Requests the rank list for the id of the profile held by UserManager; of the callbacks, only
     * onComplete touches the adapter.
     */
    fun initService() {
        val authorId = UserManager.instance.getProfile()?.id

        ClientService.instance.realUserAPI.getUserMembersRank(
            authorId!!,
            object : IRequestListener<List<UserMembersRankInfo>> {
                override fun onTokenExpired(message: String) {
                    super.onTokenExpired(message)

                }

                override fun onCachingBody(body: List<UserMembersRankInfo>) {
                    super.onCachingBody(body)
                }

                override fun onError(errorInfo: ErrorInfo) {

                }

                override fun onComplete(result: List<UserMembersRankInfo>) {
                    // Sorts ascending by each entry's nested rank, so ranks 3, 1, 2 are shown as
                    // 1, 2, 3; the whole data set is then redrawn.
                    val listRank = result.sortedBy { it.rank!!.rank }

                    mProfileSendGiftAdapter!!.setInfo(listRank)
                    mProfileSendGiftAdapter!!.notifyDataSetChanged()
                }

            })
    }

    fun initValue() {
        // Runs on every onViewCreated, so a reused root gets a fresh adapter and grid layout each
        // time.
        mProfileSendGiftAdapter = ProfileSendGiftAdapter(requireContext())
        binding.RecyclerView1.layoutManager = GridLayoutManager(context, 3)
        binding.RecyclerView1.adapter = mProfileSendGiftAdapter

    }

    fun initView() {

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and reused afterwards
        if (mRootView == null) {
            binding = FragmentProfileSendGiftBinding.inflate(inflater, container, false)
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGiftSuccess(event: SendMemberGiftEvent) {
        initService()
    }
}
