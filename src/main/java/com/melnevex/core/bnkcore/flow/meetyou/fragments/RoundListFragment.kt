/*
 * Shows one round's dates and time slots in a vertical list. The list is fed by the memberRounds
 * LiveData of a RoundViewModel shared with the host activity, and slot taps go to the host when it
 * implements the time-slot listener.
 */
package com.melnevex.core.bnkcore.flow.meetyou.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerViewBinding
import com.melnevex.core.bnkcore.flow.meetyou.activities.SelectRoundActivity
import com.melnevex.core.bnkcore.flow.meetyou.adapters.RoundAdapter
import com.melnevex.core.bnkcore.flow.meetyou.adapters.TimeSlotAdapter
import com.melnevex.core.bnkcore.flow.meetyou.viewmodel.RoundViewModel

/**
 * One page of the round choice: the dates and time slots of the normal or the special round, read
 * from the host screen's RoundViewModel. A tapped slot goes to the host.
 */
class RoundListFragment : Fragment() {

    private lateinit var binding: RecyclerViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing round argument becomes an empty string. Like any value other than
        // MEETING_SPECIAL_ROUND, it selects the normal round.
        val round = requireArguments().getString(KEY_ROUND).orEmpty()
        val adapter = RoundAdapter(round)
        // Left null when the host activity does not implement the listener.
        adapter.onItemClick = activity as? TimeSlotAdapter.OnTimeSlotItemClickListener
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Scoping the ViewModel to the activity lets every page read the same data. Observing with
        // viewLifecycleOwner stops updates once this page's view is destroyed. A null value
        // submits a null list.
        ViewModelProvider(requireActivity()).get(RoundViewModel::class.java).memberRounds.observe(viewLifecycleOwner) { rounds ->
            adapter.submitList(if (round == SelectRoundActivity.MEETING_SPECIAL_ROUND) rounds?.specialRound else rounds?.normalRound)
        }
    }

    companion object {
        private const val KEY_ROUND = "round"

        fun newInstance(round: String): RoundListFragment {
            return RoundListFragment().apply { arguments = Bundle().apply { putString(KEY_ROUND, round) } }
        }
    }
}
