/*
 * Inflates the ranking layout and exposes its RecyclerView for scroll checks. canScrollVertically
 * asks the recycler view, so a parent can tell whether this page can still scroll in a direction.
 * The binding lives from onCreateView until onDestroyView, and the init methods run in view,
 * value, service order.
 */
package com.melnevex.core.bnkcore.flow.campaign.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melnevex.core.bnkcore.share_component.fragment.BaseFragment
import app.ui.binding.RankingScreenBinding

class CampaignSupportRankingFragment : BaseFragment() {

    companion object {
        fun newInstance(): CampaignSupportRankingFragment {
            val bundle = Bundle()
            val supportAmountFragment = CampaignSupportRankingFragment()

            supportAmountFragment.arguments = bundle
            return supportAmountFragment
        }
    }

    private var _binding: RankingScreenBinding? = null
    val binding: RankingScreenBinding get() = _binding!!

    /**
     * Throws when called with no view, since binding is read through the non-null getter.
     */
    override fun canScrollVertically(direction: Int): Boolean = binding.recyclerView.canScrollVertically(direction)

    fun initService() {

    }

    fun initValue() {

    }

    fun initView() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuses an existing binding rather than inflating a second one.
        if (_binding != null) return binding.root
        _binding = RankingScreenBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; binding may not be read after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initService()
    }
}
