/*
 * Lists the signed-in user's events in a vertical RecyclerView, fetched in one request of up to
 * 100 items from offset 0. onViewCreated runs initView, initValue and initService in that order;
 * initValue must create the adapter first, because onComplete dereferences it with !!.
 * linearLayout acts as the empty-state view, shown when the result is empty or the request fails.
 */
package com.melnevex.core.bnkcore.flow.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentProfileEventBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.ProfileEventAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.UserEventInfo
import com.melnevex.core.bnkcore.services.ClientService
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment

class ProfileEventFragment : BaseFragment() {

    var mRootView: View? = null
    var mProfileEventAdapter: ProfileEventAdapter? = null
    private lateinit var binding: FragmentProfileEventBinding

    companion object {
        fun newInstance(): ProfileEventFragment {
            val bundle = Bundle()
            val profileEventFragment = ProfileEventFragment()
            profileEventFragment.arguments = bundle
            return profileEventFragment
        }
    }

    private fun checkShowNotFoundVideo() {
        // Visible only when zero events are loaded; hidden otherwise.
        if (mProfileEventAdapter!!.itemCount == 0) {
            binding.linearLayout.visibility = View.VISIBLE
        } else {
            binding.linearLayout.visibility = View.GONE
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return this.binding.recyclerView.canScrollVertically(direction);
    }

    fun initService() {
        // The profile id is read at call time, and null is sent as -1. There is no paging: skip is
        // 0 and take is 100.
        ClientService.getInstance().realUserAPI.getUserEvents(UserManager.instance.getProfile()?.id ?: -1, 0, 100, object : IRequestListener<List<UserEventInfo>>{
            override fun onComplete(result: List<UserEventInfo>) {
                // The data is set, the empty state is updated, and then notifyDataSetChanged
                // redraws the rows.
                mProfileEventAdapter!!.setInfo(result)
                checkShowNotFoundVideo()
                mProfileEventAdapter!!.notifyDataSetChanged()
            }

            override fun onError(errorInfo: ErrorInfo) {
                // Any error shows the empty-state layout and leaves the adapter's rows unchanged.
                binding.linearLayout.visibility = View.VISIBLE
            }
        })
    }

    fun initValue() {
        mProfileEventAdapter = ProfileEventAdapter(requireContext())

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mProfileEventAdapter
    }

    fun initView() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated once; later calls return mRootView, the root of the first binding.
        if (mRootView == null) {
            binding = FragmentProfileEventBinding.inflate(inflater, container, false)
            mRootView = binding.rootView
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }

}
