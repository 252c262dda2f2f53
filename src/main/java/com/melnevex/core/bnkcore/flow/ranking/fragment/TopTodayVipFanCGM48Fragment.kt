/*
 * Works the same way as the BNK48 page: arguments go in through newInstance and come out in
 * onViewCreated, which hands the flag and the list to AllTopVipFanRankingAdapter. The argument
 * keys are imported from TopTodayVipFanBNK48Fragment's companion, so both pages use one pair of
 * names. Changing a key there changes it here too.
 */
package com.melnevex.core.bnkcore.flow.ranking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerViewBinding
import com.melnevex.core.bnkcore.flow.ranking.adapter.AllTopVipFanRankingAdapter
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanBNK48Fragment.Companion.KEY_RANK_STATS
import com.melnevex.core.bnkcore.flow.ranking.fragment.TopTodayVipFanBNK48Fragment.Companion.KEY_TOP_TODAY_VIP
import com.melnevex.core.bnkcore.models.MemberRankStats

/**
 * The CGM48 page of the top VIP fans, laid out as the BNK48 page.
 */
class TopTodayVipFanCGM48Fragment : Fragment() {

    interface OnItemClickListener {
        fun onCGMClickListener()
    }

    private lateinit var binding: RecyclerViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the fragment was built without arguments, so create it through
        // newInstance.
        val args = requireArguments()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = AllTopVipFanRankingAdapter().apply {
            // A missing list shows as empty, and a missing flag reads as false.
            setItemList(args.getParcelableArrayList<MemberRankStats>(KEY_RANK_STATS).orEmpty(), args.getBoolean(KEY_TOP_TODAY_VIP))
        }
    }

    companion object {
        /**
         * Writes the BNK48 page's keys, because onViewCreated reads with the same imported names.
         */
        fun newInstance(isTopTodayVip: Boolean, rankStats: List<MemberRankStats>): TopTodayVipFanCGM48Fragment {
            return TopTodayVipFanCGM48Fragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_TOP_TODAY_VIP, isTopTodayVip)
                    // The copy is needed because putParcelableArrayList takes an ArrayList rather
                    // than any List.
                    putParcelableArrayList(KEY_RANK_STATS, ArrayList(rankStats))
                }
            }
        }
    }
}
