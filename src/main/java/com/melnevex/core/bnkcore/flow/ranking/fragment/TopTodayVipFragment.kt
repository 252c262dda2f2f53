/*
 * Reads a MemberProfile from the arguments and uses its display name as the title. It wires the
 * close icon, the header and each fan row to the hosting activity through OnItemClickListener,
 * then starts the request with loadTopFans. The answer fills TopTodayVipAdapter, and the request's
 * Disposable is disposed in onDestroyView along with the view. loadTopFans is also used by
 * TopTodayVipLiveFragment, so a change to it affects both screens.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListFragmentBinding
import com.melnevex.core.bnkcore.flow.ranking.adapter.TopTodayVipAdapter
import com.melnevex.core.bnkcore.interfaces.IRequestListener
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.models.ErrorInfo
import com.melnevex.core.bnkcore.models.MemberProfile
import com.melnevex.core.bnkcore.models.MembersStatsInfo
import com.melnevex.core.bnkcore.services.ClientService
import io.reactivex.disposables.Disposable

/**
 * Today's top VIP fans of one member. A fan opens that fan's profile; the header opens the VIP
 * award; the close icon hands back to the host.
 */
class TopTodayVipFragment : Fragment() {

    interface OnItemClickListener {
        fun onClickListener()
        fun onItemClickListener(userId: Long, badgeId: Long)
        fun onVipAwardClickListener()
    }

    private lateinit var binding: ListFragmentBinding
    /**
     * Holds the running top-fans request between onViewCreated and onDestroyView.
     */
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListFragmentBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val member = requireArguments().getParcelable<MemberProfile>(KEY_MEMBER_PROFILE)
        // Only the activity is asked, never a parent fragment; if it lacks the interface, all
        // three taps do nothing.
        val listener = activity as? OnItemClickListener
        binding.titleText.text = member?.displayName
        binding.closeIcon.setOnClickListener { listener?.onClickListener() }
        // INVISIBLE hides the loading layout but keeps its space in the layout.
        binding.loadingLayout.visibility = View.INVISIBLE
        binding.headerLayout.setOnClickListener { listener?.onVipAwardClickListener() }
        val adapter = TopTodayVipAdapter()
        adapter.setOnClickListener(object : OnClickListener<MembersStatsInfo> {
            override fun onClick(item: MembersStatsInfo) {
                // A missing id or badge is sent as -1; for example, a fan with id 42 and no badge
                // gives (42, -1).
                listener?.onItemClickListener(item.id ?: -1, item.badgeId ?: -1)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Without a profile in the arguments, the request is made for member 0.
        request = loadTopFans(member?.id ?: 0) { adapter.setItemList(it) }
    }

    override fun onDestroyView() {
        // Disposed before super tears the view down, since the callback writes into this view's
        // adapter.
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        const val KEY_MEMBER_PROFILE = "key_member_profile"

        fun newInstance(memberProfile: MemberProfile): TopTodayVipFragment {
            return TopTodayVipFragment().apply { arguments = Bundle().apply { putParcelable(KEY_MEMBER_PROFILE, memberProfile) } }
        }

        /** Loads today's top fans of a member; an error shows an empty list. */
        internal fun loadTopFans(memberId: Long, show: (List<MembersStatsInfo>) -> Unit): Disposable =
            ClientService.getInstance().realPublicApi.getMembersFansTopRankToday(memberId, object : IRequestListener<List<MembersStatsInfo>> {
                // Both outcomes end in one show call, so callers never handle an error themselves.
                override fun onComplete(result: List<MembersStatsInfo>) = show(result)
                override fun onError(errorInfo: ErrorInfo) = show(emptyList())
            })
    }
}
