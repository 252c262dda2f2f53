/*
 * A DialogFragment with the same list as TopTodayVipFragment: the same argument key, adapter and
 * loadTopFans request. It differs in three ways: the header is removed, a fan tap passes only the
 * user id, and the close icon dismisses the sheet itself before telling the activity. Each view
 * creation starts one request, kept in request and disposed in onDestroyView.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListFragmentBinding
import com.melnevex.core.bnkcore.flow.ranking.adapter.TopTodayVipAdapter
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import io.reactivex.disposables.Disposable

/**
 * Today's top VIP fans of the member on air, over the live player. A fan goes to the host; the
 * close icon closes the sheet and tells the host.
 */
class TopTodayVipLiveFragment : DialogFragment() {

    interface OnItemClickListener {
        fun onClickListener()
        fun onItemClickListener(userId: Long)
    }

    private lateinit var binding: ListFragmentBinding
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListFragmentBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key comes from TopTodayVipFragment, and this class's newInstance writes the same
        // one.
        val member = requireArguments().getParcelable<MemberProfile>(TopTodayVipFragment.KEY_MEMBER_PROFILE)
        // Only the activity is consulted; without the interface, the taps do nothing.
        val listener = activity as? OnItemClickListener
        binding.titleText.text = member?.displayName
        binding.loadingLayout.visibility = View.INVISIBLE
        // GONE takes the header out of the layout, and no click handler is set, so there is no VIP
        // award path here.
        binding.headerLayout.visibility = View.GONE
        binding.closeIcon.setOnClickListener {
            // Dismiss comes first, so the sheet is already closing when the activity is told.
            dismiss()
            listener?.onClickListener()
        }
        val adapter = TopTodayVipAdapter()
        adapter.setOnClickListener(object : OnClickListener<MembersStatsInfo> {
            override fun onClick(item: MembersStatsInfo) {
                // A fan with no id is sent as -1.
                listener?.onItemClickListener(item.id ?: -1)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Without a profile in the arguments, the request asks for member 0; an error shows an
        // empty list.
        request = TopTodayVipFragment.loadTopFans(member?.id ?: 0) { adapter.setItemList(it) }
    }

    override fun onDestroyView() {
        // Disposed before super, since the callback fills this view's adapter.
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(memberProfile: MemberProfile): TopTodayVipLiveFragment {
            return TopTodayVipLiveFragment().apply { arguments = Bundle().apply { putParcelable(TopTodayVipFragment.KEY_MEMBER_PROFILE, memberProfile) } }
        }
    }
}
